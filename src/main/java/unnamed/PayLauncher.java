/*
 * Starts a payment on WeChat or Alipay. For WeChat only a launch failure is reported here. For
 * Alipay the blocking SDK call runs on a new thread and its status code is mapped into a PayResult
 * for the callback. Any other platform does nothing.
 */
package unnamed;

import com.alipay.sdk.app.PayTask;
import com.ellelio.bike.bean.pay.PayOrder;
import com.ellelio.pay.PayPlatformEnum;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Hands an order to WeChat (the result comes back through WXPayEntryActivity) or to Alipay (the
 * result goes to the params' callback from the Alipay thread).
 */
public class PayLauncher {

    public void launch(PayPlatformEnum platform, final PayParams params) {
        if (platform == PayPlatformEnum.WECHATPAY) {
            // The app id comes from the platform enum, and the API is registered with it before
            // sending.
            IWXAPI api = WXAPIFactory.createWXAPI(params.activity, platform.getAppId());
            api.registerApp(platform.getAppId());
            PayReq req = new PayReq();
            PayOrder.WechatPay pay = params.wechatPay;
            // With no wechatPay set, the request goes out with empty fields.
            if (pay != null) {
                req.appId = pay.appid;
                req.partnerId = pay.partnerid;
                req.prepayId = pay.prepayid;
                req.nonceStr = pay.noncestr;
                req.timeStamp = pay.timestamp;
                req.packageValue = pay.packageValue;
                req.sign = pay.sign;
            }
            // When sendReq returns false, the callback gets a result with a fixed error message on
            // the calling thread; a true return reports nothing here.
            if (!api.sendReq(req)) {
                PayResult result = new PayResult();
                result.platform = platform;
                result.errorMessage = "无法调起微信支付";
                params.callback.onResult(result);
            }
        } else if (platform == PayPlatformEnum.ALIPAY) {
            // payV2 blocks until the user finishes, so it runs off the caller's thread, and the
            // callback runs on this new thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> res = new PayTask(params.activity).payV2(params.orderInfo, true);
                    PayResult result = new PayResult();
                    result.platform = PayPlatformEnum.ALIPAY;
                    result.errCode = res.get("resultStatus");
                    // Only "9000" counts as success, but "8000" and "6004" also set needCheck.
                    result.success = "9000".equals(result.errCode);
                    if ("9000".equals(result.errCode) || "8000".equals(result.errCode) || "6004".equals(result.errCode)) {
                        // paid or still processing: the server decides
                        result.needCheck = true;
                        // The trade number comes from the params, so the server check looks up the
                        // same order.
                        result.tradeNo = params.outTradeNo;
                    } else if ("6001".equals(result.errCode)) {
                        result.cancelled = true;
                    } else {
                        // Any other status carries the SDK's memo as the error text.
                        result.errorMessage = res.get("memo");
                    }
                    params.callback.onResult(result);
                }
            }).start();
        }
    }
}
