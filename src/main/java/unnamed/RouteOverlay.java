/*
 * Wraps one RoutePlanSearch whose answers come back to this object, because the constructor
 * registers it as the search's listener. searchRoute reports the start and submits a walking
 * search between two points. onGetWalkingRouteResult then clears whatever the last result drew,
 * and either reports failure or draws the first route line and reports success.
 */
package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches a walking route and draws it with start and end markers, replacing the previous one.
 * The callback may be null.
 */
public class RouteOverlay implements OnGetRoutePlanResultListener {

    private BaiduMap baiduMap;
    private RoutePlanSearch routePlanSearch = RoutePlanSearch.newInstance();
    /**
     * Holds the polyline and both markers of the route drawn last. They are removed on every
     * result, success or failure, so a failed search also leaves no route on the map.
     */
    private List<Overlay> overlays = new ArrayList<>();
    private RouteCallback routeCallback;

    public RouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
        routePlanSearch.setOnGetRoutePlanResultListener(this);
    }

    public void setRouteCallback(RouteCallback routeCallback) {
        this.routeCallback = routeCallback;
    }

    public void searchRoute(LatLng start, LatLng end) {
        if (routeCallback != null) {
            routeCallback.onRouteStart();
        }
        routePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(PlanNode.withLocation(start))
                .to(PlanNode.withLocation(end)));
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
        // Failure is reported both for a search error and for an error-free answer that holds no
        // route line.
        if (result.error != SearchResult.ERRORNO.NO_ERROR || result.getRouteLines().isEmpty()) {
            if (routeCallback != null) {
                routeCallback.onRouteFailure();
            }
            return;
        }
        List<LatLng> points = new ArrayList<>();
        // Joins every step's way points, in step order, into one path. Its first and last points
        // then place the start and end markers.
        for (WalkingRouteLine.WalkingStep step : result.getRouteLines().get(0).getAllStep()) {
            points.addAll(step.getWayPoints());
        }
        // The width is 10 and the colour is ARGB with alpha 0xAA, so the map stays partly visible
        // under the line.
        overlays.add(baiduMap.addOverlay(new PolylineOptions().points(points).width(10).color(0xAA2081F8)));
        overlays.add(baiduMap.addOverlay(new MarkerOptions().position(points.get(0))
                .icon(BitmapDescriptorFactory.fromResource(MapResources.MapIconIds.start))));
        overlays.add(baiduMap.addOverlay(new MarkerOptions().position(points.get(points.size() - 1))
                .icon(BitmapDescriptorFactory.fromResource(MapResources.MapIconIds.end))));
        if (routeCallback != null) {
            routeCallback.onRouteSuccess();
        }
    }
}
