/*
 * Sends payment and member account requests. Each method signs its endpoint URL, parameters and a
 * millisecond timestamp with Encrypt.getEncryptParams, builds the matching request with
 * RequestBuilder and runs it through RequestManager with the caller's callback. Methods that take
 * no RequestModel sign and send empty maps.
 */
package unnamed;

import android.content.Context;

import com.ellelio.bike.bean.pay.CheckOrderResponse;
import com.ellelio.bike.bean.pay.CreateOrderReponse;
import com.ellelio.bike.bean.pay.RechargeMoneyListResponse;
import com.ellelio.bike.bean.pay.TransactionRecordResponse;
import com.ellelio.bike.bean.pay.ZhimaResponse;
import com.ellelio.framework.encrypt.Encrypt;
import com.ellelio.framework.http.bean.RequestModel;
import com.ellelio.framework.http.bean.ResponseModel;
import com.ellelio.framework.http.callback.RequestCallback;

import java.util.HashMap;
import java.util.Map;

public class MemberApi implements ApiService {

    /**
     * Parameters come from requestModel unchanged. The callback gets a CreateOrderReponse, the
     * same type as memberRecharge.
     */
    public void registerPay(Context context, RequestModel requestModel, RequestCallback.HttpCallback<CreateOrderReponse> callback) {
        Map<String, Object> params = requestModel.getParams();

        // One timestamp feeds both the signature and the request so the two match.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String encryptParams = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/Payment/RegistPay", params, timestamp);

        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().registPayRequest(encryptParams, timestamp, params), callback);
    }

    /**
     * Follows the same steps as registerPay but with the MemberRecharge path and builder method.
     */
    public void memberRecharge(Context context, RequestModel requestModel, RequestCallback.HttpCallback<CreateOrderReponse> callback) {
        Map<String, Object> params = requestModel.getParams();

        String timestamp = String.valueOf(System.currentTimeMillis());
        String encryptParams = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/Payment/MemberRecharge", params, timestamp);

        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().memberRechargeRequest(encryptParams, timestamp, params), callback);
    }

    /**
     * Uses the caller's parameters to ask for an order's status; the result arrives as a
     * CheckOrderResponse.
     */
    public void checkOrderStatus(Context context, RequestModel requestModel, RequestCallback.HttpCallback<CheckOrderResponse> callback) {
        Map<String, Object> params = requestModel.getParams();

        String timestamp = String.valueOf(System.currentTimeMillis());
        String encryptParams = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/Payment/OrderStatusCheck", params, timestamp);

        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().orderStatusCheckRequest(encryptParams, timestamp, params), callback);
    }

    /**
     * The caller's parameters are passed through unchanged; records arrive as a
     * TransactionRecordResponse.
     */
    public void getFillFeeRecords(Context context, RequestModel requestModel, RequestCallback.HttpCallback<TransactionRecordResponse> callback) {
        Map<String, Object> params = requestModel.getParams();

        String timestamp = String.valueOf(System.currentTimeMillis());
        String encryptParams = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/Payment/GetMemFillFeeRecords", params, timestamp);

        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().memFillFeeRecordsRequest(encryptParams, timestamp, params), callback);
    }

    /**
     * No caller parameters. Two separate empty maps are passed, so the signed and the sent
     * parameters are both empty.
     */
    public void memberRefund(Context context, RequestCallback.HttpCallback<ResponseModel> callback) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        String encryptParams = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/Payment/MemberRefund", new HashMap<>(), timestamp);

        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().memberRefundRequest(encryptParams, timestamp, new HashMap<>()), callback);
    }

    /**
     * Same empty-parameter form as memberRefund; the list arrives as a RechargeMoneyListResponse.
     */
    public void getRechargeMoneyList(Context context, RequestCallback.HttpCallback<RechargeMoneyListResponse> callback) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        String encryptParams = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/Payment/GetRechargeMoneyList", new HashMap<>(), timestamp);

        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().rechargeMoneyListRequest(encryptParams, timestamp, new HashMap<>()), callback);
    }

    /**
     * Same empty-parameter form; the result arrives as a ZhimaResponse.
     */
    public void getZhimaStatus(Context context, RequestCallback.HttpCallback<ZhimaResponse> callback) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        String encryptParams = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/Payment/GetAreaZhimaStatus", new HashMap<>(), timestamp);

        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().zhimaStatusRequest(encryptParams, timestamp, new HashMap<>()), callback);
    }

}
