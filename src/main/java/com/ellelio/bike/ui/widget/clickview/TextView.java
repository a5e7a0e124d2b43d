/*
 * Paints a translucent overlay over the text while the view is enabled and pressed, but only when
 * its background is a StateListDrawable. The overlay is loaded once and reused on later draws.
 */
package com.ellelio.bike.ui.widget.clickview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ellelio.bike.R;

public class TextView extends AppCompatTextView {

    private Drawable pressedOverlay;

    public TextView(Context context) {
        super(context);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEnabled() && isPressed() && getBackground() instanceof StateListDrawable) {
            // The color resource becomes a drawable that fills its bounds. Drawing it after
            // super.onDraw places it above the text.
            if (pressedOverlay == null) {
                pressedOverlay = getResources().getDrawable(R.color.color_black_15);
                // The bounds are fixed to the view's size on the first pressed draw.
                pressedOverlay.setBounds(0, 0, getWidth(), getHeight());
            }
            pressedOverlay.draw(canvas);
        }
    }

}
