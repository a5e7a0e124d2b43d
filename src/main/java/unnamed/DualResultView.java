package unnamed;

import com.ellelio.framework.http.bean.ResponseModel;
import com.ellelio.framework.http.exception.ClientException;

/**
 * Reports the sms code request and the phone change, each with its own response or exception.
 */
public interface DualResultView extends BaseView {
    void showSendSmsResult(ResponseModel response, ClientException e);

    void showModifyPhoneResult(ResponseModel response, ClientException e);
}
