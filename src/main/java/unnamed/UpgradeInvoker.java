/*
 * AspectJ closure whose run ignores its arguments and calls UpgradeActivity.handleUpgradeCallback
 * with the activity and join point stored in state slots 0 and 1.
 */
package unnamed;

import com.ellelio.bike.ui.activity.main.UpgradeActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpgradeInvoker extends AroundClosure {

	public UpgradeInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Ignores run's args; forwards the bound activity and callback.
		UpgradeActivity.handleUpgradeCallback((UpgradeActivity) this.state[0], (JoinPoint) this.state[1]);
		return null;
	}

}
