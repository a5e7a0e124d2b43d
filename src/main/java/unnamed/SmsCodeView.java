package unnamed;

import com.ellelio.bike.bean.user.SendSmsResponseModel;

/**
 * Receives the send-code response, or a failure callback that carries no details.
 */
public interface SmsCodeView extends BaseView {
    void showSmsSent(SendSmsResponseModel response);

    void onSmsFailed();
}
