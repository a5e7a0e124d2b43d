/*
 * Fetches trip records by signing the GetMemConsume URL, the caller's parameters and a millisecond
 * timestamp, then running the built request through RequestManager.
 */
package unnamed;

import android.content.Context;

import com.ellelio.bike.bean.trip.TripResponse;
import com.ellelio.framework.encrypt.Encrypt;
import com.ellelio.framework.http.bean.RequestModel;
import com.ellelio.framework.http.callback.RequestCallback;

import java.util.Map;

public class TripApi implements ApiService {

    public void getMemConsume(Context context, RequestModel requestModel, RequestCallback.HttpCallback<TripResponse> callback) {
        Map<String, Object> params = requestModel.getParams();

        // The timestamp is computed once so the signature and the request carry the same value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String encryptParams = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/ConsumeMgt/GetMemConsume", params, timestamp);

        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().memConsumeRequest(encryptParams, timestamp, params), callback);
    }
}
