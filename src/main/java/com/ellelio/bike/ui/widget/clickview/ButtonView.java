/*
 * Paints a translucent overlay over the button while it is enabled and pressed, but only when its
 * background is a StateListDrawable. The overlay drawable is loaded on the first pressed draw and
 * reused on later draws.
 */
package com.ellelio.bike.ui.widget.clickview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.ellelio.bike.R;

public class ButtonView extends AppCompatButton {

    private Drawable pressedOverlay;

    public ButtonView(Context context) {
        super(context);
    }

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The overlay is drawn after super.onDraw, so it covers both the text and the background.
        if (isEnabled() && isPressed() && getBackground() instanceof StateListDrawable) {
            if (pressedOverlay == null) {
                pressedOverlay = getResources().getDrawable(R.drawable.corner_black15);
                // The bounds come from the view's size at the first pressed draw and are kept for
                // later draws.
                pressedOverlay.setBounds(0, 0, getWidth(), getHeight());
            }
            pressedOverlay.draw(canvas);
        }
    }


}
