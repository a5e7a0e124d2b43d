/*
 * Inflates the title-bar layout into itself and keeps its left, title and right text views.
 * Setters return the bar so calls can chain, as in titleBar.setActivity(this).setTitle(...). A tap
 * on the left button reaches the attached activity's onBackPressed, while a tap on the right
 * button reaches only the listener.
 */
package com.ellelio.bike.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellelio.bike.R;

/**
 * Screen title bar: a back button on the left, the title, and an optional text or icon button on
 * the right.
 */
public class CommonTitleBar extends FrameLayout {

    public enum THEME {
        // 透明背景
        THEME_TRANS
    }

    public interface OnTitleBarClickListener {
        void onLeftClick();

        void onRightClick();
    }

    private TextView leftView, titleView, rightView;
    private Activity activity;
    /**
     * Hears both taps; when null, only the built-in back action runs.
     */
    private OnTitleBarClickListener listener;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_common_title_bar, this);
        leftView = (TextView) findViewById(R.id.titleBarLeft);
        titleView = (TextView) findViewById(R.id.titleBarTitle);
        rightView = (TextView) findViewById(R.id.titleBarRight);
        // The listener hears the click first; then the attached activity goes back, so its
        // interceptBackKey applies.
        leftView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftClick();
            }
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightClick();
            }
        });
    }

    public CommonTitleBar setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public CommonTitleBar setTitle(int resId) {
        titleView.setText(resId);
        return this;
    }

    public CommonTitleBar setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public CommonTitleBar setRightText(String text) {
        rightView.setText(text);
        // Leaves visibility unchanged, unlike setRightIcon; call setRightVisibility as well if the
        // view starts hidden.
        return this;
    }

    public CommonTitleBar setRightIcon(int drawableRes) {
        // The icon sits at the left of the right view's text, and the view is made visible.
        rightView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        rightView.setVisibility(VISIBLE);
        return this;
    }

    public CommonTitleBar setRightVisibility(int visibility) {
        rightView.setVisibility(visibility);
        return this;
    }

    public CommonTitleBar setLeftVisibility(int visibility) {
        leftView.setVisibility(visibility);
        return this;
    }

    public CommonTitleBar setOnTitleBarClickListener(OnTitleBarClickListener listener) {
        this.listener = listener;
        return this;
    }

    public CommonTitleBar setTheme(THEME theme) {
        if (theme == THEME.THEME_TRANS) {
            // Child 0 is the layout root inflated in the constructor, so that root, not this
            // frame, turns transparent.
            getChildAt(0).setBackgroundResource(R.color.transparent);
        }
        return this;
    }
}
