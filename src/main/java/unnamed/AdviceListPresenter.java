/*
 * Loads one page of the user's advice entries through UserApi and hands the rows to the attached
 * AdviceListView, tagged with the page index that was requested. The view receives null rows in
 * three cases: the request fails, the server refuses it, or a successful response comes back with
 * no data body. No progress indicator is shown before the request, though the proxy still calls
 * dismissProgress when it finishes.
 */
package unnamed;

import com.ellelio.bike.bean.HttpPageRequest;
import com.ellelio.bike.bean.user.AdviceResponse;
import com.ellelio.framework.http.callback.RequestCallback;
import com.ellelio.framework.http.exception.ClientException;

@PresenterBinding(UserApi.class)
public class AdviceListPresenter extends BasePresenter<AdviceListView, UserApi> {

    /**
     * pageIndex is final because the anonymous callback captures it and passes it back to the
     * view, which tells the view which page the rows belong to.
     */
    public void loadAdviceList(final int pageIndex, int pageSize) {
        HttpPageRequest request = new HttpPageRequest(pageIndex, pageSize);
        api.getAdviceList(view.getContext(), request,
                new ProxyCallback<>(new RequestCallback.HttpCallback<AdviceResponse>() {
                    @Override
                    public void onSuccess(AdviceResponse data) {
                        handleResponse(data);
                    }

                    public void handleResponse(AdviceResponse model) {
                        // A success flag with a null data body is handled the same way as a
                        // refusal.
                        if (view != null && model.isSuccess() && model.data != null) {
                            view.showAdvices(pageIndex, model.data.rows);
                        } else if (view != null) {
                            view.showAdvices(pageIndex, null);
                        }
                    }

                    @Override
                    public void onFail(ClientException exception) {
                        if (view != null) {
                            view.showAdvices(pageIndex, null);
                        }
                    }
                }).getProxy());
    }
}
