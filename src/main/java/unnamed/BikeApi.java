/*
 * Sends bike-related requests to the server. Each method takes a millisecond timestamp and passes
 * the endpoint URL, its parameters and that timestamp to Encrypt.getEncryptParams. The URL is
 * ApiConfig.getBaseUrl() plus a fixed path. It then hands the result, the same timestamp and the
 * parameters to a RequestBuilder method and runs that request through RequestManager with the
 * caller's callback. reportFault differs in sending a multipart form body instead of the parameter
 * map.
 */
package unnamed;

import android.content.Context;

import com.ellelio.bike.bean.bike.BikeBugRequest;
import com.ellelio.bike.bean.bike.BikeDetailResponse;
import com.ellelio.bike.bean.bike.BikeInfoRidingResponse;
import com.ellelio.bike.bean.bike.BikeLocationResponse;
import com.ellelio.framework.encrypt.Encrypt;
import com.ellelio.framework.http.bean.RequestModel;
import com.ellelio.framework.http.bean.ResponseModel;
import com.ellelio.framework.http.callback.RequestCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds no fields, so one instance can serve any number of calls; each call builds its own
 * request.
 */
public class BikeApi implements ApiService {

    /**
     * The caller's parameters are passed through unchanged; this method adds no keys of its own.
     */
    public void queryNetSite(Context context, RequestModel requestModel, RequestCallback.HttpCallback<BikeLocationResponse> callback) {
        Map<String, Object> params = requestModel.getParams();

        // One timestamp string goes to both the signer and the builder. Calling currentTimeMillis
        // twice could give two different values for one request.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String encryptParams = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/BaseData/GetNetSiteInfoByCoordinate", params, timestamp);

        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().netSiteRequest(encryptParams, timestamp, params), callback);
    }

    /**
     * Same steps as rentalByInput except for the endpoint path and the builder method; both
     * deliver a BikeDetailResponse.
     */
    public void rentalByScanCode(Context context, RequestModel requestModel, RequestCallback.HttpCallback<BikeDetailResponse> callback) {
        Map<String, Object> params = requestModel.getParams();

        String timestamp = String.valueOf(System.currentTimeMillis());
        String encryptParams = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/ConsumeMgt/RentalByScanCode", params, timestamp);

        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().rentalByScanCodeRequest(encryptParams, timestamp, params), callback);
    }

    public void rentalByInput(Context context, RequestModel requestModel, RequestCallback.HttpCallback<BikeDetailResponse> callback) {
        Map<String, Object> params = requestModel.getParams();

        String timestamp = String.valueOf(System.currentTimeMillis());
        String encryptParams = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/ConsumeMgt/RentalByInput", params, timestamp);

        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().rentalByInputRequest(encryptParams, timestamp, params), callback);
    }

    /**
     * The callback gets a plain ResponseModel with no typed payload.
     */
    public void rentalConfirm(Context context, RequestModel requestModel, RequestCallback.HttpCallback<ResponseModel> callback) {
        Map<String, Object> params = requestModel.getParams();

        String timestamp = String.valueOf(System.currentTimeMillis());
        String encryptParams = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/ConsumeMgt/RentalConfirm", params, timestamp);

        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().rentalConfirmRequest(encryptParams, timestamp, params), callback);
    }

    /**
     * Builds a multipart form with one text/plain part per parameter and one "file" part per path
     * in requestModel.file. For example, params {a=1} with two file paths give three parts.
     */
    public void reportFault(Context context, BikeBugRequest requestModel, RequestCallback.HttpCallback<ResponseModel> callback) {
        // The map is raw, so keys must be Strings. The loop's String variable throws
        // ClassCastException on any other key type.
        Map params = requestModel.getParams();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // 遍历请求参数
        for (String key : (Set<String>) params.keySet()) {
            // String.valueOf turns a null value into the text "null". A null file name makes this
            // a plain form field rather than a file part.
            builder.addFormDataPart(key, null, RequestBody.create(MediaType.parse("text/plain"), String.valueOf(params.get(key))));
        }
        // 遍历文件列表
        if (requestModel.file != null && requestModel.file.size() > 0) {
            for (int i = 0; i < requestModel.file.size(); i++) {
                // Each entry is a path. The file's contents are read by the request body when the
                // request is written, not here.
                File file = new File(requestModel.file.get(i));
                builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            }
        }

        String timestamp = String.valueOf(System.currentTimeMillis());
        // The signature covers the plain parameter map only; the file parts are not part of the
        // input to getEncryptParams.
        String encryptParams = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/RunService/FaultRepairService", params, timestamp);

        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().faultRepairRequest(encryptParams, timestamp, builder.build()), callback);
    }

    /**
     * No caller parameters. Separate empty maps go to the signer and the builder, so the signed
     * and the sent parameters are both empty.
     */
    public void getBicycleKey(Context context, RequestCallback.HttpCallback<BikeInfoRidingResponse> callback) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        String encryptParams = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/ConsumeMgt/GetBicycleKey", new HashMap<>(), timestamp);

        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().bicycleKeyRequest(encryptParams, timestamp, new HashMap<>()), callback);
    }

    /**
     * Same steps as the other ConsumeMgt calls; the result is a plain ResponseModel.
     */
    public void addBtConsume(Context context, RequestModel requestModel, RequestCallback.HttpCallback<ResponseModel> callback) {
        Map<String, Object> params = requestModel.getParams();

        String timestamp = String.valueOf(System.currentTimeMillis());
        String encryptParams = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/ConsumeMgt/AddBTConsume", params, timestamp);

        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().addBtConsumeRequest(encryptParams, timestamp, params), callback);
    }

    /**
     * Takes its parameters from requestModel unchanged and signs them against the PauseCycling
     * path.
     */
    public void pauseCycling(Context context, RequestModel requestModel, RequestCallback.HttpCallback<ResponseModel> callback) {
        Map<String, Object> params = requestModel.getParams();

        String timestamp = String.valueOf(System.currentTimeMillis());
        String encryptParams = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/ConsumeMgt/PauseCycling", params, timestamp);

        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().pauseCyclingRequest(encryptParams, timestamp, params), callback);
    }

    /**
     * Uses the same steps as pauseCycling but a different path and builder method; callers pair
     * the two, but neither checks the order.
     */
    public void unlockAfterPauseCycling(Context context, RequestModel requestModel, RequestCallback.HttpCallback<ResponseModel> callback) {
        Map<String, Object> params = requestModel.getParams();

        String timestamp = String.valueOf(System.currentTimeMillis());
        String encryptParams = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/ConsumeMgt/UnlockAfterPauseCycling", params, timestamp);

        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().unlockAfterPauseCyclingRequest(encryptParams, timestamp, params), callback);
    }
}
