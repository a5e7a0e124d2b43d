package unnamed;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ellelio.bike.app.BikeApplication;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the last location fix and posts a Coordinate event for each new one. Each start() asks
 * for one fix, so the map is re-centred only when asked.
 */
public class LocationService extends BDAbstractLocationListener {

    private LocationClient client;
    private BDLocation location;

    public LocationService() {
        client = new LocationClient(BikeApplication.getInstance());
        LocationClientOption option = new LocationClientOption();
        // Baidu coordinates (bd09ll), so Coordinate values match the Baidu map, not raw GPS
        // values.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(this);
    }

    public void start() {
        // A started client needs requestLocation for a new fix; the first call starts it instead.
        if (client.isStarted()) {
            client.requestLocation();
        } else {
            client.start();
        }
    }

    public boolean isReady() {
        return location != null;
    }

    public BDLocation getLocation() {
        return location;
    }

    public String getAddress() {
        // null before the first fix.
        return location == null ? null : location.getAddrStr();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Stored before posting, so subscribers already see this fix through the getters.
        location = bdLocation;
        EventBus.getDefault().post(new Coordinate(bdLocation.getLongitude(), bdLocation.getLatitude()));
    }
}
