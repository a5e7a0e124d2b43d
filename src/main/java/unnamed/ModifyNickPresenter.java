/*
 * Changes the member's nickname on the server. On success it mirrors the change into the cached
 * UserInfo in UserManager, then reports the result through showResult.
 */
package unnamed;

import com.ellelio.bike.bean.user.ModifyNickRequest;
import com.ellelio.bike.bean.user.UserInfo;
import com.ellelio.framework.http.bean.ResponseModel;
import com.ellelio.framework.http.callback.RequestCallback;
import com.ellelio.framework.http.exception.ClientException;

@PresenterBinding(UserApi.class)
public class ModifyNickPresenter extends BasePresenter<ResultView, UserApi> {

    public void modifyNick(final String nickname) {
        view.showProgress();

        ModifyNickRequest request = new ModifyNickRequest(nickname);
        api.changeMemberNickname(view.getContext(), request, new ProxyCallback<ResponseModel>(new RequestCallback.HttpCallback<ResponseModel>() {
            @Override
            public void onSuccess(ResponseModel data) {
                handleResponse(data);
            }

            @Override
            public void onFail(ClientException e) {
                if (view == null) {
                    return;
                }
                view.showResult(null, e);
            }

            public void handleResponse(ResponseModel model) {
                // The cache update runs before the view check, so the stored nickname changes even
                // when no view is left. showResult gets either the model or, from onFail, the
                // exception, never both.
                if (model.isSuccess()) {
                    UserInfo userInfo = UserManager.getInstance().getUserInfo();
                    if (userInfo != null) {
                        // The local copy takes the value that was sent in the request, not
                        // anything read from the response.
                        userInfo.nickname = nickname;
                        UserManager.getInstance().saveUserInfo(userInfo);
                    }
                }
                if (view == null) {
                    return;
                }
                view.showResult(model, null);
            }
        }).getProxy());
    }

}
