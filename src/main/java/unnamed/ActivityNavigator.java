/*
 * Keeps one shared navigator that every screen launch can go through, so registered interceptors
 * get a chance to take over a launch before it reaches Android. Interceptors are added once
 * through addInterceptor and kept in a list. Each start method walks that list in the order the
 * interceptors were added and stops at the first one that returns true. Only when none claims the
 * intent does the method start it from the given Activity or Fragment. navigateToMain builds an
 * intent for MainActivity and sends it through the same checks.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ellelio.bike.ui.activity.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityNavigator {

    /**
     * Created when the class loads, so getInstance never returns null and every caller shares one
     * interceptor list.
     */
    private static ActivityNavigator instance = new ActivityNavigator();

    private List<ActivityInterceptor> interceptors = new ArrayList<>();

    private ActivityNavigator() {

    }

    public void addInterceptor(ActivityInterceptor interceptor){
        interceptors.add(interceptor);
    }

    public static ActivityNavigator getInstance() {
        return instance;
    }

    public void navigateToMain(Activity current) {
        Intent intent = new Intent(current, MainActivity.class);
        startActivity(current, intent);
    }

    /**
     * The first interceptor that returns true owns the launch and the intent is not started here.
     * With no interceptors the launch goes straight through.
     */
    public void startActivity(Activity current, Intent intent) {
        if(interceptors != null && interceptors.size() > 0) {
            for (ActivityInterceptor interceptor : interceptors) {
                if (interceptor.intercept(current, intent)) {
                    return;
                }
            }
        }
        current.startActivity(intent);
    }

    /**
     * Interceptors receive the Fragment rather than an Activity, and a launch that is not claimed
     * starts from the fragment.
     */
    public void startFragmentActivity(Fragment fragment, Intent intent) {
        if(interceptors != null && interceptors.size() > 0) {
            for (ActivityInterceptor interceptor : interceptors) {
                if (interceptor.intercept(fragment, intent)) {
                    return;
                }
            }
        }
        fragment.startActivity(intent);
    }

    /**
     * The requestCode is used only when no interceptor claims the intent; a claimed launch is not
     * started with it here.
     */
    public void startActivityForResult(Activity current, Intent intent, int requestCode) {
        if(interceptors != null && interceptors.size() > 0) {
            for (ActivityInterceptor interceptor : interceptors) {
                if (interceptor.intercept(current, intent)) {
                    return;
                }
            }
        }
        current.startActivityForResult(intent, requestCode);
    }


    /**
     * Launching from the fragment, rather than from its activity, routes the result back to that
     * fragment's onActivityResult.
     */
    public void startFragmentActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        if(interceptors != null && interceptors.size() > 0) {
            for (ActivityInterceptor interceptor : interceptors) {
                if (interceptor.intercept(fragment, intent)) {
                    return;
                }
            }
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
