/*
 * Posting new feedback checks the title first, then the content; each empty field stops the post
 * with a toast and leaves the screen open. Once both are filled in, the screen finishes, and the
 * list from AdviceActivityTest.openList must then count two threads for this member.
 */
package com.ellelio.bike.ui.activity.user;

import com.ellelio.bike.Harness;
import com.ellelio.bike.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class AdvicePostActivityTest extends Harness {
    @Test
    public void newFeedback() throws Exception {
        Harness.login("13900001125", "杭州市");
        AdvicePostActivity activity = Robolectric.buildActivity(AdvicePostActivity.class).setup().get();
        Harness.click(activity, R.id.postBtn);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        Harness.type(activity, R.id.titleTxt, "扫码没反应");
        Harness.click(activity, R.id.postBtn);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        Harness.type(activity, R.id.contPostTxt, "扫码后一直转圈。");
        Harness.click(activity, R.id.postBtn);
        Harness.idleUntil(activity::isFinishing);

        AdviceActivity list = AdviceActivityTest.openList();
        assertEquals(2, list.recycleView.getAdapter().getItemCount());
    }
}
