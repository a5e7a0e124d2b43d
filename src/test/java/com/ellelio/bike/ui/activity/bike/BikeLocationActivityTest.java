/*
 * Drives BikeLocationActivity under Robolectric with a seeded backend and with map classes whose
 * static fields the tests set. LocationClient.fix supplies the location fix, PoiSearch.places the
 * search results, and RoutePlanSearch.wayPoints the route answer. stationMap checks the station
 * markers around the fix and the marker count after each map move. It then checks the station
 * dialog and the drawn route. destinationSearch goes from the search bar to SearchLocationActivity
 * and back, and expects the map to centre on the chosen place. Because those fields are static and
 * outlive a test, tearDown clears them after each test.
 */
package com.ellelio.bike.ui.activity.bike;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.ellelio.bike.Harness;
import com.ellelio.bike.R;
import com.ellelio.bike.ui.widget.refresh.RefreshButton;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.ellelio.bike.stub.BackendServer.CENTRE_LAT;
import static com.ellelio.bike.stub.BackendServer.CENTRE_LNG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BikeLocationActivityTest extends Harness {
    /**
     * Runs after every test, so the fix, the seeded places and the way points that one test sets
     * do not carry into the next test in the same process.
     */
    @After
    public void tearDown() {
        LocationClient.fix = null;
        PoiSearch.places.clear();
        RoutePlanSearch.wayPoints = null;
    }

    /** The map with a location fix at the centre of the seeded stations, in 杭州市. */
    private static BikeLocationActivity map() {
        BDLocation fix = new BDLocation();
        fix.setLatitude(CENTRE_LAT);
        fix.setLongitude(CENTRE_LNG);
        fix.setCity("杭州市");
        // The fix must be stored before the next line, because setup builds and starts the
        // activity in one call, and anything it reads at startup sees this field.
        LocationClient.fix = fix;
        return Robolectric.buildActivity(BikeLocationActivity.class).setup().get();
    }

    private static BaiduMap baiduMap(BikeLocationActivity activity) {
        return ((MapView) activity.findViewById(R.id.mapView)).getMap();
    }

    private static List<Marker> markers(BaiduMap map) {
        List<Marker> markers = new ArrayList<>();
        // Only Marker overlays are counted, so a Polyline drawn for a route does not change the
        // number the tests compare against.
        for (Overlay o : map.overlays) if (o instanceof Marker) markers.add((Marker) o);
        return markers;
    }

    /** Moves the map as a drag or pinch does; waits until no refresh is running and the markers are as given. */
    private static void moveMap(BikeLocationActivity activity, double dLng, double dLat, float zoom, int markers) throws Exception {
        BaiduMap map = baiduMap(activity);
        // The new centre is an offset from the seeded centre, not from the current view, so two
        // calls with the same dLng and dLat land on the same point whatever moved before.
        map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(CENTRE_LAT + dLat, CENTRE_LNG + dLng), zoom));
        // Waiting for the refresh button to be clickable as well as for the count means a refresh
        // started by this move has finished, not just that the count matched partway through.
        Harness.idleUntil(() -> activity.findViewById(R.id.refreshBtn).isClickable() && markers(map).size() == markers);
    }

    @Test
    public void stationMap() throws Exception {
        BikeLocationActivity activity = map();
        BaiduMap map = baiduMap(activity);
        // The first load around the fix shows four markers; then both the camera target and the
        // location layer must sit at the fix latitude, within 1e-9.
        Harness.idleUntil(() -> markers(map).size() == 4);
        assertEquals(CENTRE_LAT, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(CENTRE_LAT, map.getLocationData().latitude, 1e-9);

        moveMap(activity, 0.02214, -0.01771, 16f, 4);   // 2.9 km at zoom 16: under the 3 km rule: no refresh
        moveMap(activity, 0.02214, -0.01771, 17f, 2);   // zoom bucket changed: the two stations near here
        moveMap(activity, 0.05, -0.04, 17f, 1);         // 3.6 km at zoom 17: past the 2 km rule

        // Moving back to the centre at zoom 16 brings back the four markers, so the first marker
        // is a station with a known distance from the fix.
        moveMap(activity, 0, 0, 16f, 4);
        // The click listener that the activity set on the map is called directly with the first
        // marker, and the dialog it opens is read from ShadowDialog.
        map.markerClickListener.onMarkerClick(markers(map).get(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("武林广场站", ((TextView) dialog.findViewById(R.id.nameTxt)).getText().toString());
        // The distance and its unit sit in separate views: this station shows 222 with 米.
        assertEquals("222", ((TextView) dialog.findViewById(R.id.distanceTxt)).getText().toString());
        assertEquals("米", ((TextView) dialog.findViewById(R.id.distanceUnitTxt)).getText().toString());

        // A non-null way-point list is set before the route button is tapped, and tearDown puts it
        // back to null; the wait ends when a Polyline overlay appears.
        RoutePlanSearch.wayPoints = new ArrayList<>();
        dialog.findViewById(R.id.routeBtn).performClick();
        Harness.idleUntil(() -> map.overlays.stream().anyMatch(o -> o instanceof Polyline));

        // A RefreshButton built on its own has never started a refresh, and reset on it must still
        // leave it clickable.
        RefreshButton idle = new RefreshButton(activity);   // reset before it ever refreshed
        idle.reset();
        assertTrue(idle.isClickable());
    }

    @Test
    public void destinationSearch() throws Exception {
        // Each place's latitude is 30.2775 plus the number of places already added, giving
        // 30.2775, 31.2775 and 32.2775, so only the first place matches the final wait.
        for (String[] place : new String[][]{{"西湖文化广场", "杭州市"}, {"杭州东站", "杭州市"}, {"宁波文化广场", "宁波市"}}) {
            PoiInfo poi = new PoiInfo();
            poi.name = place[0];
            poi.city = place[1];
            poi.location = new LatLng(30.2775 + PoiSearch.places.size(), 120.165);
            PoiSearch.places.add(poi);
        }
        BikeLocationActivity map = map();
        Harness.idleUntil(() -> baiduMap(map).getLocationData() != null);   // the search needs a location fix
        Harness.click(map, R.id.searchBarText);
        // The intent is kept because the result from SearchLocationActivity is later delivered
        // against this same request.
        Intent search = shadowOf(map).getNextStartedActivity();
        SearchLocationActivity activity = (SearchLocationActivity) Harness.start(search);
        Harness.type(activity, R.id.keywordTxt, "文化广场");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Two of the names contain 文化广场, but the list is expected to settle at one row, the place
        // in 杭州市, the fix's city.
        Harness.idleUntil(() -> list.getChildCount() == 1);
        assertEquals("西湖文化广场", ((TextView) list.getChildAt(0).findViewById(R.id.nameTxt)).getText().toString());

        list.getChildAt(0).performClick();
        // The search screen's result code and intent are handed back to the map by hand, paired
        // with the original search intent.
        shadowOf(map).receiveResult(search, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        // The wait ends when the camera target reaches 30.2775, the latitude of the first seeded
        // place.
        Harness.idleUntil(() -> baiduMap(map).getMapStatus().target.latitude == 30.2775);
    }
}
