/*
 * Lets a payment view top up the member balance. loadRechargeList fetches the available recharge
 * options, and createRechargeOrder creates a recharge order for the chosen platform and amount.
 * The order reaches the view through showPayOrder, from where the inherited pay and
 * checkOrderStatus flow can take it. Rejected or empty replies leave the view untouched.
 */
package unnamed;

import com.ellelio.bike.bean.pay.CreateOrderRechargeRequest;
import com.ellelio.bike.bean.pay.CreateOrderReponse;
import com.ellelio.bike.bean.pay.RechargeMoneyListResponse;
import com.ellelio.framework.http.callback.RequestCallback;
import com.ellelio.framework.http.exception.ClientException;
import com.ellelio.pay.PayPlatformEnum;

@PresenterBinding(MemberApi.class)
public class RechargePresenter extends PayBasePresenter<PayRecordView, MemberApi> {

    public void createRechargeOrder(final PayPlatformEnum payPlatform, int amount) {
        view.showProgress();

        // Unlike the deposit flow, every platform, ZHIMAPAY included, must get order data back
        // before the view hears anything.
        CreateOrderRechargeRequest request = new CreateOrderRechargeRequest(payPlatform.getPayType(), amount);
        api.memberRecharge(view.getContext(), request, new ProxyCallback(new RequestCallback.HttpCallback<CreateOrderReponse>() {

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

                // Both a successful reply and non-null data are required; payPlatform is final so
                // it can be handed back to the view with the order.
                if (reponse.isSuccess() && reponse.data != null) {
                    view.showPayOrder(payPlatform, reponse.data);
                }
            }
        }).getProxy());
    }

    public void loadRechargeList() {
        view.showProgress();

        api.getRechargeMoneyList(view.getContext(), new ProxyCallback(new RequestCallback.HttpCallback<RechargeMoneyListResponse>() {

            @Override
            public void onSuccess(RechargeMoneyListResponse data) {
                handleResponse(data);
            }

            @Override
            public void onFail(ClientException e) {
            }

            public void handleResponse(RechargeMoneyListResponse response) {
                if (view == null) {
                    return;
                }

                // Options are shown only when the call succeeded and data is non-null.
                if (response.isSuccess() && response.data != null) {
                    view.showRechargeOptions(response.data);
                }
            }
        }).getProxy());
    }

}
