package unnamed;

import com.ellelio.bike.ui.activity.main.UserCenterFragment;

public class UserCenterFirstInvoker extends MethodCall {

	public UserCenterFirstInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Ignores invoke's args; forwards the bound fragment and callback to start scanning.
		UserCenterFragment.startScanActivity((UserCenterFragment) this.boundArgs[0], (Callback2) this.boundArgs[1]);
		return null;
	}

}
