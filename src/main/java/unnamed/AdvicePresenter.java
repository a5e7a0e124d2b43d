/*
 * Drives the advice detail screen. loadAdvice fetches one entry's detail by id, and submitAdvice
 * posts follow-up text for that entry; both go through UserApi. Each call first shows the view's
 * progress indicator. The ProxyCallback wrapper dismisses it when onSuccess or onFail runs, so the
 * empty failure handlers still leave the screen without a spinner. The view hears about a result
 * only when the server reports success.
 */
package unnamed;

import com.ellelio.bike.bean.user.AdviceAddRequest;
import com.ellelio.bike.bean.user.AdviceAddResponse;
import com.ellelio.bike.bean.user.PostAdviceRequest;
import com.ellelio.framework.http.bean.ResponseModel;
import com.ellelio.framework.http.callback.RequestCallback;
import com.ellelio.framework.http.exception.ClientException;

@PresenterBinding(UserApi.class)
public class AdvicePresenter extends BasePresenter<AdviceAddView, UserApi> {

    public void loadAdvice(String id) {
        view.showProgress();
        AdviceAddRequest request = new AdviceAddRequest();
        // Only the id is set on this request, and on success the view receives the response's
        // data.list.
        request.id = id;
        api.getAdviceDetail(view.getContext(), request,
                new ProxyCallback<>(new RequestCallback.HttpCallback<AdviceAddResponse>() {
                    @Override
                    public void onSuccess(AdviceAddResponse data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFail(ClientException exception) {

                    }

                    public void handleResponse(AdviceAddResponse model) {
                        // A refused response, or one without data, changes nothing in the view
                        // beyond the progress dismissal done by the proxy.
                        if (view != null && model.isSuccess() && model.data != null) {
                            view.showAddResult(model.data.list);
                        }
                    }
                }).getProxy());
    }

    public void submitAdvice(String id, String content) {
        view.showProgress();
        PostAdviceRequest request = new PostAdviceRequest();
        // Here id and content are filled, and the request goes to the additional-comment endpoint.
        // AdviceSubmitPresenter fills the same request type with title instead.
        request.id = id;
        request.content = content;
        api.addAdditionalAdvice(view.getContext(), request,
                new ProxyCallback<>(new RequestCallback.HttpCallback<ResponseModel>() {
                    @Override
                    public void onSuccess(ResponseModel data) {
                        handleResponse(data);
                    }

                    // Only a successful response reaches the view.
                    public void handleResponse(ResponseModel model) {
                        if (view != null && model.isSuccess()) {
                            view.onAdviceAdded();
                        }
                    }

                    @Override
                    public void onFail(ClientException exception) {

                    }
                }).getProxy());
    }
}
