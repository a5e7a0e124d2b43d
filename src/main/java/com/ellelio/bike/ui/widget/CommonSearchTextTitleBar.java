/*
 * Inflates a search-style bar into itself and routes its two taps: the left button finishes the
 * attached activity, and the search text calls the listener. Each tap does nothing until
 * setActivity or setBarOnClickListener has been called.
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
 * Title bar whose middle is a search box: a tap on the box goes to the listener, back finishes
 * the attached activity.
 */
public class CommonSearchTextTitleBar extends FrameLayout {

    public enum THEME {
        // 白色背景
        THEME_WHITE
    }

    public interface OnBarClickListener {
        void onBarClick();
    }

    private TextView searchView;
    private Activity activity;
    private OnBarClickListener listener;

    public CommonSearchTextTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_search_title_bar, this);
        searchView = (TextView) findViewById(R.id.searchBarText);
        // Calls finish() directly, so the activity's onBackPressed, and any back interception in
        // it, is skipped.
        findViewById(R.id.searchBarLeft).setOnClickListener(v -> {
            if (activity != null) {
                activity.finish();
            }
        });
        searchView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBarClick();
            }
        });
    }

    public void setTheme(THEME theme) {
        if (theme == THEME.THEME_WHITE) {
            // Colours this bar itself; THEME_WHITE is the only theme.
            setBackgroundResource(R.color.white);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setBarOnClickListener(OnBarClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        // Sets the text shown in the search box; there is no separate title view.
        searchView.setText(title);
    }
}
