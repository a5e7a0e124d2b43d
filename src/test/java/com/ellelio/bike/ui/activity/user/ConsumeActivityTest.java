/*
 * Walks the transaction record screen for a paid member: this month's first page, one load-more,
 * the month picker and an empty month. The adapter counts a load-more footer while more pages may
 * follow. So 21 is 20 records plus the footer, and 22 is all 22 records with the footer gone.
 * Months are compared as yyyy-MM strings built from the calendar in the CHINA locale.
 */
package com.ellelio.bike.ui.activity.user;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelio.bike.Harness;
import com.ellelio.bike.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ConsumeActivityTest extends Harness {
    /** This month's first page, load more at its end, the months from GetDateList, an empty month's empty view. */
    @Test
    public void transactionRecords() throws Exception {
        Harness.paidMember("13800001901");
        ConsumeActivity consume = Robolectric.buildActivity(ConsumeActivity.class).setup().get();
        RecyclerView list = consume.findViewById(R.id.recyclerView);
        TextView month = consume.findViewById(R.id.datePick).findViewById(R.id.dateTxt);
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        assertEquals(format.format(cal.getTime()), month.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        idleUntil(() -> list.getAdapter().getItemCount() == 21);   // 20 rows and the load-more footer
        assertEquals("押金", ((TextView) list.getChildAt(0).findViewById(R.id.statusTxt)).getText().toString());
        // The first row is the deposit, with its amount shown as a decimal string.
        assertEquals("219.0", ((TextView) list.getChildAt(0).findViewById(R.id.moneyTxt)).getText().toString());

        list.scrollToPosition(19);
        // Scrolling to row 19 loads the second page; the two missing records arrive and, being
        // fewer than a page, end paging.
        idleUntil(() -> list.getAdapter().getItemCount() == 22);   // 21 top-ups and the deposit, no footer

        month.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView months = picker.findViewById(R.id.list);
        // The picker lists seven rows. Row 4 holds the month three back, checked in the row's own
        // text and again in the date text after the click.
        assertEquals(7, months.getCount());
        cal.add(Calendar.MONTH, -3);
        assertEquals(format.format(cal.getTime()), months.getAdapter().getView(4, null, months).<TextView>findViewById(R.id.itemTxt).getText().toString());
        shadowOf(months).performItemClick(4);
        assertEquals(format.format(cal.getTime()), month.getText().toString());
        // An empty month leaves exactly one adapter item and one child: the empty view showing the
        // no-record text, not a footer.
        idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("暂无记录", ((TextView) list.getChildAt(0)).getText().toString());
    }
}
