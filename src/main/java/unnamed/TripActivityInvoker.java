/*
 * AspectJ closure whose run ignores its arguments and calls TripActivity.startTripDetail with the
 * activity, trip and join point held in state slots 0 to 2.
 */
package unnamed;

import com.ellelio.bike.bean.trip.TripBean;
import com.ellelio.bike.ui.activity.trip.TripActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TripActivityInvoker extends AroundClosure {

	public TripActivityInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		TripActivity.startTripDetail((TripActivity) this.state[0], (TripBean) this.state[1], (JoinPoint) this.state[2]);
		return null;
	}

}
