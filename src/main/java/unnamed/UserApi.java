/*
 * Wraps the member-facing HTTP endpoints, and every method follows one pattern. It takes the
 * parameter map from the request model, or a new empty map when the call has no model, and reads
 * the current time in milliseconds as a string. It computes a key with Encrypt.getEncryptParams
 * from the base URL plus the endpoint path, the map and that timestamp. It then hands a
 * RequestBuilder request, built from the same key, timestamp and parameters, to RequestManager
 * together with the caller's context and callback. Results arrive only through the callback.
 */
package unnamed;

import android.content.Context;

import com.ellelio.bike.bean.HttpPageRequest;
import com.ellelio.bike.bean.common.ServicePhoneResponse;
import com.ellelio.bike.bean.coupon.CouponResponse;
import com.ellelio.bike.bean.user.AdviceAddRequest;
import com.ellelio.bike.bean.user.AdviceAddResponse;
import com.ellelio.bike.bean.user.AdviceResponse;
import com.ellelio.bike.bean.user.CheckNewMsgResponse;
import com.ellelio.bike.bean.user.InformationRequest;
import com.ellelio.bike.bean.user.InformationResponse;
import com.ellelio.bike.bean.user.LoginResponseModel;
import com.ellelio.bike.bean.user.MemberResponse;
import com.ellelio.bike.bean.user.PostAdviceRequest;
import com.ellelio.bike.bean.user.RegistAreaMemberRequest;
import com.ellelio.bike.bean.user.SendSmsResponseModel;
import com.ellelio.bike.bean.user.UserGuideResponse;
import com.ellelio.framework.encrypt.Encrypt;
import com.ellelio.framework.http.bean.RequestModel;
import com.ellelio.framework.http.bean.ResponseModel;
import com.ellelio.framework.http.callback.RequestCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Declares no fields and no constructor, so it has the default public no-argument constructor.
 * BasePresenter needs that constructor to create it by reflection, and BikePresenter also builds a
 * separate instance directly.
 */
