/*
 * Queries bikes within a distance of a longitude and latitude point through BikeApi.queryNetSite
 * and passes the result to the BikeLocationView. On success the view gets the response with a null
 * exception. On failure it gets a null response with the exception. No progress is shown first.
 */
package unnamed;

import com.ellelio.bike.bean.bike.BikeLocationRequest;
import com.ellelio.bike.bean.bike.BikeLocationResponse;
import com.ellelio.framework.http.callback.RequestCallback;
import com.ellelio.framework.http.exception.ClientException;

@PresenterBinding(BikeApi.class)
public class NearbyBikePresenter extends BasePresenter<BikeLocationView, BikeApi>{

    public void queryNearbyBikes(float distance, double longitude, double latitude) {
        BikeLocationRequest request = new BikeLocationRequest(distance, longitude, latitude);
        api.queryNetSite(view.getContext(), request,
                new ProxyCallback<>(new RequestCallback.HttpCallback<BikeLocationResponse>() {
                    @Override
                    public void onSuccess(BikeLocationResponse data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFail(ClientException exception) {
                        if (view != null)
                            view.showBikeLocation(null, exception);
                    }

                    // The response is forwarded without checking isSuccess, so the view must
                    // inspect its status itself.
                    public void handleResponse(BikeLocationResponse response) {
                        if (view != null)
                            view.showBikeLocation(response, null);
                    }
                }).getProxy());
    }
}
