/*
 * Binds RechargeActivity's amount text and pay-method widget as required views. It connects two
 * clickable views to their handlers through listeners that ignore repeat taps: moneyView goes to
 * clickMoneyView and rechargeBtn goes to clickRechargeBtn. The base binding constructor runs first
 * for the shared activity views.
 */
package com.ellelio.bike.ui.activity.pay;

import android.view.View;
import android.widget.TextView;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.BaseUiActivity_ViewBinding;
import com.ellelio.bike.ui.widget.PayMethodWidget;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RechargeActivity_ViewBinding extends BaseUiActivity_ViewBinding {
    private RechargeActivity target;

    private View moneyViewBtn;
    private View rechargeBtnView;

    public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.payMethodWidget = Utils.findRequiredViewAsType(source, R.id.payMethod, "field 'payMethodWidget'", PayMethodWidget.class);
        target.moneyTxt = Utils.findRequiredViewAsType(source, R.id.moneyTxt, "field 'moneyTxt'", TextView.class);
        // This moneyView is in the activity layout. The dialog layout has its own moneyView
        // container, which showMoneyDialog looks up on the inflated dialog view.
        moneyViewBtn = Utils.findOptionalViewAsType(source, R.id.moneyView, "method 'clickMoneyView'", View.class);
        moneyViewBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickMoneyView();
            }
        });
        // Because repeat taps are dropped, one quick double tap on recharge creates only one
        // order.
        rechargeBtnView = Utils.findOptionalViewAsType(source, R.id.rechargeBtn, "method 'clickRechargeBtn'", View.class);
        rechargeBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickRechargeBtn();
            }
        });
    }
}
