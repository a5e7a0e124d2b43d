/*
 * View contract for one page of member messages, or the exception for that page.
 */
package unnamed;

import com.ellelio.bike.bean.user.InformationResponse;
import com.ellelio.framework.http.exception.ClientException;

public interface InformationView extends BaseView {
    void showInformation(int page, InformationResponse.InformationResponseData response, ClientException e);
}
