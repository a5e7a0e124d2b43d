/*
 * Opens the coupon screen from the main screen's card button for a paid member, then checks the
 * first coupon title once the list holds its three items.
 */
package com.ellelio.bike.ui.activity.coupon;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ellelio.bike.Harness;
import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CouponActivityTest extends Harness {
    @Test
    public void couponsFromMainScreen() throws Exception {
        Harness.paidMember("13900001123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.click(main, R.id.cardBtn);
        Intent next;
        // Started intents are taken one by one until the CouponActivity intent comes up, since
        // other intents can be queued before it.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(CouponActivity.class.getName()));
        CouponActivity activity = (CouponActivity) Harness.start(next);
        // The main looper's clock is advanced by 300 ms so posts delayed on opening can run before
        // the wait for the three items.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Harness.idleUntil(() -> activity.recyclerView.getAdapter().getItemCount() == 3);   // one short page, no footer
        TextView title = activity.recyclerView.getChildAt(0).findViewById(R.id.couponTitle);
        assertEquals("1元骑行券", title.getText().toString());
    }
}
