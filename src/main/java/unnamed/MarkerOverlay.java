/*
 * Draws one Baidu map marker per item and turns a marker tap back into that item's list position.
 * The markers list is kept parallel to the items list, so index i of one matches index i of the
 * other.
 */
package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.ellelio.map.PoiLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * One marker per item on the map; a tapped marker is reported by the index of its item.
 */
public class MarkerOverlay<T extends PoiLocation> implements BaiduMap.OnMarkerClickListener {

    private BaiduMap baiduMap;
    /**
     * Starts empty, so addToMap before setItems draws nothing.
     */
    private List<T> items = new ArrayList<>();
    /**
     * Filled by addToMap in the same order as items; onMarkerClick relies on that order.
     */
    private List<Overlay> markers = new ArrayList<>();
    private MarkerClickListener markerClickListener;

    public MarkerOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setMarkerClickListener(MarkerClickListener markerClickListener) {
        this.markerClickListener = markerClickListener;
    }

    /**
     * Only stores the list; the map is not redrawn until addToMap is called.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    /**
     * Replaces the markers of the previous items.
     */
    public void addToMap() {
        // Old markers are removed first, so repeated calls never stack duplicates.
        for (Overlay marker : markers) {
            marker.remove();
        }
        markers.clear();
        for (T item : items) {
            markers.add(baiduMap.addOverlay(new MarkerOptions().position(new LatLng(item.getLat(), item.getLng()))
                    .icon(BitmapDescriptorFactory.fromResource(item.getIconRes()))));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Looks up the tapped marker among those this overlay added; an unknown marker gives -1.
        int position = markers.indexOf(marker);
        if (position < 0 || markerClickListener == null) {
            // Returning false leaves taps on other markers, or taps with no listener set,
            // unhandled here.
            return false;
        }
        markerClickListener.onMarkerClick(position);
        return true;
    }

    public interface MarkerClickListener {
        void onMarkerClick(int position);
    }
}
