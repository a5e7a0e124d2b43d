/*
 * Map screen for finding bikes. It locates the user, reloads nearby bikes whenever the map settles
 * far enough from the last query, and shows them as markers. Tapping a marker opens a dialog with
 * the site's bike and empty counts, its distance, and a route button that is enabled only for
 * usable sites. The title bar opens a place search whose result moves the map; other buttons open
 * scanning or code unlock, or locate the user again. mapStatus holds the map state of the last
 * query and feeds the refresh button's request.
 */
package com.ellelio.bike.ui.activity.bike;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.ellelio.bike.R;
import com.ellelio.bike.bean.bike.BikeLocation;
import com.ellelio.bike.bean.bike.BikeLocationResponse;
import com.ellelio.bike.ui.activity.map.BaseMapActivity;
import com.ellelio.bike.ui.activity.scan.ScanActivity;
import com.ellelio.bike.ui.widget.CommonSearchTextTitleBar;
import com.ellelio.bike.ui.widget.refresh.RefreshButton;
import com.ellelio.framework.http.exception.ClientException;
import com.ellelio.map.PoiLocation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityNavigator;
import unnamed.AnimatedDialog;
import unnamed.BikeLocationView;
import unnamed.Coordinate;
import unnamed.FormatUtils;
import unnamed.MapUtils;
import unnamed.MarkerOverlay;
import unnamed.NearbyBikePresenter;
import unnamed.PresenterBinding;
import unnamed.RequestManager;
import unnamed.RouteCallback;
import unnamed.ToastUtil;

/**
 * 地图找车界面,包括顶部的搜索框和地图显示
 */
@PresenterBinding(presenter = NearbyBikePresenter.class)
public class BikeLocationActivity extends BaseMapActivity<NearbyBikePresenter> implements BikeLocationView {

    @BindView(R.id.searchTitleTextBar)
    CommonSearchTextTitleBar searchTitleTextBar;

    @BindView(R.id.refreshBtn)
    RefreshButton refreshButton;

    /**
     * Request code for SearchLocationActivity, matched in onActivityResult.
     */
    private final int searchRequestCode = 1000;
    /**
     * Null until the map first settles; while it is null, the refresh button only resets.
     */
    private MapStatus mapStatus;
    /**
     * Created on the first marker tap and reused afterwards; its texts, enabled state and
     * background are set again on each show.
     */
    private AnimatedDialog bikeDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // 注册事件订阅
        EventBus.getDefault().register(this);

