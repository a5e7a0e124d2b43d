/*
 * Fills LoginActivity's text fields, countdown button, region row and agreement icon from the
 * source view, and wires five clickable views to the activity's click methods. The region row is
 * both a field and a click target, so a single lookup serves both. Each listener is a
 * DebouncingOnClickListener that calls the matching method on target; target is final so the
 * anonymous listeners can use it.
 */
package com.ellelio.bike.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.BaseUiActivity_ViewBinding;
import com.ellelio.bike.ui.widget.CountdownView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding extends BaseUiActivity_ViewBinding {
    private LoginActivity target;

    /**
     * These five references hold the views whose click listeners are set in the constructor.
     */
    private View regionViewRef;
    private View startBtnRef;
    private View agreeViewRef;
    private View serviceBtnRef;
    private View privacyBtnRef;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The lookup message names both the field and the method, so an error for a missing
        // regionView points to both uses.
        target.regionView = view = Utils.findRequiredView(source, R.id.regionView, "field 'regionView' and method 'clickRegion'");
        regionViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickRegion();
            }
        });

        // Views used only as fields go through findRequiredViewAsType, which also checks the type
        // and fails with an error naming the field.
        target.mobileTxt = Utils.findRequiredViewAsType(source, R.id.phoneTxt, "field 'mobileTxt'", TextView.class);
        target.codeTxt = Utils.findRequiredViewAsType(source, R.id.codeTxt, "field 'codeTxt'", TextView.class);
        target.countdownView = Utils.findRequiredViewAsType(source, R.id.codeBtn, "field 'countdownView'", CountdownView.class);
        target.regionTxt = Utils.findRequiredViewAsType(source, R.id.regionTxt, "field 'regionTxt'", TextView.class);
        target.agreeIcon = Utils.findRequiredViewAsType(source, R.id.agreeIcon, "field 'agreeIcon'", ImageView.class);

        // Views used only for clicks are looked up as plain Views, since no field receives them.
        startBtnRef = Utils.findRequiredView(source, R.id.startBtn, "method 'clickStart'");
        startBtnRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickStart();
            }
        });

        // Each tap on the agreement view toggles the icon; debouncing keeps a quick double tap
        // from toggling it twice.
        agreeViewRef = Utils.findRequiredView(source, R.id.agreeView, "method 'clickagreeView'");
        agreeViewRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickagreeView();
            }
        });

        serviceBtnRef = Utils.findRequiredView(source, R.id.serviceBtn, "method 'clickServiceBtn'");
        serviceBtnRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickServiceBtn();
            }
        });

        privacyBtnRef = Utils.findRequiredView(source, R.id.privacyBtn, "method 'clickPrivacyBtn'");
        privacyBtnRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickPrivacyBtn();
            }
        });
    }
}
