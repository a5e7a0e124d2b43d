/*
 * A SwipeRefreshLayout whose spinner uses a single color resource, applied in both constructors.
 * initColorScheme is public, so it can be called again to restore that color.
 */
package com.ellelio.bike.ui.widget.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.ellelio.bike.R;

/**
 * 封装修改了SwipeRefreshLayout默认样式的控件
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public RefreshLayout(Context context) {
        super(context);
        initColorScheme();
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColorScheme();
    }

    public void initColorScheme(){
        setColorSchemeResources(R.color.color_FF2081F8);
    }

}
