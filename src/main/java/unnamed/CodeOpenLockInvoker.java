package unnamed;

import com.ellelio.bike.ui.activity.bike.CodeOpenLockActivity;

public class CodeOpenLockInvoker extends MethodCall {

	public CodeOpenLockInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Ignores invoke's args; uses the activity and callback bound at construction.
		CodeOpenLockActivity.closeCamera((CodeOpenLockActivity) this.boundArgs[0], (Callback2) this.boundArgs[1]);
		return null;
	}

}
