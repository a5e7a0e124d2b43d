/*
 * Final screen of registration. It shows the top progress view in its finish state over a
 * transparent title bar. Both ways out, the title bar's left button and the back key, start
 * MainActivity and close this screen.
 */
package com.ellelio.bike.ui.activity.user;

import android.content.Intent;

import butterknife.BindView;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.MvpActivity;
import com.ellelio.bike.ui.activity.main.MainActivity;
import com.ellelio.bike.ui.widget.CommonTitleBar;
import com.ellelio.bike.ui.widget.RegistTopView;

import unnamed.ActivityNavigator;

/**
 * 完成注册
 */
public class RegistFinishActivity extends MvpActivity {
    @BindView(R.id.registTop)
    RegistTopView registTop;

    @Override
    public void initViews() {
        registTop.setRegistType(RegistTopView.RegistENUM.FINISH);
        titleBar.setTheme(CommonTitleBar.THEME.THEME_TRANS);
        titleBar.setTitle(R.string.activity_registfinish_title);
        titleBar.setOnTitleBarClickListener(new CommonTitleBar.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                navigateToMain();
            }
        });
    }

    /**
     * The back key is routed to the main screen as well, and this method returns true for every
     * press.
     */
    @Override
    public boolean interceptBackKey() {
        navigateToMain();
        return true;
    }

    private void navigateToMain() {
        // Calling finish() after starting MainActivity removes this screen from the back stack, so
        // backing out of the main screen does not return here.
        Intent intent = new Intent(this, MainActivity.class);
        ActivityNavigator.getInstance().startActivity(this, intent);
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_regist_finish;
    }
}
