/*
 * Checks that permission-gated actions go ahead only when the runtime request is granted. For scan
 * and locate on the main screen, a denial starts nothing and a grant starts the matching screen.
 * Once scan is granted, a later tap goes straight through. On the trip list, with READ_PHONE_STATE
 * denied, tapping a trip likewise waits for the answer before opening its detail.
 */
package unnamed;

import android.Manifest;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.ellelio.bike.Harness;
import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.bike.BikeLocationActivity;
import com.ellelio.bike.ui.activity.main.MainActivity;
import com.ellelio.bike.ui.activity.scan.ScanActivity;
import com.ellelio.bike.ui.activity.trip.TripActivity;
import com.ellelio.bike.ui.activity.trip.TripDetailActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PermissionManagerTest extends Harness {
    @Test
    public void permissionGatedActionsProceedOnGrantStopOnDenial() throws Exception {
        Harness.paidMember("13900000601");
        MainActivity main = Harness.main().get();
        // The arrays pair by index: scanBtn leads to ScanActivity and positionBtn to
        // BikeLocationActivity.
        int[] buttons = {R.id.scanBtn, R.id.positionBtn};
        Class<?>[] screens = {ScanActivity.class, BikeLocationActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(main, buttons[i]);
            answerPermissions(main, false);
            assertNull(shadowOf(main).getNextStartedActivity());
            click(main, buttons[i]);
            answerPermissions(main, true);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        click(main, R.id.scanBtn);   // granted before: no dialog
        assertEquals(ScanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Denying this permission up front makes the trip tap raise a request instead of finding
        // it already granted.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        TripActivity trips = Robolectric.buildActivity(TripActivity.class).setup().get();
        RecyclerView list = trips.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Harness.idleUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        answerPermissions(trips, false);
        assertNull(shadowOf(trips).getNextStartedActivity());
        list.getChildAt(0).performClick();
        answerPermissions(trips, true);
        assertEquals(TripDetailActivity.class.getName(), shadowOf(trips).getNextStartedActivity().getComponent().getClassName());
    }
}
