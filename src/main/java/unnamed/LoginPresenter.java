/*
 * Drives SMS-code login through the bound UserApi. sendSms asks the server to send a code to a
 * phone number and reports a successful reply through showSmsSent. login exchanges phone, code and
 * releaseToken for a session. A successful login stores the user data in UserManager, posts a
 * LoginEvent on the default EventBus and then calls onLoginSuccess.
 */
package unnamed;

import com.ellelio.bike.bean.event.LoginEvent;
import com.ellelio.bike.bean.user.LoginRequest;
import com.ellelio.bike.bean.user.LoginResponseModel;
import com.ellelio.bike.bean.user.SendSmsRequest;
import com.ellelio.bike.bean.user.SendSmsResponseModel;
import com.ellelio.framework.http.callback.RequestCallback;
import com.ellelio.framework.http.exception.ClientException;

import org.greenrobot.eventbus.EventBus;

@PresenterBinding(UserApi.class)
public class LoginPresenter extends BasePresenter<SmsCodeView, UserApi> {

    public void sendSms(String phone) {
        SendSmsRequest request = new SendSmsRequest(phone);
        api.sendSmsCode(view.getContext(), request, new ProxyCallback(new RequestCallback.HttpCallback<SendSmsResponseModel>() {

            @Override
            public void onSuccess(SendSmsResponseModel data) {
                handleResponse(data);
            }

            @Override
            public void onFail(ClientException e) {
            }

            public void handleResponse(SendSmsResponseModel model) {
                if (view == null) {
                    return;
                }

                // Only a successful response reaches the view, which gets the whole model rather
                // than just a flag.
                if (model.isSuccess()) {
                    view.showSmsSent(model);
                }
            }
        }).getProxy());
    }

    public void login(String phone, String smsCode, String releaseToken) {
        view.showProgress();

        LoginRequest request = new LoginRequest(phone, smsCode, releaseToken);
        api.loginByCode(view.getContext(), request, new ProxyCallback(new RequestCallback.HttpCallback<LoginResponseModel>() {

            @Override
            public void onSuccess(LoginResponseModel data) {
                handleResponse(data);
            }

            @Override
            public void onFail(ClientException e) {
            }

            public void handleResponse(LoginResponseModel model) {
                if (view == null) {
                    return;
                }

                if (model.isSuccess()) {
                    // Saving comes before the event, so LoginEvent subscribers can read the new
                    // user from UserManager. Because of the null check above, neither the save nor
                    // the event happens if the view is null when the reply arrives.
                    UserManager.getInstance().saveResponse(model.data);
                    EventBus.getDefault().post(new LoginEvent());
                    view.onLoginSuccess();
                }
            }
        }).getProxy());
    }

}
