/*
 * Decides whether a map view change is large enough to refresh map data. shouldRefresh returns
 * true when the zoom crosses into another of three buckets (up to 12, above 12 up to 16, above
 * 16), or when the centre moved at least 5, 3 or 2 km for the old zoom's bucket.
 */
package unnamed;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

public class MapUtils {
    /**
     * 计算两地理位置距离
     *
     * @param oldMapLatLng 原地理位置
     * @param newMapLatLng 新地理位置
     * @return distance m
     */
    public static double getDistance(LatLng oldMapLatLng, LatLng newMapLatLng) {
        // The result is in metres.
        return DistanceUtil.getDistance(oldMapLatLng, newMapLatLng);
    }

    /**
     * 检测两地图地级别同属一个档次  暂分为3级
     * <=12  12-16  >16
     */
    public static boolean isSameZoomBucket(float oldZoom, float newZoom) {
        Logger.error("MAP", "原层级: " + oldZoom + " 现层级: " + newZoom);
        // 大类1
        if (oldZoom <= 12.0f && newZoom <= 12.0f) return true;
        // 大类2
        if (oldZoom > 12.0f && oldZoom <= 16.0f && newZoom > 12.0f && newZoom <= 16.0f)
            return true;
        // 大类3
        if (oldZoom > 16.0f && newZoom > 16.0f)
            return true;
        // Example: 12.0 and 12.5 fall into different buckets, so this returns false.
        return false;
    }

    /**
     * 检测在同一地图层级下  移动地图的距离是否 符合刷新标准
     * <=12  12-16  >16   5公里 3公里 2公里
     */
    public static boolean isMovedFarEnough(MapStatus oldMapStatus, MapStatus newMapStatus) {
        double distance = getDistance(oldMapStatus.target, newMapStatus.target);
        Logger.error("BAIDUMAP", "distance: " + distance);
        float zoom = oldMapStatus.zoom;
        // Only the old zoom picks the threshold: at zoom 14 a move of 2500 m gives false and 3000
        // m gives true.
        if (zoom <= 12.0f && distance >= 5 * 1000) return true;
        if (zoom > 12.0f && zoom <= 16.0f && distance >= 3 * 1000) return true;
        if (zoom > 16.0f && distance >= 2 * 1000) return true;
        return false;
    }

    /**
     * 如地图层级有变化 或 地图移动距离超过某一范围 则返回true
     */
    public static boolean shouldRefresh(MapStatus oldMapStatus, MapStatus newMapStatus) {
        // 检测地图的层级
        if (!isSameZoomBucket(oldMapStatus.zoom, newMapStatus.zoom)) return true;
        // 检测地图移动的距离
        if (isMovedFarEnough(oldMapStatus, newMapStatus)) return true;
        return false;
    }
}
