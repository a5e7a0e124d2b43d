/*
 * Opens one feedback thread from the list and appends a follow-up to it. open passes the
 * AdviceBean as the PARAM_ADVICE extra and waits until the reply text is filled, because the
 * thread's texts arrive after setup. An empty follow-up is refused with a toast. Once a follow-up
 * is posted the screen finishes, and reopening the same thread shows the original question and the
 * follow-up joined by a newline.
 */
package com.ellelio.bike.ui.activity.user;

import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellelio.bike.Harness;
import com.ellelio.bike.R;
import com.ellelio.bike.bean.user.AdviceBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class AdvicePostAddActivityTest extends Harness {
    /**
     * The first thread's question; the last assertion expects the follow-up appended after it on a
     * new line.
     */
    private static final String ASKED = "昨天在武林广场站还车后，行程仍显示骑行中。";

    private static AdvicePostAddActivity open(AdviceBean advice) throws Exception {
        AdvicePostAddActivity activity = Robolectric.buildActivity(AdvicePostAddActivity.class,
                new Intent().putExtra("PARAM_ADVICE", advice)).setup().get();
        Harness.idleUntil(() -> text(activity, R.id.contReplyTxt).length() > 0);
        return activity;
    }

    @Test
    public void feedbackThreadAndFollowUp() throws Exception {
        Harness.login("13900001126", "杭州市");
        AdviceBean advice = (AdviceBean) ((BaseQuickAdapter) AdviceActivityTest.openList().recycleView.getAdapter()).getItem(0);
        AdvicePostAddActivity activity = open(advice);
        assertEquals("还车后仍在计费", text(activity, R.id.titleTxt));
        assertEquals(ASKED, text(activity, R.id.contPostTxt));
        assertEquals("您好，已为您结束行程并退回多扣的费用。", text(activity, R.id.contReplyTxt));

        Harness.click(activity, R.id.postBtn);
        assertEquals("请输入追加内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        Harness.type(activity, R.id.contAddTxt, "费用还没退回。");
        Harness.click(activity, R.id.postBtn);
        Harness.idleUntil(activity::isFinishing);
        // Reopening the thread with the same bean must reload it from the server, since the joined
        // text can only come from there.
        assertEquals(ASKED + "\n费用还没退回。", text(open(advice), R.id.contPostTxt));
    }
}
