/*
 * Binds ScanActivity's title bar, preview surface and finder overlay as required views, and gives
 * lightBtn a listener that ignores repeat taps and calls clickLightBtn. Unlike the pay bindings,
 * it implements Unbinder itself. unbind clears each bound field, removes the listener and drops
 * the target reference, so the activity keeps no views from this binding.
 */
package com.ellelio.bike.ui.activity.scan;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.widget.CommonTitleBar;
import com.google.zxing.client.android.ViewfinderView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScanActivity_ViewBinding implements Unbinder {
    private ScanActivity target;

    private View lightBtnView;

    public ScanActivity_ViewBinding(ScanActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'surfaceView'", SurfaceView.class);
        target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
        // A double tap on the light button counts as one tap, so one tap calls changeLight only
        // once.
        lightBtnView = Utils.findOptionalViewAsType(source, R.id.lightBtn, "method 'clickLightBtn'", View.class);
        lightBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickLightBtn();
            }
        });
    }

    @Override
    public void unbind() {
        target.titleBar = null;
        target.surfaceView = null;
        target.viewfinderView = null;
        // Removing the listener before nulling the field stops a late click from calling into the
        // activity after unbind.
        lightBtnView.setOnClickListener(null);
        lightBtnView = null;
        // target is cleared last because the lines above still write through it.
        target = null;
    }
}
