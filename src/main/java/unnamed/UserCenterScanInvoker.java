package unnamed;

import com.ellelio.bike.ui.activity.main.UserCenterFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Constructor args must hold the fragment first and its JoinPoint second, as run casts them.
 */
public class UserCenterScanInvoker extends AroundClosure {

	public UserCenterScanInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Ignores run's args; forwards the bound fragment and callback to start scanning.
		UserCenterFragment.clickScanBtnBody((UserCenterFragment) this.state[0], (JoinPoint) this.state[1]);
		return null;
	}

}
