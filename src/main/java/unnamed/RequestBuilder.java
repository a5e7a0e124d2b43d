/*
 * Builds one Retrofit client from the base URL at first use and exposes each server endpoint as a
 * method returning an unexecuted Call. Callers supply the signature, timestamp and parameters, and
 * each method forwards them to the generated BikeApiService. Replies are decoded by
 * JsonResponseConverter, and enqueued callbacks arrive on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.ellelio.bike.bean.bike.BikeDetailResponse;
import com.ellelio.bike.bean.bike.BikeInfoRidingResponse;
import com.ellelio.bike.bean.bike.BikeLocationResponse;
import com.ellelio.bike.bean.common.DateListResponse;
import com.ellelio.bike.bean.common.ServicePhoneResponse;
import com.ellelio.bike.bean.common.UpgradeResponse;
import com.ellelio.bike.bean.coupon.CouponResponse;
import com.ellelio.bike.bean.pay.CheckOrderResponse;
import com.ellelio.bike.bean.pay.CreateOrderReponse;
import com.ellelio.bike.bean.pay.RechargeMoneyListResponse;
import com.ellelio.bike.bean.pay.TransactionRecordResponse;
import com.ellelio.bike.bean.pay.ZhimaResponse;
import com.ellelio.bike.bean.trip.TripResponse;
import com.ellelio.bike.bean.user.AdviceAddResponse;
import com.ellelio.bike.bean.user.AdviceResponse;
import com.ellelio.bike.bean.user.CheckNewMsgResponse;
import com.ellelio.bike.bean.user.InformationResponse;
import com.ellelio.bike.bean.user.LoginResponseModel;
import com.ellelio.bike.bean.user.MemberResponse;
import com.ellelio.bike.bean.user.SendSmsResponseModel;
import com.ellelio.bike.bean.user.UserGuideResponse;
import com.ellelio.framework.http.bean.ResponseModel;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Owns the Retrofit client on ApiConfig.getBaseUrl(): JSON request bodies (ParamsConverter), JSON
 * responses (JsonResponseConverter), callbacks on the main thread. One method per endpoint.
 */
public class RequestBuilder {

    /**
     * Created on the first getInstance call; ApiConfig.getBaseUrl() is read only at that moment,
     * so later changes to it do not reach this client.
     */
    private static RequestBuilder instance;

    /**
     * Retrofit's generated implementation of BikeApiService; every method below delegates to it.
     */
    private final BikeApiService service;

    public static RequestBuilder getInstance() {
        if (instance == null) {
            instance = new RequestBuilder();
        }
        return instance;
    }

