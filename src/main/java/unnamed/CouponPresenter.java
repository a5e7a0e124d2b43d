/*
 * Loads one page of the member's coupons through UserApi and reports each outcome to the
 * CouponView as page index, data and error. The error is non-null on both failure paths, and data
 * is passed only when isSuccess holds. No progress is shown before the request, though the proxy
 * still calls dismissProgress when it finishes.
 */
package unnamed;

import com.ellelio.bike.bean.coupon.CouponRequest;
import com.ellelio.bike.bean.coupon.CouponResponse;
import com.ellelio.framework.http.callback.RequestCallback;
import com.ellelio.framework.http.exception.ClientException;

@PresenterBinding(UserApi.class)
public class CouponPresenter extends BasePresenter<CouponView, UserApi> {

    /**
     * pageIndex is final so the callback can pass it back, telling the view which page a result or
     * error belongs to.
     */
    public void loadCoupons(final int pageIndex, int pageSize) {
        CouponRequest request = new CouponRequest(pageIndex, pageSize);
        api.getCouponList(view.getContext(), request,
                new ProxyCallback<>(new RequestCallback.HttpCallback<CouponResponse>() {
                    @Override
                    public void onSuccess(CouponResponse data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFail(ClientException exception) {
                        if (view != null) {
                            // A transport failure passes the framework's own exception. A refused
                            // response gets a CODE_ERROR exception built in handleResponse, so the
                            // view receives an exception in both cases.
                            view.showCoupons(pageIndex, null, exception);
                        }
                    }

                    public void handleResponse(CouponResponse response) {
                        if (view != null) {
                            // A failure response reaches the view as a ClientException with the
                            // server's message, and no data.
                            if (response.isSuccess()) {
                                view.showCoupons(pageIndex, response.data, null);
                            } else {
                                view.showCoupons(pageIndex, null, new ClientException(response.msg, ClientException.CODE_ERROR));
                            }
                        }
                    }
                }).getProxy());
    }
}
