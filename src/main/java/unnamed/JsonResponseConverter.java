/*
 * Retrofit response converter that reads the whole body as a string, logs it with the request URL,
 * and parses it with fastjson into the stored target type.
 */
package unnamed;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.POST;

public class JsonResponseConverter<T> implements Converter {

    private Type type;
    private Annotation[] annotations;
    private Retrofit retrofit;

    @Override
    public Object convert(Object value) throws IOException {
        // Retrofit passes a ResponseBody here, so the cast holds for response conversion.
        return parseResponse((ResponseBody) value);
    }

    public JsonResponseConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        this.type = type;
        this.annotations = annotations;
        this.retrofit = retrofit;
    }

    public T parseResponse(ResponseBody responseBody) throws IOException {
        // string() reads the body to its end, so it can be consumed only once per response.
        String string = responseBody.string();
        // The logged URL is the base URL plus the path of any @POST annotation; for other HTTP
        // methods only the base URL appears.
        StringBuilder url= new StringBuilder(retrofit.baseUrl().toString());
        for (int i = 0; i < annotations.length; i++) {
            if (annotations[i].annotationType().equals(POST.class)) {
                url.append(((POST) annotations[i]).value());
            }
        }
        Logger.info("BIKEHTTP","response url:"+url+"  "+string);
        return JSON.parseObject(string, type);
    }

}
