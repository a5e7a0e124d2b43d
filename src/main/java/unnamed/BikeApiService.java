/*
 * Declares the Retrofit endpoints the app calls on its backend, each one a POST to a path under
 * api/. Every method takes the same two headers, signature and timestamp, which the caller
 * computes and passes in. The body is a Map of parameters, the same shape
 * BaseRequestModel.getParams returns, which the converter serializes. The only exception is
 * reportFaultRepair, whose body is an OkHttp RequestBody sent as built. Each method returns a Call
 * that sends nothing until it is executed or enqueued, and the Call's type argument is the class
 * the reply is parsed into.
 */
package unnamed;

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

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * No path starts with a slash, so Retrofit appends each one to the full base URL, including its
 * path segments; a leading slash would resolve it from the host root instead. Retrofit also
 * rejects a base URL that does not end in a slash. A null signature or timestamp argument makes
 * Retrofit leave that header out rather than send it empty. Replies typed as the base
 * ResponseModel give the caller the outcome but no typed data.
 */
public interface BikeApiService {

    /**
     * The reply is parsed only as the base ResponseModel, so success or failure is all a caller
     * can read. The typed comment data comes from getMemCommentsList and getMemCommentsDetail.
     */
    @POST("api/RunService/AdditionalMemComments")
    Call<ResponseModel> addAdditionalMemComments(@Header("signature") String signature,
                                                 @Header("timestamp") String timestamp,
                                                 @Body Map<String, Object> params);

    /**
     * Has the same header-and-Map shape and ResponseModel reply as the endpoint above, differing
     * only in path.
     */
    @POST("api/RunService/AddMemComments")
    Call<ResponseModel> addMemComments(@Header("signature") String signature,
                                       @Header("timestamp") String timestamp,
                                       @Body Map<String, Object> params);

    //检查新消息
    @POST("api/Member/CheckNewMessage")
    Call<CheckNewMsgResponse> checkNewMessage(@Header("signature") String signature,
                                               @Header("timestamp") String timestamp,
                                               @Body Map<String, Object> params);

    //开通区域通行证
    @POST("api/ConsumeMgt/OpenAreaVCard")
    Call<ResponseModel> openAreaVCard(@Header("signature") String signature,
                                      @Header("timestamp") String timestamp,
                                      @Body Map<String, Object> params);

    //日期列表
    @POST("api/BaseData/GetDateList")
    Call<DateListResponse> getDateList(@Header("signature") String signature,
                                       @Header("timestamp") String timestamp,
                                       @Body Map<String, Object> params);

    //判断芝麻信用
    @POST("api/Payment/GetAreaZhimaStatus")
    Call<ZhimaResponse> getAreaZhimaStatus(@Header("signature") String signature,
                                           @Header("timestamp") String timestamp,
                                           @Body Map<String, Object> params);

    //提交单车消费信息
    @POST("api/ConsumeMgt/AddBTConsume")
    Call<ResponseModel> addBtConsume(@Header("signature") String signature,
                                     @Header("timestamp") String timestamp,
                                     @Body Map<String, Object> params);


    //暂停骑行
    @POST("api/ConsumeMgt/PauseCycling")
    Call<ResponseModel> pauseCycling(@Header("signature") String signature,
                                     @Header("timestamp") String timestamp,
                                     @Body Map<String, Object> params);

    //暂停骑行-开锁
    @POST("api/ConsumeMgt/UnlockAfterPauseCycling")
    Call<ResponseModel> unlockAfterPauseCycling(@Header("signature") String signature,
                                     @Header("timestamp") String timestamp,
                                     @Body Map<String, Object> params);

    //发送验证码
    @POST("api/Access/SentVerificationCode")
    Call<SendSmsResponseModel> sendVerificationCode(@Header("signature") String signature,
                                                    @Header("timestamp") String timestamp,
                                                    @Body Map<String, Object> params);

    //故障报修
    @POST("api/RunService/FaultRepairService")
    Call<ResponseModel> reportFaultRepair(@Header("signature") String signature,
                                          @Header("timestamp") String timestamp,
                                          @Body RequestBody params);

    //发送验证码--修改手机号
    @POST("api/Member/SendChangePhoneCode")
    Call<ResponseModel> sendChangePhoneCode(@Header("signature") String signature,
                                                    @Header("timestamp") String timestamp,
                                                    @Body Map<String, Object> params);

    //修改手机号
    @POST("api/Member/ChangeMemberCellphone")
    Call<ResponseModel> changeMemberCellphone(@Header("signature") String signature,
                                            @Header("timestamp") String timestamp,
                                            @Body Map<String, Object> params);

    //昵称修改
    @POST("api/Member/ChangeMemberNickname")
    Call<ResponseModel> changeMemberNickname(@Header("signature") String signature,
                                             @Header("timestamp") String timestamp,
                                             @Body Map<String, Object> params);

    //版本检测
    @POST("api/RunService/UpgradeCheck")
    Call<UpgradeResponse> upgradeCheck(@Header("signature") String signature,
                                       @Header("timestamp") String timestamp,
                                       @Body Map<String, Object> params);

    //登录
    @POST("api/Access/LoginByCode")
    Call<LoginResponseModel> loginByCode(@Header("signature") String signature,
                                         @Header("timestamp") String timestamp,
                                         @Body Map<String, Object> params);


