/*
 * Loads one page of member messages of a given type from the bound UserApi. While a view is
 * present it answers through showInformation in every outcome, passing the type with either data
 * or an error.
 */
package unnamed;

import com.ellelio.bike.bean.user.InformationRequest;
import com.ellelio.bike.bean.user.InformationResponse;
import com.ellelio.framework.http.callback.RequestCallback;
import com.ellelio.framework.http.exception.ClientException;

@PresenterBinding(UserApi.class)
public class InformationPresenter extends BasePresenter<InformationView, UserApi> {

    /**
     * type is final so the callbacks can echo it back and the view can tell replies for different
     * types apart; page only goes into the request.
     */
    public void loadInformation(final int type, int page) {
        InformationRequest request = new InformationRequest(type, page);
        api.getMemberMessages(view.getContext(), request, new ProxyCallback(new RequestCallback.HttpCallback<InformationResponse>() {

            @Override
            public void onSuccess(InformationResponse data) {
                this.handleResponse(data);
            }

            @Override
            public void onFail(ClientException e) {
                if (view != null) {
                    view.showInformation(type, null, e);
                }
            }

            public void handleResponse(InformationResponse response) {
                if (view != null) {
                    if (response.isSuccess()) {
                        view.showInformation(type, response.data, null);
                    } else {
                        // A server-side rejection becomes a ClientException carrying the response
                        // message, so the view handles it the same way as a transport failure.
                        view.showInformation(type, null, new ClientException(response.msg, ClientException.CODE_ERROR));
                    }
                }
            }
        }).getProxy());
    }
}
