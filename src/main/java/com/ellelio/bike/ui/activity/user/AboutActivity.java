/*
 * Displays the app's version as V followed by AppUtils.getVersionName, under the about-us title.
 * It extends MvpActivity raw, with no presenter type argument or binding annotation, and has no
 * interaction beyond the title bar.
 */
package com.ellelio.bike.ui.activity.user;

import android.widget.TextView;

import butterknife.BindView;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.MvpActivity;

import unnamed.AppUtils;

public class AboutActivity extends MvpActivity {

    @BindView(R.id.versionTxt)
    public TextView versionTxt;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initViews() {
        titleBar.setActivity(AboutActivity.this).setTitle(R.string.activity_about_us_title);

        versionTxt.setText("V" + AppUtils.getVersionName());
    }

}
