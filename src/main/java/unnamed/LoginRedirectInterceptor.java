/*
 * Decides whether a navigation Intent may proceed, or opens a login, identity or deposit screen
 * instead. Both intercept overloads feed shouldRedirect, which returns true when it launched a
 * redirect and false when the original target may open. Checks run in a fixed order: exempted
 * targets, then login state, then the user-info screen bypass, then verifystatus. Every redirect
 * starts its activity from whichever of the Activity or Fragment is non-null, with NEW_TASK and
 * CLEAR_TOP set.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ellelio.bike.bean.user.UserInfo;
import com.ellelio.bike.ui.activity.pay.DepositActivity;
import com.ellelio.bike.ui.activity.user.IdentifyActivity;
import com.ellelio.bike.ui.activity.user.LoginActivity;
import com.ellelio.bike.ui.activity.user.UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class LoginRedirectInterceptor implements ActivityInterceptor {

    /**
     * Target activity classes that skip every check, login included; filled by exempt, which
     * returns this for chaining.
     */
    private final List<Class<? extends Activity>> whitelist = new ArrayList<>();

    public LoginRedirectInterceptor exempt(Class<? extends Activity> clazz) {
        whitelist.add(clazz);
        return this;
    }

    @Override
    public boolean intercept(Activity fromActivity, Intent intent) {
        return shouldRedirect(fromActivity, null, intent);
    }

    @Override
    public boolean intercept(Fragment fromFragment, Intent intent) {
        return shouldRedirect(null, fromFragment, intent);
    }

    /**
     * The intent needs an explicit component, because the target class name is read from
     * getComponent. Example: with the user logged in and verifystatus 2, an intent to a non-exempt
     * activity other than UserInfoActivity opens DepositActivity and returns true.
     */
    public boolean shouldRedirect(Activity fromActivity, Fragment fromFragment, Intent intent) {
        for (Class<? extends Activity> clazz : whitelist) {
            if (clazz.getName().equals(intent.getComponent().getClassName())) {
                return false;
            }
        }

        if (!UserManager.getInstance().isLoggedIn()) {
            redirectToLogin(fromActivity, fromFragment);
            return true;
        }

        // No further checks when entering UserInfoActivity
        if (intent.getComponent().getClassName().equals(UserInfoActivity.class.getName())) {
            return false;
        }

        // Non-null here, since isLoggedIn was just true from the same cached lookup.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // verifystatus 1 goes to IdentifyActivity and 2 goes to DepositActivity; any other value
        // lets the intent through.
        if (userInfo.verifystatus == 1) {
            redirectToIdentify(fromActivity, fromFragment);
            return true;
        }

        if (userInfo.verifystatus == 2) {
            redirectToDeposit(fromActivity, fromFragment);
            return true;
        }

        return false;
    }

    private void redirectToLogin(Activity fromActivity, Fragment fromFragment) {
        // The Activity takes priority when both are given; if both are null nothing starts, yet
        // shouldRedirect still returns true.
        if (fromActivity != null) {
            Intent intent = new Intent(fromActivity, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fromActivity.startActivity(intent);
        } else if (fromFragment != null) {
            Intent intent = new Intent(fromFragment.getContext(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fromFragment.startActivity(intent);
        }
    }

    private void redirectToIdentify(Activity fromActivity, Fragment fromFragment) {
        if (fromActivity != null) {
            Intent intent = new Intent(fromActivity, IdentifyActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fromActivity.startActivity(intent);
        } else if (fromFragment != null) {
            Intent intent = new Intent(fromFragment.getContext(), IdentifyActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fromFragment.startActivity(intent);
        }
    }

    private void redirectToDeposit(Activity fromActivity, Fragment fromFragment) {
        if (fromActivity != null) {
            Intent intent = new Intent(fromActivity, DepositActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fromActivity.startActivity(intent);
        } else if (fromFragment != null) {
            Intent intent = new Intent(fromFragment.getContext(), DepositActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fromFragment.startActivity(intent);
        }
    }
}