    //免登录登录
    @POST("api/Access/VerifyUser")
    Call<LoginResponseModel> verifyUser(@Header("signature") String signature,
                                        @Header("timestamp") String timestamp,
                                        @Body Map<String, Object> params);

    //用户信息
    @POST("api/Member/GetMemberInfo")
    Call<MemberResponse> getMemberInfo(@Header("signature") String signature,
                                       @Header("timestamp") String timestamp,
                                       @Body Map<String, Object> params);

    //扫码租车
    @POST("api/ConsumeMgt/RentalByScanCode")
    Call<BikeDetailResponse> rentalByScanCode(@Header("signature") String signature,
                                              @Header("timestamp") String timestamp,
                                              @Body Map<String, Object> params);


    //号码租车
    @POST("api/ConsumeMgt/RentalByInput")
    Call<BikeDetailResponse> rentalByInput(@Header("signature") String signature,
                                              @Header("timestamp") String timestamp,
                                              @Body Map<String, Object> params);

    //租车
    @POST("api/ConsumeMgt/RentalConfirm")
    Call<ResponseModel> rentalConfirm(@Header("signature") String signature,
                                       @Header("timestamp") String timestamp,
                                       @Body Map<String, Object> params);

    //根据坐标查找网点
    @POST("api/BaseData/GetNetSiteInfoByCoordinate")
    Call<BikeLocationResponse> getNetSiteInfoByCoordinate(@Header("signature") String signature,
                                                          @Header("timestamp") String timestamp,
                                                          @Body Map<String, Object> params);

    //获取骑行记录
    @POST("api/ConsumeMgt/GetMemConsume")
    Call<TripResponse> getMemConsume(@Header("signature") String signature,
                                                          @Header("timestamp") String timestamp,
                                                          @Body Map<String, Object> params);

    //充值记录
    @POST("api/Payment/GetMemFillFeeRecords")
    Call<TransactionRecordResponse> getMemFillFeeRecords(@Header("signature") String signature,
                                                  @Header("timestamp") String timestamp,
                                                  @Body Map<String, Object> params);

    //申请退款
    @POST("api/Payment/MemberRefund")
    Call<ResponseModel> memberRefund(@Header("signature") String signature,
                                      @Header("timestamp") String timestamp,
                                      @Body Map<String, Object> params);

    //客服电话
    @POST("api/BaseData/GetRunAreaServiceTel")
    Call<ServicePhoneResponse> getRunAreaServiceTel(@Header("signature") String signature,
                                                    @Header("timestamp") String timestamp,
                                                    @Body Map<String, Object> params);

    //获取单车信息
    @POST("api/ConsumeMgt/GetBicycleKey")
    Call<BikeInfoRidingResponse> getBicycleKey(@Header("signature") String signature,
                                               @Header("timestamp") String timestamp,
                                               @Body Map<String, Object> params);

    // 第三方支付充值预注册
    @POST("api/Payment/RegistPay")
    Call<CreateOrderReponse> registPay(@Header("signature") String signature,
                                       @Header("timestamp") String timestamp,
                                       @Body Map<String, Object> params);

    // 第三方支付充值
    @POST("api/Payment/MemberRecharge")
    Call<CreateOrderReponse> memberRecharge(@Header("signature") String signature,
                                       @Header("timestamp") String timestamp,
                                       @Body Map<String, Object> params);

    // 订单充值状态查询
    @POST("api/Payment/OrderStatusCheck")
    Call<CheckOrderResponse> orderStatusCheck(@Header("signature") String signature,
                                              @Header("timestamp") String timestamp,
                                              @Body Map<String, Object> params);

    // 获取会员消息
    @POST("api/Member/GetMemberMessages")
    Call<InformationResponse> getMemberMessages(@Header("signature") String signature,
                                              @Header("timestamp") String timestamp,
                                              @Body Map<String, Object> params);

    // 获取会员有效的优惠券
    @POST("api/Member/GetMemberEffectiveCoupons")
    Call<CouponResponse> getMemberEffectiveCoupons(@Header("signature") String signature,
                                                @Header("timestamp") String timestamp,
                                                @Body Map<String, Object> params);
    // 获取充值阶梯金额
    @POST("api/Payment/GetRechargeMoneyList")
    Call<RechargeMoneyListResponse> getRechargeMoneyList(@Header("signature") String signature,
                                                   @Header("timestamp") String timestamp,
                                                   @Body Map<String, Object> params);

    // 获取引导图
    @POST("api/RunService/GetUserGuides")
    Call<UserGuideResponse> getUserGuides(@Header("signature") String signature,
                                          @Header("timestamp") String timestamp,
                                          @Body Map<String, Object> params);

    // 获取建议反馈
    @POST("api/RunService/GetMemCommentsList")
    Call<AdviceResponse> getMemCommentsList(@Header("signature") String signature,
                                          @Header("timestamp") String timestamp,
                                          @Body Map<String, Object> params);

    // 获取建议反馈明细
    @POST("api/RunService/GetMemCommentsDetail")
    Call<AdviceAddResponse> getMemCommentsDetail(@Header("signature") String signature,
                                             @Header("timestamp") String timestamp,
                                             @Body Map<String, Object> params);
}
