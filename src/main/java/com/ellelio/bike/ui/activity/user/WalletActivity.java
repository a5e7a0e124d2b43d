/*
 * Wallet screen that shows the balance and deposit of the stored user. The title bar's right text
 * opens the consume details, recharge is started for a result, and refund goes through a
 * confirmation dialog. Coming back from recharge with the matching request code makes the
 * presenter reload member info, and a successful member result closes the refund dialog.
 */
package com.ellelio.bike.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellelio.bike.R;
import com.ellelio.bike.bean.user.UserInfo;
import com.ellelio.bike.ui.activity.common.MvpActivity;
import com.ellelio.bike.ui.activity.pay.RechargeActivity;
import com.ellelio.bike.ui.widget.CommonTitleBar;
import com.ellelio.framework.http.bean.ResponseModel;
import com.ellelio.framework.http.exception.ClientException;

import unnamed.ActivityNavigator;
import unnamed.AnimatedDialog;
import unnamed.MemberPresenter;
import unnamed.MemberView;
import unnamed.PresenterBinding;
import unnamed.UserManager;

@PresenterBinding(presenter = MemberPresenter.class)
public class WalletActivity extends MvpActivity<MemberPresenter>
    implements MemberView {

  /**
   * The recharge launch and onActivityResult use this same code, and the reload only happens when
   * the two match.
   */
  private final int rechargeRequestCode = 1000;

  @BindView(R.id.balanceTxt)
  public TextView balanceTxt;

  @BindView(R.id.depositTxt)
  public TextView depositTxt;

  private AnimatedDialog refundDialog;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void initViews() {
    titleBar.setActivity(this);
    titleBar.setTitle(R.string.activity_wallet_title).setRightText("收支明细")
        .setRightVisibility(View.VISIBLE)
        .setOnTitleBarClickListener(new CommonTitleBar.OnTitleBarClickListener() {
          @Override
          public void onRightClick() {
            ActivityNavigator.getInstance().startActivity(WalletActivity.this,
                new Intent(WalletActivity.this, ConsumeActivity.class));
          }

          @Override
          public void onLeftClick() {

          }
        });
  }

  @Override
  public void initData() {
    super.initData();
    UserInfo userInfo = UserManager.getInstance().getUserInfo();
    if (userInfo != null) {
      // The deposit is joined into the label as Java prints it. The balance goes through
      // Double.toString, so 12.5 shows as "12.5" and 10 shows as "10.0".
      depositTxt.setText("押金: " + userInfo.deposit + "元");
      balanceTxt.setText(Double.toString(userInfo.availablebalance));
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Reload member info after returning from the recharge screen
    if (requestCode == rechargeRequestCode) {
      presenter.loadMemberInfo();
    }
  }

  @OnClick(R.id.rechargeBtn)
  public void clickRechargeBtn() {
    ActivityNavigator.getInstance().startActivityForResult(this,
        new Intent(this, RechargeActivity.class), rechargeRequestCode);
  }

  @OnClick(R.id.refundBtn)
  public void clickRefundBtn() {
    // The dialog and its listeners are built on the first tap and then kept, so later taps only
    // show it again.
    if (refundDialog == null) {
      View refundView = LayoutInflater.from(this).inflate(R.layout.dialog_refund, null);
      refundDialog = AnimatedDialog.create(this, refundView);
      refundView.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          refundDialog.dismiss();
        }
      });
      refundView.findViewById(R.id.refundBtn).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The confirm button does not close the dialog itself. The dialog stays open until
          // showMemberResult sees a successful result.
          presenter.refund();
        }
      });
    }
    refundDialog.show();
  }

  @Override
  public void showMemberResult(ResponseModel responseModel, ClientException e) {
    // A null or failed result leaves the dialog as it is, and the exception is not used.
    if (responseModel != null && responseModel.isSuccess()) {
      refundDialog.dismiss();
    }
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_wallet;
  }

}
