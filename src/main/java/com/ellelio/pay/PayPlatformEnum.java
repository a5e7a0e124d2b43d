/*
 * Lists the supported payment platforms, each with an app id string and its own numeric pay type
 * from 1 to 3.
 */
package com.ellelio.pay;

/**
 * support pay platform
 */

public enum PayPlatformEnum {


    ALIPAY("", 1),
    WECHATPAY("YOUR_WECHAT_APP_ID", 2),
    ZHIMAPAY("", 3);

    private String appId;
    private int payType;

    PayPlatformEnum(String appId, int payType) {
        this.appId = appId;
        this.payType = payType;
    }

    public String getAppId() {
        return appId;
    }

    public int getPayType() {
        return payType;
    }
}
