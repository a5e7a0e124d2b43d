/*
 * Covers the main screen's riding button. The rental steps come from BikeDetailActivityTest's
 * detail, lock, lockOpens and idleUntilMain. The ride dialog is the one with a time view, and
 * replies come back as message dialogs read through dialogText. temporaryParking pauses and
 * resumes one ride three times. The resumes go through the lock, through the server after the lock
 * stays silent, and through the server after Bluetooth is refused. After each step it checks the
 * ride state the server holds.
 */
package com.ellelio.bike.ui.activity.main;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ellelio.bike.Harness;
import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.bike.BikeDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.ellelio.bike.ui.activity.bike.BikeDetailActivityTest.detail;
import static com.ellelio.bike.ui.activity.bike.BikeDetailActivityTest.idleUntilMain;
import static com.ellelio.bike.ui.activity.bike.BikeDetailActivityTest.lock;
import static com.ellelio.bike.ui.activity.bike.BikeDetailActivityTest.lockOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The riding button of the main screen: the current ride, temporary parking and resuming. */
public class CurrentRideTest extends Harness {
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps the riding button and waits for the ride's dialog. */
    private static Dialog riding(Activity main) throws Exception {
        Harness.click(main, R.id.ridingBtn);
        // Both conditions are needed because the latest dialog may be a different one with no time
        // view before the ride dialog shows.
        Harness.idleUntil(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.timeTxt) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the stand-in's answer shown in a message dialog. */
    private static String message() throws Exception {
        Harness.idleUntil(() -> dialogText() != null);
        return dialogText();
    }

    /** Confirms the temporary parking asked by the last dialog; returns the stand-in's answer. */
    private static String confirmParking() throws Exception {
        // The right button of the latest dialog is the one that confirms the parking question.
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        return message();
    }

    @Test
    public void currentRide() throws Exception {
        Harness.paidMember("13800120037");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.click(main, R.id.ridingBtn);   // no ride yet: answered before the rental, shows nothing

        BikeDetailActivity detail = detail("10000004");
        Harness.click(detail, R.id.useBikeBtn);
        idleUntilMain(detail);
        Dialog ride = riding(main);
        // The start time and password change per run, so only their shape is checked: yyyy-MM-dd
        // HH:mm:ss and four digits.
        assertTrue(text(ride, R.id.timeTxt).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("0571004", text(ride, R.id.bikeCodeTxt));
        assertTrue(text(ride, R.id.pwdTxt).matches("\\d{4}"));
        assertEquals(View.GONE, ride.findViewById(R.id.parkTxt).getVisibility());
        // Exactly one ride dialog was ever shown, so the tap made before renting opened none.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.timeTxt) != null).count());
    }

    @Test
    public void temporaryParking() throws Exception {
        String phone = "13800120038";
        Harness.paidMember(phone);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BluetoothDevice lock = lock(false);
        BikeDetailActivity detail = detail("20000001");
        Harness.click(detail, R.id.useBikeBtn);
        // With Bluetooth off, the detail screen asks to enable it through a request for result,
        // and that request is answered as refused.
        Intent enable = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(enable, Activity.RESULT_CANCELED, null);   // Bluetooth stays off: the server unlocks
        idleUntilMain(detail);

        Dialog ride = riding(main);
        assertEquals("0571101", text(ride, R.id.bikeCodeTxt));
        // This bike hides the password and offers parking, labelled 临时停车 while the ride is not
        // paused.
        assertEquals(View.GONE, ride.findViewById(R.id.pwdTxt).getVisibility());
        assertEquals("临时停车", text(ride, R.id.parkTxt));
        ride.findViewById(R.id.parkTxt).performClick();
        assertEquals("临时停车成功，请锁好车辆", confirmParking());
        // After confirmation, the server's ride record for the phone carries the paused mark.
        assertEquals("20000001 paused", Harness.server.ride(phone));

        ride = riding(main);
        // While paused, the option reads 取消临时停车; with Bluetooth now on, tapping it goes through
        // the lock, and lockOpens answers.
        assertEquals("取消临时停车", text(ride, R.id.parkTxt));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ride.findViewById(R.id.parkTxt).performClick();
        lockOpens(lock);
        assertEquals("开锁成功", ShadowToast.getTextOfLatestToast());
        Harness.idleUntil(() -> "20000001".equals(Harness.server.ride(phone)));   // AddBTConsume ended the pause

        riding(main).findViewById(R.id.parkTxt).performClick();
        confirmParking();
        riding(main).findViewById(R.id.parkTxt).performClick();
        // Four seconds of clock pass with no answer from the lock, and the resume then comes back
        // as a server message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));   // the lock never answers
        assertEquals("开锁成功，请继续骑行", message());   // UnlockAfterPauseCycling
        assertEquals("20000001", Harness.server.ride(phone));

        riding(main).findViewById(R.id.parkTxt).performClick();
        confirmParking();
        // With Bluetooth off, tapping the option makes the main screen ask to enable it, and the
        // request is refused.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        riding(main).findViewById(R.id.parkTxt).performClick();
        enable = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(enable, Activity.RESULT_CANCELED, null);   // refused: the server ends the pause
        assertEquals("开锁成功，请继续骑行", message());
        assertEquals("20000001", Harness.server.ride(phone));
        // After the last resume, no dialog with a loading view is still showing.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.loading) != null));
    }
}
