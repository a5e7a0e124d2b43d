/*
 * Collects one payment's inputs through chained setters, e.g. new
 * PayParams().setActivity(a).setOrderInfo(info).setCallback(c). PayLauncher reads the
 * package-private fields directly, and it needs orderInfo for Alipay and wechatPay for WeChat.
 */
package unnamed;

import android.app.Activity;

import com.ellelio.bike.bean.pay.PayOrder;

/**
 * What PayLauncher needs for one payment.
 */
public class PayParams {
    Activity activity;
    String outTradeNo;
    String orderInfo;
    PayOrder.WechatPay wechatPay;
    PayCallback callback;

    /**
     * Each setter returns this so the calls can be chained.
     */
    public PayParams setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public PayParams setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
        return this;
    }

    public PayParams setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
        return this;
    }

    public PayParams setWechatPay(PayOrder.WechatPay wechatPay) {
        this.wechatPay = wechatPay;
        return this;
    }

    public PayParams setCallback(PayCallback callback) {
        this.callback = callback;
        return this;
    }
}
