/*
 * Walks the trip history screen for a paid member: the first page, paging, pull-to-refresh, the
 * month picker, the guide link and opening one trip. Adapter counts include the load-more footer,
 * so the first page reads as 21, which is 20 trips plus the footer. The month shown by the date
 * picker is compared with yyyy-MM strings that the test builds from today's calendar.
 */
package com.ellelio.bike.ui.activity.trip;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellelio.bike.Harness;
import com.ellelio.bike.R;
import com.ellelio.bike.bean.trip.TripBean;
import com.ellelio.bike.ui.activity.user.UseGuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TripActivityTest extends Harness {
    /**
     * Reads the first matching TextView under any view, so it serves both the date picker and,
     * through the RecyclerView, the first bound row.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void tripHistory() throws Exception {
        Harness.paidMember("13900001120");
        TripActivity activity = Robolectric.buildActivity(TripActivity.class).setup().get();
        RecyclerView list = activity.recyclerView;
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), text(activity.datePick, R.id.dateTxt));
        // Advancing 300 ms first lets any main-looper tasks posted with that much delay during
        // setup run before the wait for the first page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Harness.idleUntil(() -> list.getAdapter().getItemCount() == 21);
        assertEquals("已完成", text(list, R.id.statusTxt));
        // Scrolling to position 20, the footer, triggers load more, and the count grows to 25.
        list.scrollToPosition(20);
        Harness.idleUntil(() -> list.getAdapter().getItemCount() == 25);
        // Back at the top after one idle pass, pull-to-refresh replaces the grown list with a
        // single page, 21 items again.
        list.scrollToPosition(0);
        Harness.idleUntil(() -> true);
        Harness.pullToRefresh(activity.refreshLayout);
        Harness.idleUntil(() -> list.getAdapter().getItemCount() == 21);

        Harness.click(activity, R.id.dateTxt);
        Harness.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView months = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // Row 0 of the month list is cancel and row 1 the current month, so row 2 selects the
        // month before; the date text is then checked against today minus one month.
        shadowOf(months).performItemClick(2);   // the month before (row 0 is cancel)
        Harness.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        Calendar before = Calendar.getInstance();
        before.add(Calendar.MONTH, -1);
        assertEquals(new SimpleDateFormat("yyyy-MM").format(before.getTime()), text(activity.datePick, R.id.dateTxt));

        Harness.click(activity, R.id.titleBarRight);
        assertEquals(UseGuideActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The row click is made with READ_PHONE_STATE granted to the application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TripDetailActivity.class.getName(), detail.getComponent().getClassName());
        TripBean trip = detail.getParcelableExtra("PARAM_TRIPBEAN");
        // The parcelled trip must have the same recordid as the adapter's first item, so the row
        // passes its own bean to the detail screen.
        assertEquals(((TripBean) ((BaseQuickAdapter) list.getAdapter()).getItem(0)).recordid, trip.recordid);
    }
}
