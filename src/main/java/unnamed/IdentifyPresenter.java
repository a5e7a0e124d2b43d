/*
 * Submits a name and identity number to the bound UserApi for verification. Once the server
 * accepts them, it stores the returned login data in UserManager and then tells the view through
 * onIdentified.
 */
package unnamed;

import com.ellelio.bike.bean.user.IdentifyRequest;
import com.ellelio.bike.bean.user.LoginResponseModel;
import com.ellelio.framework.http.callback.RequestCallback;
import com.ellelio.framework.http.exception.ClientException;

@PresenterBinding(UserApi.class)
public class IdentifyPresenter extends BasePresenter<ViewEmptyable, UserApi> {

    public void verifyIdentity(String name, String identity) {
        view.showProgress();
        IdentifyRequest request = new IdentifyRequest(name, identity);
        api.verifyUser(view.getContext(), request, new ProxyCallback(new RequestCallback.HttpCallback<LoginResponseModel>() {
            @Override
            public void onSuccess(LoginResponseModel data) {
                handleResponse(data);
            }

            @Override
            public void onFail(ClientException e) {

            }

            void handleResponse(LoginResponseModel responseModel) {
                if (view == null) {
                    return;
                }
                if (responseModel.isSuccess()) {
                    // The user data is saved before onIdentified, so the view already reads the
                    // updated state when it reacts; a rejected response changes nothing.
                    UserManager.getInstance().saveResponse(responseModel.data);
                    view.onIdentified();
                }
            }
        }).getProxy());
    }
}
