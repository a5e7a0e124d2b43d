/*
 * Declares a check run on an Intent about to leave an Activity or a Fragment, answered with a
 * boolean.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

public interface ActivityInterceptor {
    boolean intercept(Activity fromActivity, Intent intent);
    boolean intercept(Fragment fromFragment, Intent intent);
}
