/*
 * Sets BaseUiActivity's titleBar from the layout when constructed and clears it again on unbind.
 */
package com.ellelio.bike.ui.activity.common;

import android.view.View;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.widget.CommonTitleBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the optional title bar shared by every screen.
 */
public class BaseUiActivity_ViewBinding implements Unbinder {
    private BaseUiActivity target;

    public BaseUiActivity_ViewBinding(BaseUiActivity target, View source) {
        this.target = target;

        // This is an optional lookup: a layout without R.id.titleBar leaves titleBar null instead
        // of failing the binding.
        target.titleBar = Utils.findOptionalViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    }

    @Override
    public void unbind() {
        target.titleBar = null;
    }
}
