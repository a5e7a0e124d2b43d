/*
 * Starts a deposit payment and checks an authorization flag for a payment view, each as one
 * asynchronous call through the bound MemberApi. payDeposit shows progress and sends a
 * registration-pay request. On success it reports payment done at once for ZHIMAPAY, or passes the
 * returned order to the view for the inherited pay flow. queryZhimaAuth reads a boolean status and
 * shows the pay methods only when it is true.
 */
package unnamed;

import com.ellelio.bike.bean.pay.CreateOrderRegistPayRequest;
import com.ellelio.bike.bean.pay.CreateOrderReponse;
import com.ellelio.bike.bean.pay.ZhimaResponse;
import com.ellelio.framework.http.callback.RequestCallback;
import com.ellelio.framework.http.exception.ClientException;
import com.ellelio.pay.PayPlatformEnum;

@PresenterBinding(MemberApi.class)
public class DepositPresenter extends PayBasePresenter<PayMethodView, MemberApi> {

    public void payDeposit(final PayPlatformEnum payPlatform, int deposit, int fillBalance, int totalFillFee) {
        view.showProgress();

        CreateOrderRegistPayRequest request = new CreateOrderRegistPayRequest();
        // The pay type comes from the chosen platform, and the three amounts go into the request
        // unchanged.
        request.setPaytype(payPlatform.getPayType());
        request.setDeposit(deposit);
        request.setFillbalance(fillBalance);
        request.setTotalfillfee(totalFillFee);
        api.registerPay(view.getContext(), request, new ProxyCallback(new RequestCallback.HttpCallback<CreateOrderReponse>() {

            @Override
            public void onSuccess(CreateOrderReponse data) {
                handleResponse(data);
            }

            @Override
            public void onFail(ClientException e) {
            }

            public void handleResponse(CreateOrderReponse reponse) {
                if (view == null) {
                    return;
                }

                if (reponse.isSuccess()) {
                    // For ZHIMAPAY, success is reported at once without an order; every other
                    // platform gets the order, and only when data is non-null.
                    if (payPlatform.equals(PayPlatformEnum.ZHIMAPAY)) {
                        view.showPaySuccess();
                    } else {
                        if (reponse.data != null) {
                            view.showPayOrder(payPlatform, reponse.data);
                        }
                    }
                }
            }
        }).getProxy());
    }

    public void queryZhimaAuth() {
        api.getZhimaStatus(view.getContext(), new ProxyCallback(new RequestCallback.HttpCallback<ZhimaResponse>() {

            @Override
            public void onSuccess(ZhimaResponse data) {
                handleResponse(data);
            }

            @Override
            public void onFail(ClientException e) {
            }

            public void handleResponse(ZhimaResponse response) {
                if (view == null) {
                    return;
                }
                // Here data is a boolean, so the methods appear only when the call succeeded and
                // the flag is true; a false flag leaves the view unchanged.
                if (response.isSuccess() && response.data) {
                    view.showPayMethods();
                }
            }
        }).getProxy());
    }

}
