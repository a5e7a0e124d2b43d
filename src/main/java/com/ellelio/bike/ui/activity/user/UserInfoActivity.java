/*
 * Shows the signed-in user's profile from UserManager and links to the screens that edit the
 * nickname and the phone number. initData runs on every onResume, so changes made on those screens
 * appear when the user comes back. Logging out clears the stored user, posts a LoginoutEvent on
 * the default EventBus and closes the screen.
 */
package com.ellelio.bike.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellelio.bike.R;
import com.ellelio.bike.bean.user.UserInfo;
import com.ellelio.bike.ui.activity.common.MvpActivity;
import com.ellelio.framework.http.bean.LoginoutEvent;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityNavigator;
import unnamed.FormatUtils;
import unnamed.UserManager;

public class UserInfoActivity extends MvpActivity {

    @BindView(R.id.nickTxt)
    public TextView nickTxt;
    @BindView(R.id.nameTxt)
    public TextView nameTxt;
    @BindView(R.id.identifyTxt)
    public TextView identifyTxt;
    @BindView(R.id.phoneTxt)
    public TextView phoneTxt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void initViews() {
        titleBar.setActivity(this);
        titleBar.setTitle(R.string.activity_userinfo_title);
    }

    @Override
    public void initData() {
        // With no stored user, every field keeps its layout text. An empty nickname, name or phone
        // likewise leaves that field unchanged.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.nickname)) {
                nickTxt.setText(userInfo.nickname);
            }
            if (!TextUtils.isEmpty(userInfo.name)) {
                nameTxt.setText(userInfo.name);
            }
            // When both flags are set, the Zhima label wins over the deposit-free label. Neither
            // flag is checked for a user who is not identified.
            if (userInfo.isIdentify()) {
                if (userInfo.isZhiMa()) {
                    identifyTxt.setText("已认证(芝麻信用)");
                } else if (userInfo.isFree()) {
                    identifyTxt.setText("已认证(免押金)");
                } else {
                    identifyTxt.setText("已认证");
                }
            } else {
                identifyTxt.setText("未认证");
            }
            if (!TextUtils.isEmpty(userInfo.cellphoneno)) {
                // The number is shown masked, with "****" in place of part of it.
                phoneTxt.setText(FormatUtils.maskPhoneNumber(userInfo.cellphoneno, "****"));
            }
        }
    }

    @OnClick(R.id.loginoutBtn)
    public void clickLoginOut() {
        // The stored user is cleared before the event is posted, so any subscriber that reads
        // UserManager on the event finds no user.
        UserManager.getInstance().clearUserInfo();
        EventBus.getDefault().post(new LoginoutEvent());
        finish();
    }

    @OnClick(R.id.nickView)
    public void clickNickView() {
        Intent intent = new Intent(this, ModifyNickActivity.class);
        ActivityNavigator.getInstance().startActivity(this, intent);
    }

    @OnClick(R.id.phoneView)
    public void clickPhoneView() {
        Intent intent = new Intent(this, ModifyPhoneActivity.class);
        ActivityNavigator.getInstance().startActivity(this, intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_info;
    }

}
