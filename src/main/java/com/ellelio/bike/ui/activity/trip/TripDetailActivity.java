/*
 * Shows one trip's figures and, when both end points have coordinates, draws a route between them
 * on the map. The trip arrives as a parcelable under PARAM_TRIPBEAN from TripActivity's
 * startTripDetail. initViews reads it once into trip, fills the text views and posts the route
 * plan. Automatic locating is turned off for this map screen.
 */
package com.ellelio.bike.ui.activity.trip;

import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.ellelio.bike.R;
import com.ellelio.bike.bean.trip.TripBean;
import com.ellelio.bike.ui.activity.map.BaseMapActivity;

import unnamed.PresenterBinding;
import unnamed.TripPresenter;

@PresenterBinding(presenter = TripPresenter.class)
public class TripDetailActivity extends BaseMapActivity<TripPresenter> {

    @BindView(R.id.distanceTxt)
    TextView distanceTxt;
    @BindView(R.id.bikeCodeTxt)
    TextView bikeCodeTxt;
    @BindView(R.id.timeTxt)
    TextView timeTxt;
    @BindView(R.id.carbonPointTxt)
    TextView carbonPointTxt;
    @BindView(R.id.moneyTxt)
    TextView moneyTxt;
    @BindView(R.id.distanceUnitTxt)
    TextView distanceUnitTxt;
    @BindView(R.id.timeUnitTxt)
    TextView timeUnitTxt;
    @BindView(R.id.carbonPointUnitTxt)
    TextView carbonPointUnitTxt;

    private TripBean trip;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_trip_detail;
    }

    @Override
    public boolean isAutoLocateEnabled() {
        return false;
    }

    @Override
    public void initViews() {
        titleBar.setActivity(this)
                .setTitle(R.string.activity_trip_detail_title);

        trip = getIntent().getParcelableExtra("PARAM_TRIPBEAN");
        distanceTxt.setText(String.valueOf(trip.cyclingdistance));
        bikeCodeTxt.setText("自行车编号: " + trip.getBicycleno());
        timeTxt.setText(String.valueOf(trip.transactiontime));
        carbonPointTxt.setText(String.valueOf(trip.cyclecarbonscore));
        // Money is shown as Double.toString output after a yuan sign, so 12.5 prints as ￥12.5 and
        // 3.0 prints as ￥3.0.
        moneyTxt.setText("￥" + Double.toString(trip.consumemoney));
        // Unit labels come from the trip's own unit fields rather than fixed strings.
        distanceUnitTxt.setText("骑行距离 (" + trip.cyclingdistance_unit + ")");
        timeUnitTxt.setText("骑行时间(" + trip.transactiontime_unit + ")");
        carbonPointUnitTxt.setText("碳积分(" + trip.cyclecarbonscore_unit + ")");

        // The route is skipped if any of the four coordinates is zero or negative, so 0 is treated
        // as a missing point.
        if (trip.getLngBorrow() > 0 && trip.getLatBorrow() > 0
                && trip.getLngReturn() > 0 && trip.getLatReturn() > 0) {

            // Route planning runs 100 ms after initViews, with latitude before longitude in each
            // LatLng, and passes no callback to planRoute.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LatLng start = new LatLng(trip.getLatBorrow(), trip.getLngBorrow());
                    LatLng end = new LatLng(trip.getLatReturn(), trip.getLngReturn());
                    mapManager.planRoute(start, end, null);
                }
            }, 100);

        }
    }

    /**
     * Left empty, so map moves trigger nothing on this screen.
     */
    @Override
    public void onMapStatusSettled(MapStatus mapStatus, MapStatus newMapStatus) {

    }

}
