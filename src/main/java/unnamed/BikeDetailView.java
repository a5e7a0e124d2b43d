/*
 * View contract for a bike lookup result, with an exception on failure, and for the outcome of the
 * rental request.
 */
package unnamed;

import com.ellelio.bike.bean.bike.BikeDetailResponse;
import com.ellelio.framework.http.bean.ResponseModel;
import com.ellelio.framework.http.exception.ClientException;

public interface BikeDetailView extends BaseView {
    void showBikeDetail(BikeDetailResponse response, ClientException e);

    void showRentalResult(ResponseModel respones);
}
