/*
 * Paints a translucent overlay over the image while the view is enabled and pressed, but only when
 * its background is a StateListDrawable. The overlay is loaded once and reused on later draws.
 */
package com.ellelio.bike.ui.widget.clickview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.ellelio.bike.R;

public class ImageView extends AppCompatImageView {

    private Drawable pressedOverlay;

    public ImageView(Context context) {
        super(context);
    }

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEnabled() && isPressed() && getBackground() instanceof StateListDrawable) {
            // A color resource passed to getDrawable yields a drawable that fills its bounds with
            // that color. It is drawn after super.onDraw, so it covers the image.
            if (pressedOverlay == null) {
                pressedOverlay = getResources().getDrawable(R.color.color_black_15);
                // The bounds are taken from the view's size on the first pressed draw.
                pressedOverlay.setBounds(0, 0, getWidth(), getHeight());
            }
            pressedOverlay.draw(canvas);
        }
    }

}
