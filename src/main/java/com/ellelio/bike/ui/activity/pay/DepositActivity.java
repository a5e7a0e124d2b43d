/*
 * Shows the deposit payment screen: it displays an amount taken from the current user's city,
 * offers a pay-method picker, and passes the chosen platform with the city's deposit, fillbalance
 * and totalfillfee to DepositPresenter.payDeposit. The displayed amount switches to 0 while
 * ZHIMAPAY is selected. initViews asks the presenter to query ZHIMAPAY, and the answer comes back
 * through showPayMethods. On success, showPaySuccess writes a verifystatus into the stored
 * UserInfo, saves it, opens RegistFinishActivity and closes this screen.
 */
package com.ellelio.bike.ui.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellelio.bike.R;
import com.ellelio.bike.bean.user.UserInfo;
import com.ellelio.bike.ui.activity.user.RegistFinishActivity;
import com.ellelio.bike.ui.widget.CommonTitleBar;
import com.ellelio.bike.ui.widget.PayMethodWidget;
import com.ellelio.bike.ui.widget.RegistTopView;
import com.ellelio.pay.PayPlatformEnum;

import unnamed.ActivityNavigator;
import unnamed.DepositPresenter;
import unnamed.PayMethodView;
import unnamed.PresenterBinding;
import unnamed.ToastUtil;
import unnamed.UserManager;

/**
 * 押金
 */
@PresenterBinding(presenter = DepositPresenter.class)
public class DepositActivity extends PayActivity<DepositPresenter> implements PayMethodView {

    /**
     * Its current selection sets both the displayed amount and the verifystatus written in
     * showPaySuccess.
     */
    @BindView(R.id.payMethod)
    public PayMethodWidget payMethodWidget;
    @BindView(R.id.moneyTxt)
    public TextView moneyTxt;
    @BindView(R.id.registTop)
    public RegistTopView registTop;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_deposit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        registTop.setRegistType(RegistTopView.RegistENUM.DEPOSIT);
        titleBar.setTheme(CommonTitleBar.THEME.THEME_TRANS);
        titleBar.setTitle(R.string.activity_deposit_title);
        titleBar.setActivity(this);

        final UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // The starting amount is the city's totalfillfee with a yuan sign in front, e.g.
        // totalfillfee 299 shows ￥299.
        moneyTxt.setText("￥" + userInfo.city.totalfillfee);
        payMethodWidget.setPayPlatformListener(new PayMethodWidget.OnPayMethodSelectedListener() {
            @Override
            public void onPayMethodSelected(PayPlatformEnum payPlatformEnum) {
                // ZHIMAPAY shows ￥0 and any other platform restores totalfillfee, so the text
                // follows the latest selection however often it changes.
                if (payPlatformEnum.equals(PayPlatformEnum.ZHIMAPAY)) {
                    moneyTxt.setText("￥" + 0);
                } else {
                    moneyTxt.setText("￥" + userInfo.city.totalfillfee);
                }
            }
        });
        // The presenter answers through showPayMethods, which calls showZhimaView on the widget.
        presenter.queryZhimaAuth();
    }

    @OnClick(R.id.depositBtn)
    public void clickDepositBtn() {
        PayPlatformEnum payPlatformEnum = payMethodWidget.getPayMethod();
        // If no platform is chosen, a toast asks the user to pick one and no payment starts.
        if (payPlatformEnum == null) {
            ToastUtil.showToast(this,getString(R.string.check_pay_platform));
            return;
        }
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // All three amounts come from city, so a missing user or city ends the click without
        // feedback.
        if (userInfo == null || userInfo.city == null) {
            return;
        }
        // All three city amounts are sent whatever the platform, and the presenter works out what
        // to charge.
        presenter.payDeposit(payPlatformEnum, userInfo.city.deposit, userInfo.city.fillbalance, userInfo.city.totalfillfee);
    }

    @Override
    public void showPaySuccess() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // ZHIMAPAY stores verifystatus 4 and any other platform stores 3. The record is saved
        // before navigating away.
        if (payMethodWidget.getPayMethod().equals(PayPlatformEnum.ZHIMAPAY)) {
            userInfo.verifystatus = 4;
        } else {
            userInfo.verifystatus = 3;
        }
        UserManager.getInstance().saveUserInfo(userInfo);
        ActivityNavigator.getInstance().startActivity(this, new Intent(this, RegistFinishActivity.class));
        // Finishing removes the deposit screen, so Back from the next screen does not return here.
        finish();
    }

    @Override
    public void showPayMethods() {
        payMethodWidget.showZhimaView();
    }
}
