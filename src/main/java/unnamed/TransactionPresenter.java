/*
 * Loads transaction records through the MemberApi bound by @PresenterBinding, and the list of
 * selectable dates through a CommonApi the presenter creates itself. loadTransactions shows no
 * progress and reports type, data and error to the view. loadDates shows progress first and, on
 * success, passes the date list only when it holds at least one entry. Both requests end with the
 * proxy dismissing progress.
 */
package unnamed;

import com.ellelio.bike.bean.common.DateListResponse;
import com.ellelio.bike.bean.pay.ConsumeRequest;
import com.ellelio.bike.bean.pay.TransactionRecordResponse;
import com.ellelio.framework.http.callback.RequestCallback;
import com.ellelio.framework.http.exception.ClientException;

@PresenterBinding(MemberApi.class)
public class TransactionPresenter extends BasePresenter<TransactionView, MemberApi> {
    private CommonApi dateService=new CommonApi();

    /**
     * The callback passes back type, not pageIndex, so the view receives results keyed by record
     * type. inDate goes into the request unchanged.
     */
    public void loadTransactions(int type, int pageIndex, String inDate) {
        ConsumeRequest request = new ConsumeRequest(type, pageIndex, inDate);
        api.getFillFeeRecords(view.getContext(), request,
                new ProxyCallback<>(new RequestCallback.HttpCallback<TransactionRecordResponse>() {
                    @Override
                    public void onSuccess(TransactionRecordResponse data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFail(ClientException exception) {
                        if (view != null)
                            view.showTransactions(type, null, exception);
                    }

                    public void handleResponse(TransactionRecordResponse response) {
                        // A failure response reaches the view as a ClientException with the
                        // server's message, and no data.
                        if (view != null) {
                            if (response.isSuccess()) {
                                view.showTransactions(type, response.data, null);
                            } else {
                                view.showTransactions(type, null, new ClientException(response.msg, ClientException.CODE_ERROR));
                            }
                        }
                    }

                }).getProxy());
    }
    public void loadDates() {
        view.showProgress();
        dateService.getDateList(view.getContext(),
                new ProxyCallback<>(new RequestCallback.HttpCallback<DateListResponse>() {
                    @Override
                    public void onSuccess(DateListResponse data) {
                        handleResponse(data);
                    }

                    public void handleResponse(DateListResponse response) {
                        // isSuccess is checked before data.size(), so a refused response never has
                        // its data read. An empty list leaves the view unchanged, as does a
                        // refused response or a failed request.
                        if (view != null && response.isSuccess() && response.data.size() > 0) {
                            view.showTransactionDates(response.data);
                        }
                    }

                    @Override
                    public void onFail(ClientException exception) {

                    }
                }).getProxy());
    }
}
