/*
 * Guards AspectJ-intercepted methods with runtime permissions. requestPermission reads the
 * method's @RequiresPermission list and proceeds at once when all are granted. Otherwise it adds a
 * PermissionFragment, which asks for them and proceeds only if every one comes back granted.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Runs a join point once every permission of its method's @RequiresPermission is granted. The
 * missing ones are asked for by a headless fragment on the host (a support Fragment's activity or
 * a FragmentActivity); a denial drops the call.
 */
public class PermissionManager {

    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static PermissionManager instance = new PermissionManager();

    public static PermissionManager getInstance() {
        return instance;
    }

    public void requestPermission(ProceedingJoinPoint joinPoint) {
        // The intercepted method must carry @RequiresPermission, or getAnnotation returns null and
        // value() throws.
        String[] permissions = ((MethodSignature) joinPoint.getSignature()).getMethod()
                .getAnnotation(RequiresPermission.class).value();
        Object host = joinPoint.getThis();
        // The intercepted object must be a support Fragment or a FragmentActivity, otherwise the
        // cast throws.
        FragmentActivity activity = host instanceof Fragment ? ((Fragment) host).getActivity() : (FragmentActivity) host;
        // The first missing permission ends the loop, and the fragment then asks for the whole
        // list, including any already granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                PermissionFragment fragment = new PermissionFragment();
                fragment.joinPoint = joinPoint;
                fragment.permissions = permissions;
                // commitNow attaches the fragment synchronously, so its onCreate issues the
                // request before this method returns.
                activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitNow();
                return;
            }
        }
        // Everything is already granted, so the method runs now on the caller's thread.
        proceed(joinPoint);
    }

    private static void proceed(ProceedingJoinPoint joinPoint) {
        try {
            // Any Throwable from the intercepted method comes back wrapped in a RuntimeException.
            joinPoint.proceed();
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    public static class PermissionFragment extends Fragment {
        private ProceedingJoinPoint joinPoint;
        private String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retaining the instance keeps joinPoint and permissions across a configuration change
            // while the dialog is up.
            setRetainInstance(true);
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The fragment removes itself first, whatever the outcome, so each request leaves no
            // fragment behind.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // An empty result, as when the request is interrupted, drops the call.
            if (grantResults.length == 0) {
                return;
            }
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            proceed(joinPoint);
        }
    }
}
