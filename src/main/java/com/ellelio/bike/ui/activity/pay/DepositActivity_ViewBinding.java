/*
 * Binds DepositActivity's views from its layout. The three fields are looked up with ButterKnife's
 * required-view helper, which fails and names the quoted field if an id is missing. The depositBtn
 * view gets a click listener that calls clickDepositBtn. The superclass constructor runs first, so
 * the base activity's own views are bound before these.
 */
package com.ellelio.bike.ui.activity.pay;

import android.view.View;
import android.widget.TextView;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.BaseUiActivity_ViewBinding;
import com.ellelio.bike.ui.widget.PayMethodWidget;
import com.ellelio.bike.ui.widget.RegistTopView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DepositActivity_ViewBinding extends BaseUiActivity_ViewBinding {
    private DepositActivity target;

    private View depositBtnView;

    public DepositActivity_ViewBinding(DepositActivity target, View source) {
        super(target, source);

        this.target = target;

        target.registTop = Utils.findRequiredViewAsType(source, R.id.registTop, "field 'registTop'", RegistTopView.class);
        target.moneyTxt = Utils.findRequiredViewAsType(source, R.id.moneyTxt, "field 'moneyTxt'", TextView.class);
        target.payMethodWidget = Utils.findRequiredViewAsType(source, R.id.payMethod, "field 'payMethodWidget'", PayMethodWidget.class);
        depositBtnView = Utils.findOptionalViewAsType(source, R.id.depositBtn, "method 'clickDepositBtn'", View.class);
        // The debouncing listener drops a click that arrives right after another, so one quick
        // double tap cannot start two deposit payments.
        depositBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickDepositBtn();
            }
        });
    }
}
