/*
 * Walks BugActivity, the fault report screen, through its two pages, which the right and left
 * buttons switch between. It also drives the screens it starts for results: a scanner that reads
 * the number, and a photo screen that in turn starts the camera. Each started screen is run with
 * Harness.start, and its result is fed back to BugActivity by hand. forResult only peeks at the
 * request, and returnResult later takes it. faultReport checks the validation toasts, the photo
 * count, the fields the server receives, and that the photo file is gone after a report.
 * faultTypeAndPageBoxes checks SelectBox and SwitchBox on their own.
 */
package com.ellelio.bike.ui.activity.bike;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ellelio.bike.Harness;
import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.scan.ScanResultActivity;
import com.ellelio.bike.ui.widget.SwitchBox;
import com.ellelio.bike.ui.widget.select.SelectBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BugActivityTest extends Harness {
    /** Starts the activity a tap in the page asked for and hands its result back to the page. */
    private static Activity forResult(BugActivity bug, View page, int button) throws Exception {
        page.findViewById(button).performClick();
        // Peeking leaves the request queued so returnResult can take the same intent later; taking
        // it here would leave returnResult without its request.
        return Harness.start(shadowOf(bug).peekNextStartedActivityForResult().intent);
    }

    private static void returnResult(BugActivity bug, Activity started) {
        // This takes the request that forResult peeked at, so each forResult needs one
        // returnResult, called in the same order the screens were started.
        Intent request = shadowOf(bug).getNextStartedActivityForResult().intent;
        shadowOf(bug).receiveResult(request, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    /** Plays the camera app: it writes the photo to the output it was given and answers OK. */
    private static String takePicture(BugActivity bug, View page) throws Exception {
        Activity take = forResult(bug, page, R.id.photoBtn);
        Intent camera = shadowOf(take).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // The photo screen gets its output path as the PARAM_PATH extra. The test writes a 64 by
        // 48 JPEG there, as a camera app would, and then answers OK.
        String path = take.getIntent().getStringExtra("PARAM_PATH");
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(take).receiveResult(camera, Activity.RESULT_OK, null);
        // The wait lets the photo screen finish after the camera's OK before its result is read
        // and passed on.
        Harness.idleUntil(take::isFinishing);
        returnResult(bug, take);
        return path;
    }

    /** The page's fault type box at a position: the box lays them out in two columns. */
    private static View type(View page, int position) {
        // Items alternate between the two columns. Position 4 is child 2 of column 0 (4 % 2 = 0, 4
        // / 2 = 2), and position 1 is child 0 of column 1.
        return ((ViewGroup) ((ViewGroup) page.findViewById(R.id.typeGroup)).getChildAt(position % 2)).getChildAt(position / 2);
    }

    private static void submit(View page, String message) {
        page.findViewById(R.id.submitBtn).performClick();
        // The message is read from the latest toast, so a submit that showed no toast would be
        // compared with the previous toast.
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void faultReport() throws Exception {
        Harness.login("13800120039", "杭州市");
        BugActivity bug = Robolectric.buildActivity(BugActivity.class).setup().get();
        List<Fragment> pages = bug.getSupportFragmentManager().getFragments();
        View bikePage = pages.get(0).getView(), lockPage = pages.get(1).getView();
        // The right button turns the pager to item 1, the lock page. There, a checked type without
        // a number is refused with 请输入锁柱编号.
        Harness.click(bug, R.id.rightBtn);
        assertEquals(1, ((ViewPager) bug.findViewById(R.id.viewpager)).getCurrentItem());
        ((CheckBox) type(lockPage, 0)).setChecked(true);
        submit(lockPage, "请输入锁柱编号");

        // On the bike page, a submit with no type checked is refused first. With types 0 and 4
        // checked, it moves on to asking for the bike number, so the type check comes before the
        // number check.
        Harness.click(bug, R.id.leftBtn);
        assertEquals("把套歪了", ((TextView) type(bikePage, 0)).getText().toString());
        submit(bikePage, "请选择故障类型");
        ((CheckBox) type(bikePage, 0)).setChecked(true);
        ((CheckBox) type(bikePage, 4)).setChecked(true);
        submit(bikePage, "请输入车辆编号");

        // When the camera returns without a photo, the photo screen finishes at once and the count
        // text stays at 0 photos.
        Activity cancelled = forResult(bug, bikePage, R.id.photoBtn);   // the camera comes back without a photo
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
        returnResult(bug, cancelled);
        assertEquals("已拍 0 张", ((TextView) bikePage.findViewById(R.id.photoTxt)).getText().toString());

        // The scanner's handleDecode is called directly with the number, and that number is what
        // the server later receives as deviceno.
        ScanResultActivity scan = (ScanResultActivity) forResult(bug, bikePage, R.id.scanBtn);
        scan.handleDecode("10000001");
        returnResult(bug, scan);
        String photo = takePicture(bug, bikePage);
        assertEquals("已拍 1 张", ((TextView) bikePage.findViewById(R.id.photoTxt)).getText().toString());
        ((TextView) bikePage.findViewById(R.id.remarkTxt)).setText("车座松动");
        // With a number, two types, a photo and a remark, the submit reaches the server, and the
        // screen finishes once the server answers.
        bikePage.findViewById(R.id.submitBtn).performClick();
        Harness.idleUntil(bug::isFinishing);

        Map<String, Object> report = Harness.server.lastFaultReport();
        assertEquals("10000001", report.get("deviceno"));
        assertEquals("0", report.get("devicetype"));
        // The checked positions 0 and 4 arrive one-based as "1,5", and the bike page sends
        // devicetype "0".
        assertEquals("1,5", report.get("faulttype"));
        assertEquals("车座松动", report.get("remark"));
        assertEquals(1, ((List<?>) report.get("file")).size());
        assertEquals("报修成功，感谢您的反馈", dialogText());
        // The single photo went up as the one file, and its file on disk has been deleted after
        // the report.
        assertFalse(new File(photo).exists());

        BugActivity again = Robolectric.buildActivity(BugActivity.class).setup().get();   // a photo after a report
        View page = again.getSupportFragmentManager().getFragments().get(0).getView();
        // A fresh screen after a report can still take a photo: the new file exists and the count
        // starts again at 1.
        assertTrue(new File(takePicture(again, page)).exists());
        assertEquals("已拍 1 张", ((TextView) page.findViewById(R.id.photoTxt)).getText().toString());
    }

    @Test
    public void faultTypeAndPageBoxes() throws Exception {
        BugActivity bug = Robolectric.buildActivity(BugActivity.class).setup().get();
        SelectBox types = bug.findViewById(R.id.typeGroup);
        // Three items in two columns put 车铃 and 链条 in column 0, and only 车灯 in column 1, which is
        // why the second column has one child.
        types.setItems(Arrays.asList("车铃", "车灯", "链条"));   // given again: only the new items stand
        assertEquals(2, types.getChildCount());
        assertEquals("车铃", ((TextView) type(types, 0)).getText().toString());
        assertEquals(1, ((ViewGroup) types.getChildAt(1)).getChildCount());

        SwitchBox box = new SwitchBox(bug);   // made in code: it builds its buttons all the same
        box.selectRight();
        assertTrue(((CompoundButton) box.findViewById(R.id.rightBtn)).isChecked());
    }
}