    private RequestBuilder() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiConfig.getBaseUrl())
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        return new JsonResponseConverter<>(type, annotations, retrofit);
                    }

                    @Override
                    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
                        // Gets the method's annotations rather than the parameter's, so
                        // ParamsConverter can see what is declared on the endpoint method itself.
                        return new ParamsConverter<>(type, methodAnnotations, retrofit);
                    }
                })
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        // Built once here, so all requests share this Retrofit configuration.
        service = retrofit.create(BikeApiService.class);
    }

    /**
     * Like every method below, it hands its three arguments unchanged to the service and returns a
     * Call that has not started yet; the caller must enqueue or execute it, and only once.
     */
    public Call<BikeLocationResponse> netSiteRequest(String signature, String timestamp, Map<String, Object> params) {
        return service.getNetSiteInfoByCoordinate(signature, timestamp, params);
    }

    /**
     * Scan-code and typed-in rentals both return a BikeDetailResponse, through two separate
     * service methods.
     */
    public Call<BikeDetailResponse> rentalByScanCodeRequest(String signature, String timestamp, Map<String, Object> params) {
        return service.rentalByScanCode(signature, timestamp, params);
    }

    public Call<BikeDetailResponse> rentalByInputRequest(String signature, String timestamp, Map<String, Object> params) {
        return service.rentalByInput(signature, timestamp, params);
    }

    /**
     * Returns the plain ResponseModel, as do the other endpoints that reply with no specific data.
     */
    public Call<ResponseModel> rentalConfirmRequest(String signature, String timestamp, Map<String, Object> params) {
        return service.rentalConfirm(signature, timestamp, params);
    }

    /**
     * Takes a ready-made RequestBody instead of a parameter map, so the caller builds this
     * request's body itself.
     */
    public Call<ResponseModel> faultRepairRequest(String signature, String timestamp, RequestBody params) {
        return service.reportFaultRepair(signature, timestamp, params);
    }

    /**
     * The bike key reply is typed as a BikeInfoRidingResponse.
     */
    public Call<BikeInfoRidingResponse> bicycleKeyRequest(String signature, String timestamp, Map<String, Object> params) {
        return service.getBicycleKey(signature, timestamp, params);
    }

    public Call<ResponseModel> addBtConsumeRequest(String signature, String timestamp, Map<String, Object> params) {
        return service.addBtConsume(signature, timestamp, params);
    }

    /**
     * Pausing and unlocking after a pause go through two separate service methods.
     */
    public Call<ResponseModel> pauseCyclingRequest(String signature, String timestamp, Map<String, Object> params) {
        return service.pauseCycling(signature, timestamp, params);
    }

    public Call<ResponseModel> unlockAfterPauseCyclingRequest(String signature, String timestamp, Map<String, Object> params) {
        return service.unlockAfterPauseCycling(signature, timestamp, params);
    }

    /**
     * Forwards to sendVerificationCode; the wrapper's name is spelled differently from the
     * service's.
     */
    public Call<SendSmsResponseModel> sentVerificationCode(String signature, String timestamp, Map<String, Object> params) {
        return service.sendVerificationCode(signature, timestamp, params);
    }

    public Call<ResponseModel> sendChangePhoneCode(String signature, String timestamp, Map<String, Object> params) {
        return service.sendChangePhoneCode(signature, timestamp, params);
    }

    /**
     * Code login and user verification both return a LoginResponseModel.
     */
    public Call<LoginResponseModel> loginByCode(String signature, String timestamp, Map<String, Object> params) {
        return service.loginByCode(signature, timestamp, params);
    }

    public Call<LoginResponseModel> verifyUser(String signature, String timestamp, Map<String, Object> params) {
        return service.verifyUser(signature, timestamp, params);
    }

    public Call<MemberResponse> getMemberInfo(String signature, String timestamp, Map<String, Object> params) {
        return service.getMemberInfo(signature, timestamp, params);
    }

    /**
     * Forwards to getRunAreaServiceTel and returns a ServicePhoneResponse.
     */
    public Call<ServicePhoneResponse> getRunAreaServiceTel(String signature, String timestamp, Map<String, Object> params) {
        return service.getRunAreaServiceTel(signature, timestamp, params);
    }

    public Call<ResponseModel> changeMemberCellphone(String signature, String timestamp, Map<String, Object> params) {
        return service.changeMemberCellphone(signature, timestamp, params);
    }

    public Call<ResponseModel> changeMemberNickname(String signature, String timestamp, Map<String, Object> params) {
        return service.changeMemberNickname(signature, timestamp, params);
    }

    public Call<InformationResponse> getMemberMessages(String signature, String timestamp, Map<String, Object> params) {
        return service.getMemberMessages(signature, timestamp, params);
    }

    /**
     * Forwards to getMemberEffectiveCoupons, not a method named getCoupons.
     */
    public Call<CouponResponse> getCoupons(String signature, String timestamp, Map<String, Object> params) {
        return service.getMemberEffectiveCoupons(signature, timestamp, params);
    }

    public Call<UserGuideResponse> getUserGuides(String signature, String timestamp, Map<String, Object> params) {
        return service.getUserGuides(signature, timestamp, params);
    }

    public Call<AdviceResponse> getMemCommentsList(String signature, String timestamp, Map<String, Object> params) {
        return service.getMemCommentsList(signature, timestamp, params);
    }

    /**
     * The detail call returns an AdviceAddResponse, not an AdviceResponse like the list call.
     */
    public Call<AdviceAddResponse> getMemCommentsDetail(String signature, String timestamp, Map<String, Object> params) {
        return service.getMemCommentsDetail(signature, timestamp, params);
    }

    public Call<ResponseModel> addMemComments(String signature, String timestamp, Map<String, Object> params) {
        return service.addMemComments(signature, timestamp, params);
    }

    /**
     * Forwards to addAdditionalMemComments.
     */
    public Call<ResponseModel> additionalMemComments(String signature, String timestamp, Map<String, Object> params) {
        return service.addAdditionalMemComments(signature, timestamp, params);
    }

    public Call<CheckNewMsgResponse> checkNewMessage(String signature, String timestamp, Map<String, Object> params) {
        return service.checkNewMessage(signature, timestamp, params);
    }

    public Call<ResponseModel> openAreaVCard(String signature, String timestamp, Map<String, Object> params) {
        return service.openAreaVCard(signature, timestamp, params);
    }

    /**
     * Registration payment and recharge both return a CreateOrderReponse.
     */
    public Call<CreateOrderReponse> registPayRequest(String signature, String timestamp, Map<String, Object> params) {
        return service.registPay(signature, timestamp, params);
    }

    public Call<CreateOrderReponse> memberRechargeRequest(String signature, String timestamp, Map<String, Object> params) {
        return service.memberRecharge(signature, timestamp, params);
    }

    /**
     * Checks an order's status, e.g. the tradeNo of a PayResult with needCheck set.
     */
    public Call<CheckOrderResponse> orderStatusCheckRequest(String signature, String timestamp, Map<String, Object> params) {
        return service.orderStatusCheck(signature, timestamp, params);
    }

    /**
     * Forwards to getMemFillFeeRecords and returns a TransactionRecordResponse.
     */
    public Call<TransactionRecordResponse> memFillFeeRecordsRequest(String signature, String timestamp, Map<String, Object> params) {
        return service.getMemFillFeeRecords(signature, timestamp, params);
    }

    public Call<ResponseModel> memberRefundRequest(String signature, String timestamp, Map<String, Object> params) {
        return service.memberRefund(signature, timestamp, params);
    }

    /**
     * Forwards to getRechargeMoneyList.
     */
    public Call<RechargeMoneyListResponse> rechargeMoneyListRequest(String signature, String timestamp, Map<String, Object> params) {
        return service.getRechargeMoneyList(signature, timestamp, params);
    }

    /**
     * Forwards to getAreaZhimaStatus and returns a ZhimaResponse.
     */
    public Call<ZhimaResponse> zhimaStatusRequest(String signature, String timestamp, Map<String, Object> params) {
        return service.getAreaZhimaStatus(signature, timestamp, params);
    }

    /**
     * Forwards to getMemConsume, whose reply is typed as a TripResponse.
     */
    public Call<TripResponse> memConsumeRequest(String signature, String timestamp, Map<String, Object> params) {
        return service.getMemConsume(signature, timestamp, params);
    }

    /**
     * Returns an UpgradeResponse from the upgrade check endpoint.
     */
    public Call<UpgradeResponse> upgradeCheckRequest(String signature, String timestamp, Map<String, Object> params) {
        return service.upgradeCheck(signature, timestamp, params);
    }

    /**
     * Forwards to getDateList and returns a DateListResponse.
     */
    public Call<DateListResponse> dateListRequest(String signature, String timestamp, Map<String, Object> params) {
        return service.getDateList(signature, timestamp, params);
    }
}
