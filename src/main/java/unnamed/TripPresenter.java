/*
 * Loads the member's trip records page by page, plus the list of dates they can be filtered by.
 * loadTrips goes through the bound TripApi and answers through showTrips with the type and either
 * data or an error. loadDates uses a separate CommonApi and shows dates only when the list is not
 * empty.
 */
package unnamed;

import com.ellelio.bike.bean.common.DateListResponse;
import com.ellelio.bike.bean.trip.TripRequest;
import com.ellelio.bike.bean.trip.TripResponse;
import com.ellelio.framework.http.callback.RequestCallback;
import com.ellelio.framework.http.exception.ClientException;

@PresenterBinding(TripApi.class)
public class TripPresenter extends BasePresenter<TripView, TripApi> {

    /**
     * Dates come from the common endpoints rather than the bound TripApi, so a second API object
     * is kept here.
     */
    private CommonApi dateApi = new CommonApi();

    /**
     * time and page only go into the request; type is final and echoed back so the view can match
     * each reply to its request.
     */
    public void loadTrips(final int type, int page, String time) {
        TripRequest request = new TripRequest(type, page, time);
        api.getMemConsume(view.getContext(), request, new ProxyCallback<TripResponse>(new RequestCallback.HttpCallback<TripResponse>() {

            @Override
            public void onSuccess(TripResponse data) {
                this.handleResponse(data);
            }

            @Override
            public void onFail(ClientException e) {
                if (view != null) {
                    view.showTrips(type, null, e);
                }
            }

            public void handleResponse(TripResponse response) {
                if (view != null) {
                    if (response.isSuccess()) {
                        view.showTrips(type, response.data, null);
                    } else {
                        // A rejected response becomes a ClientException with the server message,
                        // so the view sees the same shape as a transport failure.
                        view.showTrips(type, null, new ClientException(response.msg, ClientException.CODE_ERROR));
                    }
                }
            }
        }).getProxy());
    }

    public void loadDates() {
        view.showProgress();

        dateApi.getDateList(view.getContext(), new ProxyCallback(new RequestCallback.HttpCallback<DateListResponse>() {

            @Override
            public void onSuccess(DateListResponse data) {
                handleResponse(data);
            }

            @Override
            public void onFail(ClientException e) {
            }

            public void handleResponse(DateListResponse response) {
                if (view != null && response.isSuccess()) {
                    // An empty date list leaves the view as it was instead of showing an empty
                    // list.
                    if (response.data.size() > 0) {
                        view.showTripDates(response.data);
                    }
                }
            }
        }).getProxy());
    }

}