public class UserApi implements ApiService {
    public void sendSmsCode(Context context, RequestModel model, final RequestCallback.HttpCallback<SendSmsResponseModel> callback) {
        Map<String, Object> params = model.getParams();
        // One timestamp string is read and used for both the key and the request, so the two carry
        // the same value. For example, a clock reading of 123456 gives "123456" in both places.
        String timeStamps = String.valueOf(System.currentTimeMillis());
        // The path signed here and the RequestBuilder method called next are paired only inside
        // this method, so changing an endpoint means changing both.
        String key = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/Access/SentVerificationCode", params, timeStamps);
        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().sentVerificationCode(key, timeStamps, params), callback);
    }

    public void sendChangePhoneCode(Context context, RequestModel model, final RequestCallback.HttpCallback<ResponseModel> callback) {
        Map<String, Object> params = model.getParams();
        String timeStamps = String.valueOf(System.currentTimeMillis());
        String key = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/Member/SendChangePhoneCode", params, timeStamps);
        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().sendChangePhoneCode(key, timeStamps, params), callback);
    }

    public void loginByCode(Context context, RequestModel model, final RequestCallback.HttpCallback<LoginResponseModel> callback) {
        Map<String, Object> params = model.getParams();
        String timeStamps = String.valueOf(System.currentTimeMillis());
        // loginByCode and verifyUser both expect a LoginResponseModel and differ only in the
        // signed path and the builder method.
        String key = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/Access/LoginByCode", params, timeStamps);
        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().loginByCode(key, timeStamps, params), callback);
    }

    public void verifyUser(Context context, RequestModel model, final RequestCallback.HttpCallback<LoginResponseModel> callback) {
        Map<String, Object> params = model.getParams();
        String timeStamps = String.valueOf(System.currentTimeMillis());
        String key = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/Access/VerifyUser", params, timeStamps);
        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().verifyUser(key, timeStamps, params), callback);
    }

    public void getMemberInfo(Context context, final RequestCallback.HttpCallback<MemberResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        String timeStamps = String.valueOf(System.currentTimeMillis());
        // With no request model, the key is computed over an empty map and a second, separate
        // empty map goes to the builder, so the signed and sent parameters are both empty.
        // getServicePhone, getUserGuides and checkNewMessage do the same.
        String key = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/Member/GetMemberInfo", params, timeStamps);
        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().getMemberInfo(key, timeStamps, new HashMap<>()), callback);
    }

    public void getServicePhone(Context context, RequestCallback.HttpCallback<ServicePhoneResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        String timeStamps = String.valueOf(System.currentTimeMillis());
        String key = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/BaseData/GetRunAreaServiceTel", params, timeStamps);
        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().getRunAreaServiceTel(key, timeStamps, new HashMap<>()), callback);
    }

    public void changeMemberPhone(Context context, RequestModel model, RequestCallback.HttpCallback<ResponseModel> callback) {
        Map<String, Object> params = model.getParams();
        String timeStamps = String.valueOf(System.currentTimeMillis());
        String key = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/Member/ChangeMemberCellphone", params, timeStamps);
        // changeMemberPhone and changeMemberNickname take a generic RequestModel, so the fields
        // sent depend entirely on the model the caller builds.
        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().changeMemberCellphone(key, timeStamps, params), callback);
    }

    public void changeMemberNickname(Context context, RequestModel model, RequestCallback.HttpCallback<ResponseModel> callback) {
        Map<String, Object> params = model.getParams();
        String timeStamps = String.valueOf(System.currentTimeMillis());
        String key = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/Member/ChangeMemberNickname", params, timeStamps);
        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().changeMemberNickname(key, timeStamps, params), callback);
    }

    public void getMemberMessages(Context context, InformationRequest model, RequestCallback.HttpCallback<InformationResponse> callback) {
        Map<String, Object> params = model.getParams();
        String timeStamps = String.valueOf(System.currentTimeMillis());
        String key = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/Member/GetMemberMessages", params, timeStamps);
        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().getMemberMessages(key, timeStamps, params), callback);
    }

    /*
        * 获取优惠券列表
      */
    public void getCouponList(Context context, HttpPageRequest model, RequestCallback.HttpCallback<CouponResponse> callback) {

        // The page number and size from CouponPresenter travel inside this map. The builder method
        // is getCoupons, while the signed path names the effective-coupons endpoint.
        Map<String, Object> params = model.getParams();
        String timeStamps = String.valueOf(System.currentTimeMillis());
        String key = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/Member/GetMemberEffectiveCoupons", params, timeStamps);
        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().getCoupons(key, timeStamps, params), callback);
    }

    /**
     * 获取用车演示
     */
    public void getUserGuides(Context context, RequestCallback.HttpCallback<UserGuideResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        String timeStamps = String.valueOf(System.currentTimeMillis());
        String key = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/RunService/GetUserGuides", params, timeStamps);
        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().getUserGuides(key, timeStamps, new HashMap<>()), callback);
    }

    /*
    * 意见建议列表
  */
    public void getAdviceList(Context context, HttpPageRequest model, RequestCallback.HttpCallback<AdviceResponse> callback) {
        // AdviceListPresenter's HttpPageRequest arrives here, and the AdviceResponse it expects
        // back is the type whose data.rows that presenter reads.
        Map<String, Object> params = model.getParams();
        String timeStamps = String.valueOf(System.currentTimeMillis());
        String key = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/RunService/GetMemCommentsList", params, timeStamps);
        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().getMemCommentsList(key, timeStamps, params), callback);
    }

    public void getAdviceDetail(Context context, AdviceAddRequest model, RequestCallback.HttpCallback<AdviceAddResponse> callback) {
        // AdvicePresenter sets only id on this request before it is turned into the parameter map.
        Map<String, Object> params = model.getParams();
        String timeStamps = String.valueOf(System.currentTimeMillis());
        String key = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/RunService/GetMemCommentsDetail", params, timeStamps);
        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().getMemCommentsDetail(key, timeStamps, params), callback);

    }

    /*
        *新增意见建议
      */
    public void addAdvice(Context context, PostAdviceRequest model, RequestCallback.HttpCallback<ResponseModel> callback) {
        // addAdvice and addAdditionalAdvice share PostAdviceRequest. AdviceSubmitPresenter fills
        // title and content for the first, and AdvicePresenter fills id and content for the
        // second.
        Map<String, Object> params = model.getParams();
        String timeStamps = String.valueOf(System.currentTimeMillis());
        String key = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/RunService/AddMemComments", params, timeStamps);
        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().addMemComments(key, timeStamps, params), callback);
    }

    public void addAdditionalAdvice(Context context, PostAdviceRequest model, RequestCallback.HttpCallback<ResponseModel> callback) {
        Map<String, Object> params = model.getParams();
        String timeStamps = String.valueOf(System.currentTimeMillis());
        String key = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/RunService/AdditionalMemComments", params, timeStamps);
        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().additionalMemComments(key, timeStamps, params), callback);
    }

    /**
     * 检测是否有新消息
     */
    public void checkNewMessage(Context context, RequestCallback.HttpCallback<CheckNewMsgResponse> callback) {
        Map<String, Object> params = new HashMap<>();
        String timeStamps = String.valueOf(System.currentTimeMillis());
        // The context passed here is the one RequestManager receives, and BasePresenter.detachView
        // cancels requests by that same context.
        String key = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/Member/CheckNewMessage", params, timeStamps);
        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().checkNewMessage(key, timeStamps, new HashMap<>()), callback);
    }

    /**
     * 开卡
     */
    public void openAreaVCard(Context context, RegistAreaMemberRequest model, RequestCallback.HttpCallback<ResponseModel> callback) {
        Map<String, Object> params = model.getParams();
        String timeStamps = String.valueOf(System.currentTimeMillis());
        // BikePresenter reaches this endpoint through its own UserApi instance when the membership
        // dialog's confirm button is tapped, with the area code taken from the bike-detail
        // response.
        String key = Encrypt.getEncryptParams(ApiConfig.getBaseUrl() + "api/ConsumeMgt/OpenAreaVCard", params, timeStamps);
        RequestManager.getInstance().execute(context, RequestBuilder.getInstance().openAreaVCard(key, timeStamps, params), callback);
    }

}
