/*
 * Lets the user change the account's phone number. The countdown button checks the entered number,
 * then asks the presenter to send an SMS code to it. The finish button checks the number and the
 * code again before calling presenter.modifyPhone. The presenter reports back through the two
 * DualResultView methods, and only a successful change result closes the screen.
 */
package com.ellelio.bike.ui.activity.user;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.MvpActivity;
import com.ellelio.bike.ui.widget.CountdownView;
import com.ellelio.framework.http.bean.ResponseModel;
import com.ellelio.framework.http.exception.ClientException;

import unnamed.DualResultView;
import unnamed.ModifyPhonePresenter;
import unnamed.PhoneUtils;
import unnamed.PresenterBinding;
import unnamed.ToastUtil;

/**
 * 修改手机
 */
@PresenterBinding(presenter = ModifyPhonePresenter.class)
public class ModifyPhoneActivity extends MvpActivity<ModifyPhonePresenter>
    implements DualResultView {
    @BindView(R.id.phoneTxt)
    public TextView mobileTxt;
    @BindView(R.id.codeTxt)
    public TextView codeTxt;
    @BindView(R.id.codeBtn)
    public CountdownView countdownView;

    @Override
    public void initViews() {
        titleBar.setActivity(this).setTitle(R.string.activity_modify_phone_title);
        // If beforeStart returns false, the countdown does not run, so onStart and the SMS request
        // only happen for a number PhoneUtils accepts.
        countdownView.setCountDownListener(new CountdownView.CountDownListener() {
            // Only lets the countdown start when the entered number is valid
            @Override
            public boolean beforeStart() {
                if (!PhoneUtils.isMobile(mobileTxt.getText().toString())) {
                    ToastUtil.showToast(ModifyPhoneActivity.this, getString(R.string.check_mobile));
                    return false;
                }
                return true;
            }

            @Override
            public void onStart() {
                // The number is read from the field again here, so the code goes to whatever the
                // field holds when the countdown starts.
                presenter.sendModifyPhoneSms(mobileTxt.getText().toString());
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @OnClick(R.id.finishBtn)
    public void clickFinishBtn() {
        String mobile = mobileTxt.getText().toString();
        // The checks run in order, phone first and then code, so only the first failing field gets
        // a toast and no request is sent.
        if (!PhoneUtils.isMobile(mobile)) {
            ToastUtil.showToast(this, getString(R.string.check_mobile));
            return;
        }
        String code = codeTxt.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(this, getString(R.string.check_code));
            return;
        }
        presenter.modifyPhone(mobile, code);
    }

    /**
     * The send result is not used here, whether the send succeeded or failed.
     */
    @Override
    public void showSendSmsResult(ResponseModel responseModel, ClientException e) {

    }

    @Override
    public void showModifyPhoneResult(ResponseModel responseModel, ClientException e) {
        // A null model or a failed response keeps the screen open, and the exception argument is
        // not shown to the user.
        if (responseModel != null &&
                responseModel.isSuccess()) {
            finish();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_modifyphone;
    }
}
