/*
 * Abstract base for map screens that wraps the bound MapView in a BaiduMapController. During
 * onCreate it hides the scale and zoom controls and, unless a subclass disables it, shows the
 * user's location. It also forwards resume, pause and destroy to the MapView. Once the map has
 * loaded, a status listener logs each change and passes the status pair from gesture start to
 * finish to onMapStatusSettled.
 */
package com.ellelio.bike.ui.activity.map;

import android.os.Bundle;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.MvpActivity;

import unnamed.BaiduMapController;
import unnamed.BasePresenter;
import unnamed.Logger;

/**
 * 地图功能基类
 */

public abstract class BaseMapActivity<P extends BasePresenter> extends MvpActivity<P> {
    @BindView(R.id.mapView)
    protected MapView mapView;

    public BaiduMapController mapManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the map SDK is initialised before any of the
        // superclass's creation work.
        BaiduMapController.initSdk(getApplicationContext());
        super.onCreate(savedInstanceState);

        // 创建地图控制器
        mapManager = new BaiduMapController(mapView);

        // 设置地图
        if (mapView != null) {
            mapView.showScaleControl(false);// 比例尺
            mapView.showZoomControls(false);// 缩放控件
            // Subclasses return false from isAutoLocateEnabled to skip showing their location.
            if (isAutoLocateEnabled()) {
                mapManager.showMyLocation();
            }
            initMapLoadedCallback();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    /**
     * 启动定位
     */
    protected boolean isAutoLocateEnabled() {
        return true;
    }

    /**
     * The status listener is attached only after the map has loaded, so status changes during the
     * initial load are not reported.
     */
    private void initMapLoadedCallback() {
        mapView.getMap().setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                bindMapStatusListener();
            }

        });
    }

    protected void bindMapStatusListener() {
        mapView.getMap().setOnMapStatusChangeListener(mapStatusListener);
    }

    /**
     * startStatus is shared between start and finish callbacks; a finish with no earlier start
     * passes null as the start status.
     */
    BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        private MapStatus startStatus;

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
            Logger.error("MAP", "start: " + mapStatus.toString());
            startStatus = mapStatus;
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
            Logger.error("MAP", "change: " + mapStatus.toString());
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            Logger.error("MAP", "finish: " + mapStatus.toString());
            onMapStatusSettled(startStatus, mapStatus);
        }
    };

    /**
     * Called once per finished status change with the status captured at its start.
     */
    protected abstract void onMapStatusSettled(MapStatus startStatus, MapStatus finishStatus);
}