        // 定位
        mapManager.startLocating();
    }

    @Override
    public void initViews() {
        searchTitleTextBar.setTheme(CommonSearchTextTitleBar.THEME.THEME_WHITE);
        searchTitleTextBar.setActivity(this);
        searchTitleTextBar.setBarOnClickListener(new CommonSearchTextTitleBar.OnBarClickListener() {
            @Override
            public void onBarClick() {
                startActivityForResult(new Intent(BikeLocationActivity.this, SearchLocationActivity.class),
                        searchRequestCode);
            }
        });
        searchTitleTextBar.setTitle("去哪儿");

        refreshButton.setRefreshListener(new RefreshButton.RefreshListener() {
            @Override
            public void onRefresh() {
                // Queries with the zoom and centre of the last settled state; before any settle
                // there is no centre, so the button just resets itself.
                if (mapStatus != null) {
                    presenter.queryNearbyBikes(mapStatus.zoom, mapStatus.target.longitude,
                            mapStatus.target.latitude);
                } else {
                    refreshButton.reset();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == searchRequestCode && resultCode == RESULT_OK) {
            // The search screen returns the chosen place as the "poi" extra; a missing extra
            // leaves the map as it is.
            PoiLocation poiLocation = data.getParcelableExtra("poi");
            if (poiLocation != null) {
                // animateToLatLng takes longitude first, then latitude.
                mapManager.animateToLatLng(poiLocation.getLng(), poiLocation.getLat());
            }
        }
    }

    @OnClick(R.id.scanBtn)
    public void clickScanBtn() {
        ActivityNavigator.getInstance().startActivity(this, new Intent(this, ScanActivity.class));
    }

    @OnClick(R.id.lockBtn)
    public void clickLocakBtn() {
        ActivityNavigator.getInstance().startActivity(this,
                new Intent(this, CodeOpenLockActivity.class));
    }

    @OnClick(R.id.locationBtn)
    public void clickLocationBtn() {
        mapManager.startLocating();
    }

    /**
     * Reads the BikeLocation stored as the route button's tag and plans a route from the current
     * position, with a progress dialog until success or failure.
     */
    private View.OnClickListener bikeDialogRouteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            bikeDialog.dismiss();
            BikeLocation bikeLocation = (BikeLocation) v.getTag();
            mapManager.planRouteFromCurrent(bikeLocation.getLng(), bikeLocation.getLat(), new RouteCallback() {
                @Override
                public void onRouteStart() {
                    showProgress();
                }

                @Override
                public void onRouteSuccess() {
                    dismissProgress();
                }

                @Override
                public void onRouteFailure() {
                    dismissProgress();
                }
            });
        }
    };

    /**
     * 显示单车聚合的停车场弹框
     *
     * @param bikeLocation
     */
    private void showBikeDialog(BikeLocation bikeLocation) {

        LatLng currentLocation = mapManager.getCurrentLatLng();
        // Without a current fix, neither distance nor route can be computed, so only a toast is
        // shown and no dialog opens.
        if (currentLocation == null) {
            ToastUtil.showToast(this, "当前位置定位失败,不能规划路线");
            return;
        }
        if (bikeDialog == null) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_bike_location,
                    null);
            bikeDialog = AnimatedDialog.create(this, R.style.MyDialog_Trans, dialogView);
            bikeDialog.setOnClickListener(R.id.routeBtn, bikeDialogRouteListener);
        }

        bikeDialog.setText(R.id.nameTxt, bikeLocation.sitename);
        bikeDialog.setText(R.id.leftNumTxt, String.valueOf(bikeLocation.bicyclenum));
        bikeDialog.setText(R.id.emptyNumTxt, String.valueOf(bikeLocation.emptynum));

        // LatLng takes latitude first, the reverse of the order used for animateToLatLng and
        // planRouteFromCurrent.
        double distance = MapUtils.getDistance(currentLocation, new LatLng(bikeLocation.getLat(),
                bikeLocation.getLng()));
        // Distances above 1000 m are shown in kilometres: 2500 m becomes 2.5 and is formatted with
        // no decimals, while 800 m, or exactly 1000 m, stays in metres.
        if (distance > 1000) {
            distance = distance / 1000;
            bikeDialog.setText(R.id.distanceUnitTxt, "公里");
        } else {
            bikeDialog.setText(R.id.distanceUnitTxt, "米");
        }
        bikeDialog.setText(R.id.distanceTxt, FormatUtils.formatDouble(distance, 0));

        // 可用的时候才可以规划路线
        if (bikeLocation.isEnable()) {
            // The tag is set only for usable sites; a disabled button keeps any earlier tag but
            // cannot be clicked.
            bikeDialog.setTag(R.id.routeBtn, bikeLocation);
            bikeDialog.setText(R.id.routeBtn, "路径规划");
            bikeDialog.setEnabled(R.id.routeBtn, true);
            bikeDialog.setBackgroundRes(R.id.routeBtn, R.drawable.bg_2081f8);
        } else {
            bikeDialog.setEnabled(R.id.routeBtn, false);
            bikeDialog.setText(R.id.routeBtn, "暂不可用");
            bikeDialog.setBackgroundRes(R.id.routeBtn, R.drawable.corner_7f000000);
        }

        bikeDialog.showFromTop();
    }

    /**
     * 地图移动停止后按需刷新
     *
     * @param newStatus
     */
    @Override
    public void onMapStatusSettled(MapStatus oldStatus, MapStatus newStatus) {

        // The first settle always refreshes; later ones ask MapUtils.shouldRefresh whether the new
        // state differs enough from the last queried one.
        boolean needRefresh = false;
        if (mapStatus == null) {
            needRefresh = true;
        } else {
            needRefresh = MapUtils.shouldRefresh(mapStatus, newStatus);
        }

        if (needRefresh) {
            // Cancels requests registered for this activity before the new query, so an older
            // response does not arrive after the new one.
            RequestManager.getInstance().cancel(this);
            mapStatus = newStatus;
            refreshButton.onRefreshClick();
        }
    }

    /**
     * 订阅定位事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocation(Coordinate coordinate) {
        // Runs on the main thread, as the subscription mode requires, because it updates the map.
        mapManager.showCurrentLocation();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_map;
    }

    @Override
    public void showBikeLocation(BikeLocationResponse response, ClientException exception) {

        // The button resets on every response, failures and empty lists included; markers are
        // replaced only for a non-empty successful list and are otherwise left as they were.
        refreshButton.reset();

        if (response != null && response.isSuccess() && response.data != null && response.data.size() > 0) {

            final List<BikeLocation> bikes = response.data;
            mapManager.showMarkers(response.data, new MarkerOverlay.MarkerClickListener() {
                @Override
                public void onMarkerClick(int position) {
                    // Marker positions index into the list captured for this call, and
                    // out-of-range positions are ignored.
                    if (position >= 0 && position < bikes.size()) {
                        BikeLocation bikeLocation = bikes.get(position);
                        showBikeDialog(bikeLocation);
                    }
                }
            });
        }
    }

}
