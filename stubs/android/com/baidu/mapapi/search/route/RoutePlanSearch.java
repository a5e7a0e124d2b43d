package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu route planning service. A walking search follows the points between
 * start and end that a test put in wayPoints (empty: a straight line); with
 * wayPoints null no route is found. Answers come on the main Looper.
 */
public class RoutePlanSearch {

    public static List<LatLng> wayPoints;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        final WalkingRouteResult result = new WalkingRouteResult();
        if (wayPoints == null) {
            result.error = WalkingRouteResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            List<LatLng> points = new ArrayList<>();
            points.add(option.from.location);
            points.addAll(wayPoints);
            points.add(option.to.location);
            result.routeLines.add(new WalkingRouteLine(points));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetWalkingRouteResult(result);
                }
            }
        });
        return true;
    }
}
