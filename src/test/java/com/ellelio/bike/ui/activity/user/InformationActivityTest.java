/*
 * Tests the paged message list and its unread dot. open logs a member in, builds the screen, keeps
 * its RecyclerView in the list field, and waits for the first page: 20 rows plus the load-more
 * footer. For these members the second page holds three rows, fewer than a page. So the count
 * settles at 23 with no footer, and scrolling further loads nothing until a refresh.
 */
package com.ellelio.bike.ui.activity.user;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellelio.bike.Harness;
import com.ellelio.bike.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class InformationActivityTest extends Harness {
    /**
     * Set by open, which every test calls before using it or title.
     */
    private RecyclerView list;

    private InformationActivity open(String phone) throws Exception {
        Harness.login(phone, "杭州市");
        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Harness.idleUntil(() -> list.getAdapter().getItemCount() == 21);   // 20 rows and the load-more footer
        return activity;
    }

    private String title(int row) {
        // Takes a child index, so it only reaches rows the RecyclerView has laid out.
        return ((TextView) list.getChildAt(row).findViewById(R.id.titleTxt)).getText().toString();
    }

    @Test
    public void messagesPageByPageWithUnreadDot() throws Exception {
        open("13900001101");
        assertEquals("系统通知1", title(0));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.redTip).getVisibility());
        list.scrollToPosition(20);
        Harness.idleUntil(() -> list.getAdapter().getItemCount() == 23);
        list.scrollToPosition(22);
        Harness.idleUntil(() -> true);
        // After scrolling to the end, the last laid-out child is message 23, whose dot must be
        // invisible.
        assertEquals("系统通知23", title(list.getChildCount() - 1));
        assertEquals(View.INVISIBLE, list.getChildAt(list.getChildCount() - 1).findViewById(R.id.redTip).getVisibility());
    }

    @Test
    public void shortPageStopsLoadMoreAndRefreshEnablesIt() throws Exception {
        InformationActivity activity = open("13900001102");
        list.scrollToPosition(20);
        Harness.idleUntil(() -> list.getAdapter().getItemCount() == 23);   // 3 rows, no footer: the last page
        list.scrollToPosition(22);
        Harness.idleUntil(() -> true);
        // A second scroll to the end leaves the count at 23, showing that the short page switched
        // load more off.
        assertEquals(23, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        Harness.idleUntil(() -> true);
        // Refresh brings back a single page with its footer, which must switch load more on again,
        // so the next scroll to the end reaches 23 once more.
        Harness.pullToRefresh(activity.refreshLayout);
        Harness.idleUntil(() -> list.getAdapter().getItemCount() == 21);
        list.scrollToPosition(20);
        Harness.idleUntil(() -> list.getAdapter().getItemCount() == 23);
    }
}
