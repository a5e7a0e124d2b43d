/*
 * View contract for one request's outcome, either a response or an exception.
 */
package unnamed;

import com.ellelio.framework.http.bean.ResponseModel;
import com.ellelio.framework.http.exception.ClientException;

public interface ResultView extends BaseView {
    void showResult(ResponseModel respones, ClientException e);
}
