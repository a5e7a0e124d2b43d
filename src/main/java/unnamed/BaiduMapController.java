/*
 * Wraps one Baidu MapView and its BaiduMap for location display, nearby search, markers and route
 * planning. A single static LocationService is created by the first constructor call and shared by
 * every controller, so the fix, address and readiness seen by one instance are the same for all.
 * initSdk keeps a static flag so repeated calls skip SDKInitializer. The marker and route overlays
 * are built on first use and then reused for later calls on the same controller.
 */
package unnamed;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class BaiduMapController {

    /**
     * Set to true before SDKInitializer.initialize is called, so any later initSdk call does
     * nothing.
     */
    public static boolean sdkInitialized;
    private MapView mapView;
    private BaiduMap baiduMap;

    /**
     * Static, so every controller reads the same location state, and only the first constructor
     * call creates it.
     */
    private static LocationService locationService;

    /**
     * Created on the first showMarkers call and kept, so the marker click listener is registered
     * with the map only once.
     */
    private MarkerOverlay markerOverlay;
    private RouteOverlay routeOverlay;

    public BaiduMapController() {
        if (locationService == null) {
            locationService = new LocationService();
        }
    }

    /**
     * With a null mapView, baiduMap stays null, and every method that touches the map needs a
     * controller built with a real MapView.
     */
    public BaiduMapController(MapView mapView) {
        this();
        if (mapView != null) {
            this.mapView = mapView;
            baiduMap = this.mapView.getMap();
        }
    }


    public static void initSdk(Context context) {
        if (!sdkInitialized) {
            sdkInitialized = true;
            SDKInitializer.initialize(context.getApplicationContext());
        }
    }

    public void showMyLocation() {
        // The custom diwei icon and direction display only take effect once showCurrentLocation
        // pushes location data.
        baiduMap.setMyLocationEnabled(true);
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(MapResources.MapIconIds.diwei);
        MyLocationConfiguration configuration = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, icon);
        baiduMap.setMyLocationConfigeration(configuration);
    }

    /**
     * 启动定位服务
     */
    public void startLocating() {
        locationService.start();
    }

    /**
     * 判断当前 定位服务是否准备就绪
     *
     * @return true 就绪
     */
    public boolean isLocationReady() {
        return locationService.isReady();
    }

    /**
     * 开启周边信息搜索
     */
    public void searchNearby(String type, int page) {
        BDLocation location = locationService.getLocation();
        // Without a fix nothing is searched; results are not returned here but go through
        // PoiSearchHelper, keyed by the city of the last fix.
        if (null == location) return;
        // Search results are not returned here; the city of the last fix goes to PoiSearchHelper.
        PoiSearchHelper.getInstance().search(location.getCity(), type, page);
    }

    /**
     * 获取当前定位地址
     */
    public String getAddress() {
        return locationService.getAddress();
    }

    /**
     * 传入地理位置,在地图显示对应区域
     */
    public void animateToLatLng(double longitude, double latitude) {
        // Arguments arrive longitude first, while LatLng takes latitude first, so they are swapped
        // here; zoom 16 is the same level showCurrentLocation uses.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16f);
        baiduMap.animateMapStatus(mapStatusUpdate);
    }

    /**
     * 获取当前定位的地理位置
     */
    public LatLng getCurrentLatLng() {
        // Returns null instead of a default point when no fix exists yet, so callers must check
        // the result.
        BDLocation location = locationService.getLocation();
        if (location == null) {
            Logger.error("BAIDUMAP", "定位数据不存在 不能显示当前位置");
            return null;
        }

        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * 在地图上显示当前定位的地理位置
     */
    public void showCurrentLocation() {
        BDLocation location = locationService.getLocation();
        if (location == null) {
            Logger.error("BAIDUMAP", "定位数据不存在 不能显示当前位置");
            return;
        }
        // Accuracy comes from the fix radius and heading from its direction, which the location
        // layer set up in showMyLocation draws.
        MyLocationData myLocationData = new MyLocationData.Builder().accuracy(location.getRadius())
                .direction(location.getDirection()).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        baiduMap.setMyLocationData(myLocationData);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16f);
        baiduMap.animateMapStatus(mapStatusUpdate);
    }

    /**
     * 设置地图中的标记点  监听为每个点
     */
    public void showMarkers(List infos, MarkerOverlay.MarkerClickListener listener) {
        // Later calls skip this block and only replace the listener and items of the existing
        // overlay before adding them to the map again.
        if (markerOverlay == null) {
            markerOverlay = new MarkerOverlay<>(baiduMap);
            baiduMap.setOnMarkerClickListener(markerOverlay);
        }
        markerOverlay.setMarkerClickListener(listener);
        markerOverlay.setItems(infos);
        markerOverlay.addToMap();
    }


    /**
     * 规划从当前位置到达目标位置之间的路线
     *
     * @param callback  路线规划须设置回调函数
     */
    public void planRouteFromCurrent(double longitude, double latitude, RouteCallback callback) {
        // Takes longitude before latitude, like animateToLatLng; when no fix exists it logs and
        // returns without calling the callback.
        LatLng start, end;
        BDLocation location = locationService.getLocation();
        if (null == location) {
            Logger.error("BAIDUMAP", "当前位置无法定位 不能规划路线");
            return;
        }
        start = new LatLng(location.getLatitude(), location.getLongitude());
        end = new LatLng(latitude, longitude);
        planRoute(start, end, callback);
    }

    /**
     * 规划地图上 存在的两个地理位置间的路线
     */
    public void planRoute(LatLng startLatLng, LatLng endLatLng, RouteCallback callback) {
        // The overlay is created once; each call sets the callback and then starts a new route
        // search.
        if (routeOverlay == null)
            routeOverlay = new RouteOverlay(baiduMap);
        routeOverlay.setRouteCallback(callback);
        routeOverlay.searchRoute(startLatLng, endLatLng);
    }


}
