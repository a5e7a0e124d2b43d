/*
 * Checks the navigation guard at three states. While logged out, the listed screens open directly.
 * Any other screen, whether started through ActivityNavigator or by tapping the balance, goes to
 * LoginActivity. After login with verifystatus 1, the balance tap goes to IdentifyActivity while
 * the profile opens. After verification, with status 2, the balance tap reaches DepositActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.ellelio.bike.Harness;
import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.bike.BikeLocationActivity;
import com.ellelio.bike.ui.activity.main.MainActivity;
import com.ellelio.bike.ui.activity.main.UpgradeActivity;
import com.ellelio.bike.ui.activity.pay.DepositActivity;
import com.ellelio.bike.ui.activity.user.AboutActivity;
import com.ellelio.bike.ui.activity.user.CityActivity;
import com.ellelio.bike.ui.activity.user.IdentifyActivity;
import com.ellelio.bike.ui.activity.user.LoginActivity;
import com.ellelio.bike.ui.activity.user.UseGuideActivity;
import com.ellelio.bike.ui.activity.user.UserInfoActivity;
import com.ellelio.bike.ui.activity.user.WalletActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LoginRedirectInterceptorTest extends Harness {
    @Test
    public void guardedNavigationRedirectsByLoginAndVerifyState() throws Exception {
        MainActivity main = Harness.main().get();
        // These screens need no login, so each must start as requested even while logged out.
        for (Class<?> exempt : new Class<?>[]{MainActivity.class, CityActivity.class, UpgradeActivity.class,
                BikeLocationActivity.class, UseGuideActivity.class, AboutActivity.class}) {
            ActivityNavigator.getInstance().startActivity(main, new Intent(main, exempt));
            assertNext(main, exempt);
        }
        ActivityNavigator.getInstance().startActivity(main, new Intent(main, WalletActivity.class));
        assertNext(main, LoginActivity.class);
        click(main, R.id.balanceView);
        assertNext(main, LoginActivity.class);

        Activity identify = Harness.login("13900000501", "杭州市");   // verifystatus 1
        click(main, R.id.balanceView);
        assertNext(main, IdentifyActivity.class);
        click(main, R.id.iconBtn);
        assertNext(main, UserInfoActivity.class);

        Harness.verify(identify);   // verifystatus 2
        click(main, R.id.balanceView);
        assertNext(main, DepositActivity.class);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only the screen
     * started by the action just before it.
     */
    private static void assertNext(Activity from, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }
}
