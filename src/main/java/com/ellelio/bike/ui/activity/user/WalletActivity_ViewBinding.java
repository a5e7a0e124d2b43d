/*
 * Binds WalletActivity to its layout. The balance and deposit TextViews are looked up by required
 * id, cast and stored. The recharge and refund buttons are wired through debounced listeners to
 * clickRechargeBtn and clickRefundBtn. The refund button here is the one in the activity layout,
 * while the dialog's own buttons are wired inside the activity.
 */
package com.ellelio.bike.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.BaseUiActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WalletActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  private WalletActivity target;

  private View rechargeBtn;

  private View refundBtn;

  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    super(target, source);
    this.target = target;

    target.balanceTxt = Utils.findRequiredViewAsType(source, R.id.balanceTxt, "field 'balanceTxt'", TextView.class);
    target.depositTxt = Utils.findRequiredViewAsType(source, R.id.depositTxt, "field 'depositTxt'", TextView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.rechargeBtn, "method 'clickRechargeBtn'");
    rechargeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRechargeBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.refundBtn, "method 'clickRefundBtn'");
    refundBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRefundBtn();
      }
    });
  }
}
