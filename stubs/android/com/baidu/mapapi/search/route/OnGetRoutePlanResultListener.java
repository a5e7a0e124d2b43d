package com.baidu.mapapi.search.route;

/**
 * Stand-in for the Baidu route search callback.
 */
public interface OnGetRoutePlanResultListener {

    void onGetWalkingRouteResult(WalkingRouteResult result);
}
