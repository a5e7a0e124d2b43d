/*
 * Submits a new titled advice entry through UserApi.addAdvice and asks the attached view to
 * refresh when the server accepts it. Progress is shown before the request and cleared by the
 * ProxyCallback wrapper on either outcome. A refused or failed submission leaves the view as it
 * was.
 */
package unnamed;

import com.ellelio.bike.bean.user.PostAdviceRequest;
import com.ellelio.framework.http.bean.ResponseModel;
import com.ellelio.framework.http.callback.RequestCallback;
import com.ellelio.framework.http.exception.ClientException;

@PresenterBinding(UserApi.class)
public class AdviceSubmitPresenter extends BasePresenter<ViewRefreshable, UserApi> {

    public void submitTitledAdvice(String title, String content) {
        view.showProgress();
        // Unlike AdvicePresenter.submitAdvice, no id is set here, only title and content.
        PostAdviceRequest request = new PostAdviceRequest();
        request.title = title;
        request.content = content;
        api.addAdvice(view.getContext(), request,
                new ProxyCallback<>(new RequestCallback.HttpCallback<ResponseModel>() {
                    @Override
                    public void onSuccess(ResponseModel data) {
                        handleResponse(data);
                    }

                    public void handleResponse(ResponseModel model) {
                        if (view != null && model.isSuccess()) {
                            view.refreshView();
                        }
                    }

                    @Override
                    public void onFail(ClientException exception) {

                    }
                }).getProxy());
    }
}
