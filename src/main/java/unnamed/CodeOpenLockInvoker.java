package unnamed;

import com.ellelio.bike.ui.activity.bike.CodeOpenLockActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CodeOpenLockInvoker extends AroundClosure {

	public CodeOpenLockInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Ignores run's args; uses the activity and callback bound at construction.
		CodeOpenLockActivity.clickLightBtnBody((CodeOpenLockActivity) this.state[0], (JoinPoint) this.state[1]);
		return null;
	}

}
