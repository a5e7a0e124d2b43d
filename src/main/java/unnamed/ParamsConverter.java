/*
 * A null body becomes an empty string, so the request goes out with an empty body typed as
 * application/json.
 */
package unnamed;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.POST;

/**
 * Retrofit request converter that turns the body into a JSON request body and logs it with the
 * request URL.
 */
public class ParamsConverter<T> implements Converter{
    private Type type;
    private Annotation[] annotations;
    private Retrofit retrofit;

    @Override
    public Object convert(Object value) throws IOException {
        // The unchecked cast relies on Retrofit handing over a body of the type this converter was
        // created for.
        return RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), stringify((T) value));
    }

    public ParamsConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        this.type = type;
        this.annotations = annotations;
        this.retrofit = retrofit;
    }

    public String stringify(T body) throws IOException {
        String params = body == null ? "" : JSON.toJSONString(body);
        StringBuilder url = new StringBuilder(retrofit.baseUrl().toString());
        for (int i = 0; i < annotations.length; i++) {
            if (annotations[i].annotationType().equals(POST.class)) {
                url.append(((POST) annotations[i]).value());
            }
        }
        // The body is logged through its toString, not as the JSON string sent.
        Logger.info("BIKEHTTP","params url:"+url+"  "+body);
        return params;
    }

}
