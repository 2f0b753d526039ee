// Stand-in for the Baidu POI search (not served by any registry): the places of the place table
// within the radius whose name or address holds the keyword, reported on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        List<PlaceTable.Place> found = new ArrayList<>();
        for (PlaceTable.Place place : PlaceTable.nearest(option.location)) {
            boolean near = PlaceTable.distance(option.location, place.location) <= option.radius;
            boolean named = option.keyword == null || place.name.contains(option.keyword) || place.address.contains(option.keyword);
            if (near && named && found.size() < option.pageCapacity) {
                found.add(place);
            }
        }
        final PoiResult result = new PoiResult(PoiInfo.of(found));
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

    public void destroy() {
        listener = null;
    }
}
