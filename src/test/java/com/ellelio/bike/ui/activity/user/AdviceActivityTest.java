/*
 * Covers the feedback list: a member's first page of threads, opening one of them, and posting a
 * new one that then appears at the top. openList is shared with the other feedback tests. It
 * builds the list, moves the clock, and waits until at least one row has arrived. Because of that
 * wait it only suits members who already have feedback.
 */
package com.ellelio.bike.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellelio.bike.Harness;
import com.ellelio.bike.R;
import com.ellelio.bike.bean.user.AdviceBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AdviceActivityTest extends Harness {
    /** The feedback list of the member signed in now, once its first page has arrived. */
    static AdviceActivity openList() throws Exception {
        AdviceActivity activity = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The wait ends on any non-empty adapter, so callers that expect an exact count must
        // assert it after openList returns.
        Harness.idleUntil(() -> activity.recycleView.getAdapter().getItemCount() > 0);
        return activity;
    }

    @Test
    public void feedbackList() throws Exception {
        Harness.paidMember("13900001124");
        AdviceActivity activity = openList();
        RecyclerView list = activity.recycleView;
        // A count of 1 means the single thread came without a load-more footer, because the page
        // was short.
        assertEquals(1, list.getAdapter().getItemCount());   // one short page, no footer
        assertEquals("还车后仍在计费", ((TextView) list.getChildAt(0).findViewById(R.id.titleTxt)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.replyTip).getVisibility());

        // Clicking a row opens AdvicePostAddActivity with that row's AdviceBean as the
        // PARAM_ADVICE extra.
        list.getChildAt(0).performClick();
        Intent thread = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdvicePostAddActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("还车后仍在计费", ((AdviceBean) thread.getParcelableExtra("PARAM_ADVICE")).title);

        Harness.click(activity, R.id.titleBarRight);
        Intent post = shadowOf(activity).getNextStartedActivity();
        Activity postScreen = Harness.start(post);
        Harness.type(postScreen, R.id.titleTxt, "车锁坏了");
        Harness.type(postScreen, R.id.contPostTxt, "10000002号车锁不上。");
        Harness.click(postScreen, R.id.postBtn);
        Harness.idleUntil(postScreen::isFinishing);
        // The post screen runs as a separate activity, so its result is handed to the list by
        // hand. Even a canceled result must reload the list, which then counts two threads with
        // the new one first.
        shadowOf(activity).receiveResult(post, Activity.RESULT_CANCELED, null);
        Harness.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("车锁坏了", ((TextView) list.getChildAt(0).findViewById(R.id.titleTxt)).getText().toString());
    }
}
