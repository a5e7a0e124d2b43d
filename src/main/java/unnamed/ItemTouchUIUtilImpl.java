/*
 * Draws RecyclerView items that are being dragged or swiped by shifting the view by dX and dY, and
 * on API 21 and up lifts the active item above its siblings. onDraw saves the view's prior
 * elevation in a view tag the first time the item is active. clearView puts that elevation back,
 * clears the tag and resets the translation. A single shared instance is created in the static
 * block.
 */
package unnamed;

import android.graphics.Canvas;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchUIUtil;
import android.view.View;

import com.ellelio.bike.R;

/**
 * This class is the Lollipop and after implementation of the ItemTouchUIUtil. For elevation on
 * Lollipop(SDK >= 21), when an item is active, elevate it above all other items; when an item is
 * cleared, restore the previous elevation.
 */
class ItemTouchUIUtilImpl implements ItemTouchUIUtil {
    /**
     * Shared by all callers; per-view state lives in view tags, not in this object.
     */
    static final ItemTouchUIUtil instance;

    static {
        instance = new ItemTouchUIUtilImpl();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView recyclerView, View view,
                       float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (Build.VERSION.SDK_INT >= 21 && isCurrentlyActive) {
            final Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
            // A null tag means the view has not been lifted yet in this interaction, so its
            // elevation is saved and raised once. Later frames skip this step, which keeps the
            // saved original intact. If siblings sit at 2 and 4, the view is raised to 5.
            if (originalElevation == null) {
                final Float elevation = ViewCompat.getElevation(view);
                // findMaxElevation skips the view itself, so the view's own raised value does not
                // make later lifts climb.
                final float newElevation = 1f + findMaxElevation(recyclerView, view);
                ViewCompat.setElevation(view, newElevation);
                view.setTag(R.id.item_touch_helper_previous_elevation, elevation);
            }
        }
        // The translation is applied on every frame and every API level, whether or not the item
        // is active.
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

    private static float findMaxElevation(RecyclerView recyclerView, View itemView) {
        final int childCount = recyclerView.getChildCount();
        // Starts at 0, so with no other children, or all of them flat, the active view is raised
        // to 1.
        float max = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.getChildAt(i);
            if (child == itemView) {
                continue;
            }
            final float elevation = ViewCompat.getElevation(child);
            if (elevation > max) {
                max = elevation;
            }
        }
        return max;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView recyclerView,
                           View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    }

    @Override
    public void clearView(View view) {
        if (Build.VERSION.SDK_INT >= 21) {
            final Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
            // Only a Float tag is restored. The tag is cleared either way, so the next onDraw
            // saves a fresh elevation.
            if (tag != null && tag instanceof Float) {
                ViewCompat.setElevation(view, (Float) tag);
            }
            view.setTag(R.id.item_touch_helper_previous_elevation, null);
        }

        // Returns the view to its laid-out position after a drag or swipe.
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }

    @Override
    public void onSelected(View view) {
    }
}
