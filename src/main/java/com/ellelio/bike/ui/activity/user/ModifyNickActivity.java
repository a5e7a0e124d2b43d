/*
 * Lets the user edit their nickname and send it through ModifyNickPresenter. initData fills the
 * field with the stored nickname when there is one. The modify button rejects an empty field with
 * a toast, and the clear button empties the field. The screen closes only when showResult gets a
 * successful response, so a null or failed response leaves it open.
 */
package com.ellelio.bike.ui.activity.user;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellelio.bike.R;
import com.ellelio.bike.bean.user.UserInfo;
import com.ellelio.bike.ui.activity.common.MvpActivity;
import com.ellelio.framework.http.bean.ResponseModel;
import com.ellelio.framework.http.exception.ClientException;

import unnamed.ModifyNickPresenter;
import unnamed.PresenterBinding;
import unnamed.ResultView;
import unnamed.ToastUtil;
import unnamed.UserManager;

@PresenterBinding(presenter = ModifyNickPresenter.class)
public class ModifyNickActivity extends MvpActivity<ModifyNickPresenter> implements ResultView {

    @BindView(R.id.nickTxt)
    public EditText nickTxt;

    @Override
    public void initViews() {
        titleBar.setActivity(this).setTitle(R.string.activity_modify_nick_title);
    }

    @Override
    public void initData() {
        super.initData();
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // With no stored user or an empty nickname, the field keeps whatever the layout gives it.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.nickname)){
            nickTxt.setText(userInfo.nickname);
        }
    }

    @OnClick(R.id.modifyBtn)
        public void clickModifyBtn() {
        String nickStr = nickTxt.getText().toString();
        if (TextUtils.isEmpty(nickStr)) {
            ToastUtil.showToast(this, getString(R.string.check_nick));
            return;
        }
        // The text is sent as typed; only emptiness is checked, so text made only of spaces
        // passes.
        presenter.modifyNick(nickStr);
    }

    @OnClick(R.id.clearBtn)
    public void clickClearBtn() {
        nickTxt.setText("");
    }

    @Override
    public void showResult(ResponseModel responseModel, ClientException exception) {
        if(responseModel!=null && responseModel.isSuccess()) {
            finish();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_modify_nickname;
    }
}
