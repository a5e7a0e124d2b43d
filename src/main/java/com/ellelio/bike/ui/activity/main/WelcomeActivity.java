/*
 * Shows the welcome screen and, until a stored consent flag is true, blocks it with a consent
 * dialog before anything else runs. initViews picks the path: with the flag set it posts
 * gotoMainActivity on the activity handler after 300 ms; without it, it shows the dialog and
 * stops. Agreeing stores the flag and then navigates, while refusing closes the screen.
 * gotoMainActivity is reached only after the flag is true or agree is clicked, so
 * BikeApplication.initSdks runs only after consent.
 */
package com.ellelio.bike.ui.activity.main;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;

import com.ellelio.bike.R;
import com.ellelio.bike.app.BikeApplication;
import com.ellelio.bike.ui.activity.common.MvpActivity;
import com.ellelio.bike.ui.widget.dialog.AppDialog;

import unnamed.ActivityNavigator;
import unnamed.PreferenceUtil;
import unnamed.UrlSpan;

/**
 * 欢迎页
 */

public class WelcomeActivity extends MvpActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initViews() {
        // The return matters: without it the delayed jump would also be posted and skip past the
        // dialog.
        if (!PreferenceUtil.getCommonBoolean("SHOW_SERVICE_DIALOG")) {
            showServiceDialog();
            return;
        }

        getHandler().postDelayed(this::gotoMainActivity, 300);
    }

    private void showServiceDialog() {
        /**
         * 欢迎页协议部分文字
         */
        final String mWelcomeServicePart = "请您务必审慎阅读、充分理解”服务协议“和”隐私政策”各条款，包括但不限于：为了向您提供即时通讯、内容分享等服务，我们需要收集您的设备信息、操作日志、位置信息等个人信息。您可以在“设置”中查看、变更、删除个人信息并管理您的授权。您可阅读";
        final String mWelcomePrivacyPart = "的使用规则了解详细信息。如您同意，请点击“同意”开始接受我们的服务。";

        final String mWelcomeService = "《服务协议》";
        final String mWelcomePrivacy = "《隐私政策》";
        final String mWelcomeTitleService = "服务协议";
        final String mWelcomeTitlePrivacy = "隐私政策";

        final String mWelcomeServiceUrl = "http://www.terms.example:100/download/ServiceAagreement.html";
        final String mWelcomePrivacyUrl = "http://www.terms.example:100/download/PrivacyPolicy.html";
        final String mTitleDialog = "服务协议和隐私政策";
        final String mLeftButton = "暂不使用";
        final String mRightButton = "同意";
        // Span offsets depend on this exact concatenation. With P as the length of
        // mWelcomeServicePart, 《服务协议》 takes 6 chars, so its link covers P to P+6. "和" adds 1, so
        // the privacy link covers P+7 to P+13. Change any of these strings and the offsets shift
        // with it.
        SpannableString welcomeString = new SpannableString(mWelcomeServicePart + mWelcomeService + "和" + mWelcomePrivacy + mWelcomePrivacyPart);
        welcomeString.setSpan(new UrlSpan(mWelcomeTitleService, mWelcomeServiceUrl), mWelcomeServicePart.length(), mWelcomeServicePart.length() + mWelcomeService.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        welcomeString.setSpan(new UrlSpan(mWelcomeTitlePrivacy, mWelcomePrivacyUrl), mWelcomeServicePart.length() + mWelcomeService.length() + "和".length(), mWelcomeServicePart.length() + mWelcomeService.length() + "和".length() + mWelcomePrivacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // It cannot be cancelled by back or by an outside touch, so the user must press one of the
        // two buttons.
        new AppDialog.DialogBuilder(this).setDialogType(AppDialog.DialogType.DOUBLE).setCancelable(false).setCanceledOnTouchOutside(false).setShowTitle(true).setTitle(mTitleDialog).setTitleGravity(Gravity.CENTER).setMessage(welcomeString).setMessageGravity(Gravity.START | Gravity.TOP).setLeftText(mLeftButton).setRightText(mRightButton).setLeftListener(this::onRejectClick).setRightListener(this::onAgreeClick).show();
    }

    private void onRejectClick(View view) {
        // Nothing is stored, so the dialog appears again on the next launch.
        finish();
    }

    private void onAgreeClick(View view) {
        // Stored before navigating so later launches take the delayed path.
        PreferenceUtil.putCommonBoolean("SHOW_SERVICE_DIALOG", true);
        gotoMainActivity();
    }

    private void gotoMainActivity() {
        BikeApplication.initSdks();
        // Finishing keeps back navigation from returning to the welcome screen.
        ActivityNavigator.getInstance().startActivity(WelcomeActivity.this, new Intent(this, MainActivity.class));
        finish();
    }
}
