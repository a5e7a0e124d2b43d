/*
 * Checks that the trip detail screen shows a trip's figures and draws its route from the borrow
 * site to the return site. The trip is the first row loaded by the trip list, passed in as the
 * PARAM_TRIPBEAN extra, and each text view is compared with the field it shows.
 * RoutePlanSearch.wayPoints is set to an empty list before each test and back to null after it, so
 * its contents do not carry from one test into the next.
 */
package com.ellelio.bike.ui.activity.trip;

import android.content.Intent;
import android.os.Looper;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellelio.bike.Harness;
import com.ellelio.bike.R;
import com.ellelio.bike.bean.trip.TripBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TripDetailActivityTest extends Harness {
    @Before
    public void setUp() throws Exception {
        RoutePlanSearch.wayPoints = new ArrayList<>();
    }

    @After
    public void tearDown() {
        RoutePlanSearch.wayPoints = null;
    }

    /**
     * Builds latitude, a comma, then longitude with Java's default double formatting, e.g. 30.5
     * and 120.0 give "30.5,120.0"; the trip's coordinate strings must be in that same form.
     */
    private static void assertAt(String latLng, LatLng point) {
        assertEquals(latLng, point.latitude + "," + point.longitude);
    }

    @Test
    public void tripDetailShowsFiguresAndRoute() throws Exception {
        Harness.login("13900001121", "杭州市");
        TripActivity trips = Robolectric.buildActivity(TripActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Harness.idleUntil(() -> trips.recyclerView.getAdapter().getItemCount() > 0);
        TripBean trip = (TripBean) ((BaseQuickAdapter) trips.recyclerView.getAdapter()).getItem(0);

        TripDetailActivity activity = Robolectric.buildActivity(TripDetailActivity.class,
                new Intent().putExtra("PARAM_TRIPBEAN", trip)).setup().get();
        assertEquals(String.valueOf(trip.cyclingdistance), text(activity, R.id.distanceTxt));
        assertEquals("骑行距离 (公里)", text(activity, R.id.distanceUnitTxt));
        assertEquals("自行车编号: " + trip.bicycleno, text(activity, R.id.bikeCodeTxt));
        assertEquals(String.valueOf(trip.transactiontime), text(activity, R.id.timeTxt));
        assertEquals("骑行时间(分钟)", text(activity, R.id.timeUnitTxt));
        assertEquals(String.valueOf(trip.cyclecarbonscore), text(activity, R.id.carbonPointTxt));
        assertEquals("碳积分(克)", text(activity, R.id.carbonPointUnitTxt));
        assertEquals("￥" + trip.consumemoney, text(activity, R.id.moneyTxt));

        // The overlay is read only after the main clock moves 100 ms, so any drawing posted with
        // that much delay has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The first overlay must be the route polyline: its first point must be the borrow site
        // and its last point the return site.
        List<LatLng> route = ((Polyline) ((MapView) activity.findViewById(R.id.mapView)).getMap().overlays.get(0)).getPoints();
        assertAt(trip.sitecoordinate_borrow, route.get(0));
        assertAt(trip.sitecoordinate_return, route.get(route.size() - 1));
    }
}
