/*
 * Presenter bound to UserApi that loads the usage guides. It shows progress, requests the guides
 * and, when the reply succeeds with data, passes the list to showUserGuides. A failure, or a
 * success without data, is dropped silently, and a view that has gone null is skipped.
 */
package unnamed;

import com.ellelio.bike.bean.user.UserGuideResponse;
import com.ellelio.framework.http.callback.RequestCallback;
import com.ellelio.framework.http.exception.ClientException;

@PresenterBinding(UserApi.class)
public class UserGuidePresenter extends BasePresenter<UserGuideView, UserApi> {

    public void loadGuides() {
        view.showProgress();
        api.getUserGuides(view.getContext(), new ProxyCallback<>(new RequestCallback.HttpCallback<UserGuideResponse>() {
            @Override
            public void onSuccess(UserGuideResponse data) {
                handleResponse(data);
            }

            public void handleResponse(UserGuideResponse response) {
                if (view == null)
                    return;
                if (response.isSuccess() && response.data != null) {
                    view.showUserGuides(response.data);
                }
            }

            @Override
            public void onFail(ClientException e) {

            }
        }).getProxy());
    }
}
