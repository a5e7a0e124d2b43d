/*
 * Fills ModifyNickActivity's nickname field from the source view and wires its modify and clear
 * buttons to clickModifyBtn and clickClearBtn, after the superclass binds the fields it shares.
 */
package com.ellelio.bike.ui.activity.user;

import android.view.View;
import android.widget.EditText;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.BaseUiActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModifyNickActivity_ViewBinding extends BaseUiActivity_ViewBinding {
    private ModifyNickActivity target;

    private View modifyBtnView;
    private View clearBtnView;

    public ModifyNickActivity_ViewBinding(final ModifyNickActivity target, View source) {
        super(target, source);

        this.target = target;

        // Required lookup with a type check: a missing view or one that is not an EditText stops
        // binding with an error naming nickTxt.
        target.nickTxt = Utils.findRequiredViewAsType(source, R.id.nickTxt, "field 'nickTxt'", EditText.class);

        modifyBtnView = Utils.findRequiredView(source, R.id.modifyBtn, "method 'clickModifyBtn'");
        // The debouncing listener drops repeat taps until its posted reset runs, so a double tap
        // does not send two modify requests.
        modifyBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickModifyBtn();
            }
        });

        clearBtnView = Utils.findRequiredView(source, R.id.clearBtn, "method 'clickClearBtn'");
        clearBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickClearBtn();
            }
        });
    }
}
