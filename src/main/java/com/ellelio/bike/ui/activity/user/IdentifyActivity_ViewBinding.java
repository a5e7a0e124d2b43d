/*
 * Fills IdentifyActivity's top view and its two text fields from the source view, and wires the
 * identify button to clickIdentifyBtn. The superclass binds the fields it shares first. The
 * lookups are required, so a missing view stops binding with an error naming the field or method.
 */
package com.ellelio.bike.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.BaseUiActivity_ViewBinding;
import com.ellelio.bike.ui.widget.RegistTopView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IdentifyActivity_ViewBinding extends BaseUiActivity_ViewBinding {
    private IdentifyActivity target;

    /**
     * Holds the identify button whose listener is set in the constructor.
     */
    private View identifyBtnView;

    public IdentifyActivity_ViewBinding(final IdentifyActivity target, View source) {
        super(target, source);

        this.target = target;

        target.registTop = Utils.findRequiredViewAsType(source, R.id.registTop, "field 'registTop'", RegistTopView.class);
        target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
        target.idTxt = Utils.findRequiredViewAsType(source, R.id.idTxt, "field 'idTxt'", TextView.class);

        identifyBtnView = Utils.findRequiredView(source, R.id.identifyBtn, "method 'clickIdentifyBtn'");
        // DebouncingOnClickListener drops repeat clicks until its posted reset runs, so a quick
        // double tap calls verifyIdentity only once.
        identifyBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickIdentifyBtn();
            }
        });
    }
}
