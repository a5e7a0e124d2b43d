/*
 * Shows a count as a badge: a count below 10 gets a circular background and a 16dp width, any
 * larger count a rounded one and a 24dp width, and counts above 99 read 99+.
 */
package com.ellelio.bike.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ellelio.bike.R;

import unnamed.AppUtils;

public class NumView extends AppCompatTextView {

    public NumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    public void setNum(int num) {
        // The cast requires that the view already has layout params of a MarginLayoutParams type,
        // so call this only after the view sits in a parent. The width is changed in place on that
        // object.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this
                .getLayoutParams();

        // Zero and negative counts also fall here and get the circle; 100 and up take the 24dp
        // shape with the text 99+.
        if (num < 10) {
            this.setBackgroundResource(R.drawable.circle_fd3d30);
            params.width = AppUtils.dpToPx(getContext(), 16.0F);
        } else {
            this.setBackgroundResource(R.drawable.corner_fd3d30);
            params.width = AppUtils.dpToPx(getContext(), 24.0F);
        }
        // Up to 99 the number itself is shown; larger numbers show as "99+".
        if (num <= 99) {
            this.setText(String.valueOf(num));
        } else {
            this.setText("99+");
        }
    }
}
