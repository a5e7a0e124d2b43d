package com.ellelio.bike.bean.pay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * 支付订单: orderinfo is the Alipay order string, or for WeChat the JSON of the pay fields.
 */
public class PayOrder {
    public String out_trade_no;
    public String orderinfo;

    /**
     * Returns null when orderinfo is null or does not parse as JSON, as with an Alipay order
     * string; callers must check.
     */
    public WechatPay getWechatPay() {
        try {
            return JSON.parseObject(orderinfo, WechatPay.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Field names match the JSON keys; only "package" needs an explicit name.
     */
    public static class WechatPay {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;
        /**
         * Sent under the key "package", a Java keyword.
         */
        @JSONField(name = "package")
        public String packageValue;
    }
}
