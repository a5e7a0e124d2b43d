/*
 * Collects a name and an ID number and sends them to IdentifyPresenter for checking.
 * clickIdentifyBtn stops at the first empty field with a toast and otherwise calls verifyIdentity.
 * When the presenter reports success through onIdentified, the next screen depends on the stored
 * user's verifystatus: 2 goes to DepositActivity and any other value to MainActivity.
 */
package com.ellelio.bike.ui.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.MvpActivity;
import com.ellelio.bike.ui.activity.main.MainActivity;
import com.ellelio.bike.ui.activity.pay.DepositActivity;
import com.ellelio.bike.ui.widget.CommonTitleBar;
import com.ellelio.bike.ui.widget.RegistTopView;

import unnamed.ActivityNavigator;
import unnamed.IdentifyPresenter;
import unnamed.PresenterBinding;
import unnamed.ToastUtil;
import unnamed.UserManager;
import unnamed.ViewEmptyable;

@PresenterBinding(presenter = IdentifyPresenter.class)
public class IdentifyActivity extends MvpActivity<IdentifyPresenter> implements ViewEmptyable {

    /**
     * Package-private, unlike the other bound fields; the binding class in the same package sets
     * it.
     */
    @BindView(R.id.registTop)
    RegistTopView registTop;
    @BindView(R.id.nameTxt)
    public TextView nameTxt;
    @BindView(R.id.idTxt)
    public TextView idTxt;

    @Override
    public void initViews() {
        // Puts the top view in its IDENTIFY mode and gives the title bar its transparent theme.
        registTop.setRegistType(RegistTopView.RegistENUM.IDENTIFY);
        titleBar.setTheme(CommonTitleBar.THEME.THEME_TRANS);
        titleBar.setTitle(R.string.activity_identify_title);
        titleBar.setActivity(this);
    }

    @OnClick(R.id.identifyBtn)
    public void clickIdentifyBtn() {
        // Fields are checked in order, name first, so only one toast shows even when both fields
        // are empty.
        String nameStr =nameTxt.getText().toString();
        if(TextUtils.isEmpty(nameStr)) {
            ToastUtil.showToast(this,getString(R.string.check_name));
            return;
        }
        String idStr = idTxt.getText().toString();
        if(TextUtils.isEmpty(idStr)){
            ToastUtil.showToast(this,getString(R.string.check_idenid));
            return;
        }
        presenter.verifyIdentity(nameStr,idStr);
    }

    @Override
    public void onIdentified() {
        if(UserManager.getInstance().getUserInfo().verifystatus == 2) {
            ActivityNavigator.getInstance().startActivity(this,new Intent(this, DepositActivity.class));
        } else {
            ActivityNavigator.getInstance().startActivity(this,new Intent(this, MainActivity.class));
        }
        // finish runs after either start, so this screen does not stay on the back stack.
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_identify;
    }
}
