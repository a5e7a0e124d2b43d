/*
 * Logs in with a phone number and an SMS code, with an optional region step. The countdown button
 * checks the number and asks LoginPresenter to send the SMS. If showSmsSent then gets a non-empty
 * city list, the region row appears, and clickRegion hands that list to CityActivity, whose result
 * sets selectedCity. clickStart requires the agreement tick, a valid number, a code, and a city
 * while the region row shows, then calls login. onLoginSuccess picks the next screen from the
 * stored user's verifystatus and closes this one.
 */
package com.ellelio.bike.ui.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellelio.bike.R;
import com.ellelio.bike.bean.common.City;
import com.ellelio.bike.bean.user.SendSmsResponseModel;
import com.ellelio.bike.bean.user.UserInfo;
import com.ellelio.bike.ui.activity.common.MvpActivity;
import com.ellelio.bike.ui.activity.main.MainActivity;
import com.ellelio.bike.ui.activity.pay.DepositActivity;
import com.ellelio.bike.ui.activity.web.WebActivity;
import com.ellelio.bike.ui.widget.CountdownView;

import java.util.ArrayList;

import unnamed.ActivityNavigator;
import unnamed.ApiUrls;
import unnamed.LoginPresenter;
import unnamed.PhoneUtils;
import unnamed.PresenterBinding;
import unnamed.SmsCodeView;
import unnamed.ToastUtil;
import unnamed.UserManager;

@PresenterBinding(presenter = LoginPresenter.class)
public class LoginActivity extends MvpActivity<LoginPresenter> implements SmsCodeView {

    @BindView(R.id.phoneTxt)
    public TextView mobileTxt;
    @BindView(R.id.codeTxt)
    public TextView codeTxt;
    @BindView(R.id.codeBtn)
    public CountdownView countdownView;
    @BindView(R.id.regionTxt)
    public TextView regionTxt;
    @BindView(R.id.regionView)
    public View regionView;
    @BindView(R.id.agreeIcon)
    public ImageView agreeIcon;

    /**
     * Request code that onActivityResult matches to pick out the CityActivity result.
     */
    private final int regionRequestCode = 1000;

    @Override
    public void initViews() {
        titleBar.setTitle(R.string.activity_login_title);
        titleBar.setActivity(this);

        countdownView.setCountDownListener(new CountdownView.CountDownListener() {
            @Override
            public boolean beforeStart() {
                // The number is checked again in clickStart, since the field can change after the
                // SMS is sent.
                String mobileStr = mobileTxt.getText().toString();
                if(!PhoneUtils.isMobile(mobileStr)) {
                    ToastUtil.showToast(LoginActivity.this, getString(R.string.check_mobile));
                    return false;
                }
                return true;
            }
            @Override
            public void onStart() {
                // Reads the field again instead of reusing the value checked in beforeStart.
                presenter.sendSms(mobileTxt.getText().toString());
            }
            @Override
            public void onFinish() { }
        });
    }

    /**
     * Cities from the SMS response; null until showSmsSent gets a non-empty list.
     */
    private ArrayList<City> cityList;
    /**
     * City picked in CityActivity; its areacode goes to login, or an empty string when none was
     * picked.
     */
    private City selectedCity;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent to this running screen hides the region row, so clickStart no longer asks
        // for a city; cityList and selectedCity are kept.
        regionView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == regionRequestCode && resultCode == RESULT_OK) {
            // With this request code and RESULT_OK, data comes from CityActivity, which always
            // puts the chosen city in its result.
            selectedCity = data.getParcelableExtra("city");
            regionTxt.setText(selectedCity.areaname);
        }
    }

    @OnClick(R.id.startBtn)
    public void clickStart() {
        // Checks run in order and stop at the first failure, each with its own toast: agreement,
        // phone format, empty code, then a missing city while the region row is visible.
        if(!agreeIcon.isSelected()) {
            ToastUtil.showToast(LoginActivity.this ,"开始登录前请先阅读并同意相关协议");
            return;
        }
        String mobileStr = mobileTxt.getText().toString();
        if(!PhoneUtils.isMobile(mobileStr)) {
            ToastUtil.showToast(LoginActivity.this , getString(R.string.check_mobile));
            return;
        }
        String codeStr = codeTxt.getText().toString();
        if(TextUtils.isEmpty(codeStr)){
            ToastUtil.showToast(LoginActivity.this , getString(R.string.check_code));
            return;
        }
        if (regionView.getVisibility() == View.VISIBLE && selectedCity == null) {
            ToastUtil.showToast(LoginActivity.this , getString(R.string.check_region));
            return;
        }

        // For example, with no region row and no city picked, the area code sent is an empty
        // string.
        presenter.login(mobileStr,codeStr, selectedCity != null ? selectedCity.areacode : "");
    }

    @OnClick(R.id.agreeView)
    public void clickagreeView() {
        // The icon's selected state is the agreement flag that clickStart reads.
        agreeIcon.setSelected(!agreeIcon.isSelected());
    }

    @OnClick(R.id.regionView)
    public void clickRegion() {
        Intent intent = new Intent(LoginActivity.this, CityActivity.class);
        // The row only becomes visible after showSmsSent sets cityList, so the list passed here is
        // the one from the latest non-empty SMS response.
        intent.putParcelableArrayListExtra("PARAM_CITY", cityList);
        ActivityNavigator.getInstance().startActivityForResult(LoginActivity.this, intent, regionRequestCode);
    }

    @OnClick(R.id.serviceBtn)
    public void clickServiceBtn() {
        // Both legal pages open in WebActivity, with the page address and title passed as extras.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("PARAM_URL", ApiUrls.serviceAgreementUrl);
        intent.putExtra("PARAM_TITLE", "服务协议");
        startActivity(intent);
    }

    @OnClick(R.id.privacyBtn)
    public void clickPrivacyBtn() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("PARAM_URL", ApiUrls.privacyPolicyUrl);
        intent.putExtra("PARAM_TITLE", "隐私政策");
        startActivity(intent);
    }

    @Override
    public void showSmsSent(SendSmsResponseModel sendSmsResponseModel) {
        // A missing or empty city list leaves the region row as it was and cityList unchanged.
        if (sendSmsResponseModel.data == null || sendSmsResponseModel.data.size() <= 0) {
            return;
        }
        regionView.setVisibility(View.VISIBLE);
        cityList = sendSmsResponseModel.data;
    }

    @Override
    public void onLoginSuccess() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // With no stored user, the screen stays open and nothing is started.
        if(userInfo == null) {
            return;
        }
        // 1 leads to IdentifyActivity, 2 to DepositActivity and any other value to MainActivity;
        // IdentifyActivity in turn sends status 2 on to DepositActivity.
        if(userInfo.verifystatus == 1){
            //未验证
            ActivityNavigator.getInstance().startActivity(this,new Intent(this, IdentifyActivity.class));
        } else if(userInfo.verifystatus == 2){
            //未缴费
            ActivityNavigator.getInstance().startActivity(this,new Intent(this, DepositActivity.class));
        } else {
            ActivityNavigator.getInstance().startActivity(this,new Intent(this, MainActivity.class));
        }
        // Closes the login screen after any of the three starts.
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }
}
