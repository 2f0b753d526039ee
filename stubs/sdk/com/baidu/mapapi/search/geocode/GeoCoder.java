// Stand-in for the Baidu geocoder (not served by any registry): a point is described by the
// nearest places of the place table, reported on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        List<PlaceTable.Place> near = PlaceTable.nearest(option.location);
        PlaceTable.Place nearest = near.get(0);
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(nearest.province + nearest.city + nearest.district + nearest.address,
                option.location, PoiInfo.of(near.subList(0, Math.min(5, near.size()))));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
