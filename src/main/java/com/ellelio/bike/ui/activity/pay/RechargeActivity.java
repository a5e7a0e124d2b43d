/*
 * Runs the balance top-up screen: the user picks an amount from a bottom dialog filled with values
 * from the presenter, picks a pay platform, and taps recharge so that RechargePresenter creates an
 * order. The amount list loads the first time it is needed. The first tap on the amount row asks
 * the presenter, whose showRechargeOptions stores the list and opens the dialog, and later taps
 * reuse that list. The chosen amount is kept only as the text of moneyTxt, and clickRechargeBtn
 * parses it back to an int. Payment flow and result handling come from PayActivity, and a
 * successful payment closes the screen.
 */
package com.ellelio.bike.ui.activity.pay;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellelio.bike.R;
import com.ellelio.bike.bean.user.UserInfo;
import com.ellelio.bike.ui.widget.PayMethodWidget;
import com.ellelio.pay.PayPlatformEnum;

import java.util.List;

import unnamed.AnimatedDialog;
import unnamed.PayRecordView;
import unnamed.PresenterBinding;
import unnamed.RechargePresenter;
import unnamed.ToastUtil;
import unnamed.UserManager;

@PresenterBinding(presenter = RechargePresenter.class)
public class RechargeActivity extends PayActivity<RechargePresenter> implements PayRecordView {

    @BindView(R.id.payMethod)
    PayMethodWidget payMethodWidget;
    @BindView(R.id.moneyTxt)
    TextView moneyTxt;

    /**
     * Null until showRechargeOptions runs. The dialog items are built from this list.
     */
    private List<Integer> moneyList;
    /**
     * Built on the first call to showMoneyDialog and reused after that. Its items come from the
     * list as it was at that moment, so a later showRechargeOptions with new data does not rebuild
     * them.
     */
    private AnimatedDialog moneyDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initViews() {
        titleBar.setActivity(this);
        titleBar.setTitle(R.string.activity_recharge_title);
    }

    @OnClick(R.id.moneyView)
    public void clickMoneyView() {
        // A null or empty list starts a load, and the dialog then opens from showRechargeOptions
        // instead of here.
        if (moneyList == null || moneyList.isEmpty()) {
            presenter.loadRechargeList();
        } else {
            showMoneyDialog();
        }
    }

    @OnClick(R.id.rechargeBtn)
    public void clickRechargeBtn() {
        String money = moneyTxt.getText().toString();
        // Only a dialog item writes moneyTxt, so empty text means no amount has been picked yet.
        if (TextUtils.isEmpty(money)) {
            ToastUtil.showToast(this,getString(R.string.check_recharge_money));
            return;
        }
        PayPlatformEnum payPlatformEnum = payMethodWidget.getPayMethod();
        if (payPlatformEnum == null) {
            ToastUtil.showToast(this,getString(R.string.check_pay_platform));
            return;
        }
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // With no stored user the tap does nothing.
        if (userInfo == null) {
            return;
        }
        // The text is an item's tag, the String form of an Integer from the list, so parsing gives
        // the same number back, e.g. "50" becomes 50.
        presenter.createRechargeOrder(payPlatformEnum, Integer.parseInt(money));
    }

    private void showMoneyDialog() {
        if (moneyDialog == null) {
            View moneyView = LayoutInflater.from(this).inflate(R.layout.dialog_recharge_money, null);
            moneyDialog = AnimatedDialog.create(this, moneyView);
            LinearLayout moneyLayout = moneyView.findViewById(R.id.moneyView);
            for (Integer money : moneyList) {
                View itemView = LayoutInflater.from(this).inflate(R.layout.dialog_recharge_money_item, null);
                TextView moneyItem = itemView.findViewById(R.id.itemTxt);
                moneyItem.setText(String.valueOf(money));
                // The tag holds the amount as text, so the listener reads it from the clicked view
                // and copies it into moneyTxt.
                itemView.setTag(String.valueOf(money));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moneyTxt.setText((String) v.getTag());
                        moneyDialog.dismiss();
                    }
                });
                moneyLayout.addView(itemView);
            }

            // Cancel only closes the dialog and leaves any earlier amount in moneyTxt.
            moneyView.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moneyDialog.dismiss();
                }
            });
        }

        // Keeps an already visible dialog from being shown a second time.
        if (!moneyDialog.isShowing()) {
            moneyDialog.showFromBottom();
        }
    }

    @Override
    public void showPaySuccess() {
        // Leaving the screen once the payment has succeeded.
        finish();
    }

    @Override
    public void showRechargeOptions(List<Integer> data) {
        // Storing the list first lets later taps on moneyView open the dialog without another
        // load.
        moneyList = data;
        showMoneyDialog();
    }


}
