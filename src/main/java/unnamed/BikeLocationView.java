/*
 * View contract for a location lookup, receiving the response or the exception that replaced it.
 */
package unnamed;

import com.ellelio.bike.bean.bike.BikeLocationResponse;
import com.ellelio.framework.http.exception.ClientException;

public interface BikeLocationView extends BaseView {

    void showBikeLocation(BikeLocationResponse response, ClientException e);
}
