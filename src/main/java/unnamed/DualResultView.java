package unnamed;

import com.ellelio.framework.http.bean.ResponseModel;
import com.ellelio.framework.http.exception.ClientException;

/**
 * Reports two independent requests, each with its own response or exception.
 */
public interface DualResultView extends BaseView {
    void showFirstResult(ResponseModel response, ClientException e);

    void showSecondResult(ResponseModel response, ClientException e);
}
