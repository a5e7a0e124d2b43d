/*
 * Binds the view with id webview to WebActivity.mWebView after the base class binding runs. Butter
 * Knife throws when the layout has no such view of type WebView.
 */
package com.ellelio.bike.ui.activity.web;

import android.view.View;
import android.webkit.WebView;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.BaseUiActivity_ViewBinding;

import butterknife.internal.Utils;

public class WebActivity_ViewBinding extends BaseUiActivity_ViewBinding {
    private WebActivity target;

    public WebActivity_ViewBinding(WebActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    }

}
