/*
 * Base class for the payment screens. It remembers the trade number and platform of the order
 * being paid, hands payment to the presenter, and shows failure and cancellation in modal dialogs.
 * The order of steps matters: showPayOrder stores out_trade_no and the platform before it calls
 * presenter.pay. Because of that, a later PayResultEvent with no trade number can take the stored
 * one. Results arrive over the default EventBus, which the activity joins in onCreate, and they go
 * through the activity's handler before presenter.onPayResult sees them.
 */
package com.ellelio.bike.ui.activity.pay;

import android.os.Bundle;
import android.text.TextUtils;

import com.ellelio.bike.bean.pay.PayOrder;
import com.ellelio.bike.ui.activity.common.MvpActivity;
import com.ellelio.bike.ui.widget.dialog.AppDialog;
import com.ellelio.pay.PayPlatformEnum;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PayBasePresenter;
import unnamed.PayResultEvent;
import unnamed.PayView;

public abstract class PayActivity<P extends PayBasePresenter> extends MvpActivity<P> implements PayView {

    /**
     * Set by showPayOrder and null until an order has been shown.
     */
    protected String tradeNo;
    protected PayPlatformEnum payPlatform;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (payPlatform != null && payPlatform.equals(PayPlatformEnum.WECHATPAY)) {
            TextUtils.isEmpty(tradeNo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(final PayResultEvent event) {
        // Posting to the handler moves the presenter call to a later turn of the main loop instead
        // of running it inside the EventBus delivery.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // A null or empty tradeNo in the result is replaced with the stored order number,
                // e.g. a result with tradeNo "" after paying order A1 is passed on as A1.
                if (TextUtils.isEmpty(event.result.tradeNo)) {
                    event.result.tradeNo = tradeNo;
                }

                presenter.onPayResult(event.result);
            }
        });
    }

    /**
     * 调起支付
     */
    @Override
    public void showPayOrder(PayPlatformEnum method, PayOrder order) {
        this.tradeNo = order.out_trade_no;
        this.payPlatform = method;
        presenter.pay(method, order);
    }

    @Override
    public void showPayError(String message) {
        // The message is shown in a dialog that must be dismissed with its button.
        new AppDialog.DialogBuilder(this).setMessage(message)
                .setDialogType(AppDialog.DialogType.SINGLE)
                .setLeftText("知道了")
                .setCanceledOnTouchOutside(false)
                .setCancelable(false).show();
    }

    @Override
    public void showPayCancelled() {
        // Uses the same single-button dialog as showPayError, which cannot be cancelled, with a
        // fixed cancellation message.
        new AppDialog.DialogBuilder(this).setMessage("支付取消")
                .setDialogType(AppDialog.DialogType.SINGLE)
                .setLeftText("知道了")
                .setCanceledOnTouchOutside(false)
                .setCancelable(false).show();
    }

}
