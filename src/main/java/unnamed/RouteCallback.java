package unnamed;

/**
 * Progress of a route search started by BaiduMapController.planRoute.
 */
public interface RouteCallback {
    /**
     * Called before the search is sent; success or failure follows once a walking result arrives.
     */
    void onRouteStart();

    void onRouteSuccess();

    void onRouteFailure();
}
