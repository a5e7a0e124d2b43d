/*
 * Handles a two-step phone number change through the bound UserApi. sendModifyPhoneSms requests a
 * verification code for the new number, and modifyPhone submits that number with the code. Each
 * step reports to its own view method, passing either the response model or the exception. On a
 * successful change, the cached UserInfo in UserManager takes the new number.
 */
package unnamed;

import com.ellelio.bike.bean.user.ModifyPhoneRequest;
import com.ellelio.bike.bean.user.SendSmsRequest;
import com.ellelio.bike.bean.user.UserInfo;
import com.ellelio.framework.http.bean.ResponseModel;
import com.ellelio.framework.http.callback.RequestCallback;
import com.ellelio.framework.http.exception.ClientException;

@PresenterBinding(UserApi.class)
public class ModifyPhonePresenter extends BasePresenter<DualResultView, UserApi> {

    public void sendModifyPhoneSms(String phone) {
        SendSmsRequest request = new SendSmsRequest(phone);
        api.sendChangePhoneCode(view.getContext(), request, new ProxyCallback<ResponseModel>(new RequestCallback.HttpCallback<ResponseModel>() {
            @Override
            public void onSuccess(ResponseModel data) {
                handleResponse(data);
            }

            @Override
            public void onFail(ClientException e) {
                if (view == null) {
                    return;
                }
                view.showSendSmsResult(null, e);
            }

            public void handleResponse(ResponseModel model) {
                if (view == null) {
                    return;
                }
                // Unlike the change step, the SMS result is passed on whether or not the server
                // reports success, so the view must check isSuccess itself.
                view.showSendSmsResult(model, null);
            }
        }).getProxy());
    }

    public void modifyPhone(final String phone, String smsCode) {
        view.showProgress();

        ModifyPhoneRequest request = new ModifyPhoneRequest(phone, smsCode);
        api.changeMemberPhone(view.getContext(), request, new ProxyCallback<ResponseModel>(new RequestCallback.HttpCallback<ResponseModel>() {
            @Override
            public void onSuccess(ResponseModel data) {
                handleResponse(data);
            }

            @Override
            public void onFail(ClientException e) {
                if (view == null) {
                    return;
                }
                view.showModifyPhoneResult(null, e);
            }

            public void handleResponse(ResponseModel model) {
                // The cache is updated before the view check, so a successful change is stored
                // even if the view is gone. phone is final so this callback can write it into
                // cellphoneno.
                if (model.isSuccess()) {
                    UserInfo userInfo = UserManager.getInstance().getUserInfo();
                    if (userInfo != null) {
                        userInfo.cellphoneno = phone;
                        UserManager.getInstance().saveUserInfo(userInfo);
                    }
                }
                if (view == null) {
                    return;
                }
                view.showModifyPhoneResult(model, null);
            }
        }).getProxy());
    }

}
