/*
 * Receives the result of a WeChat Pay request started elsewhere, turns it into a PayResult and
 * publishes it on the default EventBus before closing itself. The SDK handle is created in
 * onCreate with the pay platform's app id and fed each incoming intent, which is what makes the
 * SDK call onResp.
 */
package com.ellelio.bike.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ellelio.pay.PayPlatformEnum;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import unnamed.Logger;
import unnamed.PayResult;
import unnamed.PayResultEvent;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, PayPlatformEnum.WECHATPAY.getAppId());
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.error("PAY", "onPayFinish, errCode = " + resp.errCode + " errStr = " + resp.errStr);

        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayResult payResult = new PayResult();
            payResult.errCode = String.valueOf(resp.errCode);
            payResult.platform = PayPlatformEnum.WECHATPAY;
            if(resp.errCode == BaseResp.ErrCode.ERR_OK) {
                payResult.success = true;
                payResult.needCheck = true;
            } else {
                payResult.success = false;
                if(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    payResult.cancelled = true;
                }
            }
            EventBus.getDefault().post(new PayResultEvent(payResult));
            finish();
        }
    }
}
