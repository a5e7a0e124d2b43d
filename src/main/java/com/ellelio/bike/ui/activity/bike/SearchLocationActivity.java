/*
 * Searches for places as the user types and returns the one chosen. Each non-blank edit asks
 * BaiduMapController for nearby places using the trimmed text. Answers are received as
 * PoiSearchResult events on the main thread, which needs the EventBus registration made in
 * initViews; BaseUiActivity unregisters on destroy. A tapped item becomes a PoiLocation holding
 * only latitude and longitude, set as the RESULT_OK result under "poi" before the screen closes.
 */
package com.ellelio.bike.ui.activity.bike;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.MvpActivity;
import com.ellelio.map.PoiLocation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaiduMapController;
import unnamed.PoiItemProvider;
import unnamed.PoiSearchResult;

/**
 * Destination search: places near the current city matching the typed text; the picked place
 * goes back to the map as "poi".
 */
public class SearchLocationActivity extends MvpActivity {

    private BaiduMapController mapController = new BaiduMapController();
    /**
     * Its items are PoiInfo objects, as the click handler casts them.
     */
    private PoiItemProvider adapter = new PoiItemProvider();
    private EditText keywordTxt;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search_location;
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        titleBar.setActivity(this).setTitle(R.string.activity_search_location_title);
        keywordTxt = (EditText) findViewById(R.id.keywordTxt);
        keywordTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text starts no search and leaves the current list on
                // screen.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    mapController.searchNearby(s.toString().trim(), 0);
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the last accepted
                // result.
                PoiInfo poi = (PoiInfo) adapter.getItem(position);
                PoiLocation location = new PoiLocation();
                location.setLat(poi.location.latitude);
                location.setLng(poi.location.longitude);
                // Only the coordinates travel back; the rest of the PoiInfo stays here.
                setResult(RESULT_OK, new Intent().putExtra("poi", location));
                finish();
            }
        });
    }

    /**
     * Answers for an older keyword are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPoiSearchResult(PoiSearchResult event) {
        // Example: typing "ca" then "caf" starts two searches; if the "ca" answer arrives after
        // "caf" is in the box, its keyword no longer matches the text and it is ignored.
        if (event.keyword.equals(keywordTxt.getText().toString().trim())) {
            // Replaces the whole list rather than adding to it.
            adapter.setNewData(event.result.getAllPoi());
        }
    }
}
