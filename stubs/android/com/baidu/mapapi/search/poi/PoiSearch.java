package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu POI search service. It searches the places that a test put in
 * places: those of the requested city whose name or address holds the keyword, one page
 * at a time, answered on the main Looper.
 */
public class PoiSearch {

    public static final List<PoiInfo> places = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo poi : places) {
            if ((option.city == null || option.city.equals(poi.city)) && (poi.name.contains(option.keyword)
                    || (poi.address != null && poi.address.contains(option.keyword)))) {
                found.add(poi);
            }
        }
        int from = Math.min(found.size(), option.pageNum * option.pageCapacity);
        final PoiResult result = new PoiResult(new ArrayList<>(found.subList(from,
                Math.min(found.size(), from + option.pageCapacity))));
        if (result.getAllPoi().isEmpty()) {
            result.error = PoiResult.ERRORNO.RESULT_NOT_FOUND;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }
}
