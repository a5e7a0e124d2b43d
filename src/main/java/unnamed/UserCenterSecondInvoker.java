package unnamed;

import com.ellelio.bike.ui.activity.main.UserCenterFragment;

public class UserCenterSecondInvoker extends MethodCall {

	public UserCenterSecondInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Ignores invoke's args; forwards the bound fragment and callback to open bike location.
		UserCenterFragment.startBikeLocationActivity((UserCenterFragment) this.boundArgs[0], (Callback2) this.boundArgs[1]);
		return null;
	}

}
