package unnamed;

import com.ellelio.bike.ui.activity.main.UpgradeActivity;

public class UpgradeInvoker extends MethodCall {

	public UpgradeInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Ignores invoke's args; forwards the bound activity and callback.
		UpgradeActivity.handleUpgradeCallback((UpgradeActivity) this.boundArgs[0], (Callback2) this.boundArgs[1]);
		return null;
	}

}
