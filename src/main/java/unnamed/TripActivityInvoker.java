package unnamed;

import com.ellelio.bike.bean.trip.TripBean;
import com.ellelio.bike.ui.activity.trip.TripActivity;

public class TripActivityInvoker extends MethodCall {

	public TripActivityInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// Three bound values are expected: the activity, the trip and the callback, in that order.
		TripActivity.startTripDetail((TripActivity) this.boundArgs[0], (TripBean) this.boundArgs[1], (Callback2) this.boundArgs[2]);
		return null;
	}

}
