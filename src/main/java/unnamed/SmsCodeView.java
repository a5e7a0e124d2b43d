package unnamed;

import com.ellelio.bike.bean.user.SendSmsResponseModel;

/**
 * Receives the send-code response, and is told when the login with the code succeeded.
 */
public interface SmsCodeView extends BaseView {
    void showSmsSent(SendSmsResponseModel response);

    void onLoginSuccess();
}
