/*
 * Presenter for member screens, bound to MemberApi, that makes two requests. refund shows progress
 * and reports either the response or the exception to showMemberResult. loadMemberInfo goes
 * through a separate UserApi; on success with data it saves that data in UserManager and then asks
 * the view to initData. Every callback first checks that the view is still set, so replies
 * arriving after the view has left are dropped.
 */
package unnamed;

import com.ellelio.bike.bean.user.MemberResponse;
import com.ellelio.framework.http.bean.ResponseModel;
import com.ellelio.framework.http.callback.RequestCallback;
import com.ellelio.framework.http.exception.ClientException;

@PresenterBinding(MemberApi.class)
public class MemberPresenter extends BasePresenter<MemberView, MemberApi> {

    /**
     * A separate instance from the bound api, used only for the member info request.
     */
    private UserApi userApi = new UserApi();

    public void refund() {
        view.showProgress();
        api.memberRefund(view.getContext(), new ProxyCallback<>(new RequestCallback.HttpCallback<ResponseModel>() {
            @Override
            public void onSuccess(ResponseModel data) {
                handleResult(data);
            }

            public void handleResult(ResponseModel response) {
                if (view == null)
                    return;
                // The exception argument is null on success, so the view can tell the two outcomes
                // apart.
                MemberPresenter.this.view.showMemberResult(response, null);
            }

            @Override
            public void onFail(ClientException e) {
                if (view == null)
                    return;
                MemberPresenter.this.view.showMemberResult(null, e);
            }
        }).getProxy());
    }

    public void loadMemberInfo() {
        userApi.getMemberInfo(view.getContext(), new ProxyCallback<>(new RequestCallback.HttpCallback<MemberResponse>() {
            @Override
            public void onSuccess(MemberResponse data) {
                handleResponse(data);
            }

            public void handleResponse(MemberResponse response) {
                if (view == null)
                    return;
                if (response.isSuccess() && response.data != null) {
                    // Saving comes before initData so the view reads the fresh data when it
                    // rebuilds.
                    UserManager.getInstance().saveResponse(response.data);
                    view.initData();
                }
            }

            // A failure, or a reply without success and data, leaves the view untouched with no
            // message.
            @Override
            public void onFail(ClientException e) {

            }
        }).getProxy());
    }
}
