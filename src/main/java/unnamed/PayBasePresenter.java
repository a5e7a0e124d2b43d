/*
 * Shared payment logic for presenters whose view is a PayView. pay hands a server-created order to
 * a PayLauncher for the chosen platform, and onPayResult reacts to what comes back.
 * checkOrderStatus asks the server whether the order has settled, polling once a second until it
 * gets a final answer. The platform callback's result is posted to the view's handler before
 * onPayResult runs. A result that needs checking leads into checkOrderStatus by trade number,
 * while a cancel or error goes straight to the view.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.ellelio.bike.bean.pay.CheckOrderRequest;
import com.ellelio.bike.bean.pay.CheckOrderResponse;
import com.ellelio.bike.bean.pay.PayOrder;
import com.ellelio.framework.http.callback.RequestCallback;
import com.ellelio.framework.http.exception.ClientException;
import com.ellelio.pay.PayPlatformEnum;

public class PayBasePresenter<V extends PayView, M extends MemberApi> extends BasePresenter<V, M> {

    /**
     * Each call shows progress again and sends one check request; the polling loop is this method
     * calling itself through a delayed post.
     */
    public void checkOrderStatus(final String orderNo) {
        view.showProgress();

        CheckOrderRequest request = new CheckOrderRequest(orderNo);
        api.checkOrderStatus(view.getContext(), request, new ProxyCallback(new RequestCallback.HttpCallback<CheckOrderResponse>() {

            @Override
            public void onSuccess(CheckOrderResponse data) {
                handleResponse(data);
            }

            @Override
            public void onFail(ClientException e) {
                if (view != null) {
                    view.dismissProgress();
                    view.showPayError(e.errorMsg);
                }
            }

            public void handleResponse(CheckOrderResponse response) {
                if (view == null) {
                    return;
                }

                if (response.isSuccess()) {
                    if (response.data != null) {
                        // Status 1 ends the loop with showPaySuccess, and status 2 ends it with
                        // the server's message. Any other status, or null data, falls through to
                        // the retry below. For example, replies 0, 0, 1 give two retries about a
                        // second apart, then success.
                        if (response.data.orderstatus == 1) {
                            view.dismissProgress();
                            view.showPaySuccess();
                            return;
                        } else if (response.data.orderstatus == 2) {
                            view.dismissProgress();
                            view.showPayError(response.data.message);
                            return;
                        }
                    }

                    // order not settled yet: poll again
                    view.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkOrderStatus(orderNo);
                        }
                    }, 1000);
                } else {
                    // A response that is not successful stops polling and shows its msg.
                    view.dismissProgress();
                    view.showPayError(response.msg);
                }
            }
        }, false).getProxy());
    }

    public void pay(PayPlatformEnum payPlatform, PayOrder order) {
        view.showProgress();

        PayParams payParams = new PayParams();
        // The view's context must be an Activity here, or this cast throws ClassCastException.
        payParams.setActivity((Activity) view.getContext())
                .setOutTradeNo(order.out_trade_no)
                .setOrderInfo(order.orderinfo)
                .setWechatPay(order.getWechatPay())
                .setCallback(new PayCallback() {
                    @Override
                    public void onResult(final PayResult result) {
                        if (view == null) {
                            return;
                        }

                        // The result is posted to the view's handler, so onPayResult and its view
                        // calls run there rather than on whatever thread invoked the callback.
                        view.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                onPayResult(result);
                            }
                        });
                    }
                });
        // The progress shown above stays up until onPayResult dismisses it.
        new PayLauncher().launch(payPlatform, payParams);
    }

    public void onPayResult(final PayResult result) {
        if (view == null) {
            return;
        }
        Logger.error("PAY", result.toString());

        view.dismissProgress();
        // needCheck takes priority over cancelled and errorMessage, and it sends tradeNo to
        // checkOrderStatus, which shows progress again. Otherwise, an empty errorMessage is
        // replaced by fixed fallback text.
        if (result.needCheck) {
            checkOrderStatus(result.tradeNo);
        } else {
            if (result.cancelled) {
                view.showPayCancelled();
            } else {
                String errorMsg = TextUtils.isEmpty(result.errorMessage) ? "支付失败" : result.errorMessage;
                view.showPayError(errorMsg);
            }
        }
    }

}
