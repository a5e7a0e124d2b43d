/*
 * Loads the usage guide list and waits until it holds exactly two rows, the first with its
 * expected title. Tapping each row must open WebActivity with a complete address in PARAM_URL.
 */
package com.ellelio.bike.ui.activity.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ellelio.bike.Harness;
import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class UseGuideActivityTest extends Harness {
    @Test
    public void useGuidesOpenTheirPages() throws Exception {
        UseGuideActivity activity = Robolectric.buildActivity(UseGuideActivity.class).setup().get();
        RecyclerView list = activity.recycleView;
        Harness.idleUntil(() -> list.getChildCount() == 2);
        assertEquals("如何租车还车", ((TextView) list.getChildAt(0).findViewById(R.id.nameTxt)).getText().toString());
        for (int row = 0; row < 2; row++) {   // a relative link, then an absolute one
            list.getChildAt(row).performClick();
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            // Both link forms end up as absolute addresses on the configured base URL, with the id
            // equal to the row number plus one: row 0 gives id=1.
            assertEquals("http://localhost:18080/AppApi/BaseDataInfo/UserGuide?id=" + (row + 1), web.getStringExtra("PARAM_URL"));
        }
    }
}
