package com.ellelio.bike.ui.activity.user;

import android.view.View;
import android.widget.EditText;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.BaseUiActivity_ViewBinding;

import unnamed.ButtonClickListener;
import unnamed.ViewFinder;

/**
 * Binds the nickname field and the modify and clear buttons for ModifyNickActivity.
 */
public class ModifyNickActivity_ViewBinding extends BaseUiActivity_ViewBinding {
    private ModifyNickActivity target;

    private View modifyBtnView;
    private View clearBtnView;

    public ModifyNickActivity_ViewBinding(final ModifyNickActivity target, View source) {
        super(target, source);

        this.target = target;

        target.nickTxt = ViewFinder.findRequiredViewAsType(source, R.id.nickTxt, "field 'nickTxt'", EditText.class);

        // The modify button routes to clickModifyBtn, which validates before calling the
        // presenter.
        modifyBtnView = ViewFinder.findRequiredView(source, R.id.modifyBtn, "method 'clickModifyBtn'");
        modifyBtnView.setOnClickListener(new ButtonClickListener() {
            @Override
            public void doClick(View view) {
                target.clickModifyBtn();
            }
        });

        // The clear button only empties the field; nothing is sent.
        clearBtnView = ViewFinder.findRequiredView(source, R.id.clearBtn, "method 'clickClearBtn'");
        clearBtnView.setOnClickListener(new ButtonClickListener() {
            @Override
            public void doClick(View view) {
                target.clickClearBtn();
            }
        });
    }
}
