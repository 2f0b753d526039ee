// Plain stand-in for the Baidu map (see MapView.java): it keeps where the map looks and tells the
// listener when a move ends; it draws nothing.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

public class BaiduMap {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MapStatus status = new MapStatus(null, 12);
    private OnMapStatusChangeListener listener;
    private MyLocationData myLocation;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
        myLocation = data;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.listener = listener;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        final MapStatus from = status;
        status = new MapStatus(update.target != null ? update.target : status.target, update.zoom != null ? update.zoom : status.zoom);
        final MapStatus to = status;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && to.target != null) {
                    listener.onMapStatusChangeStart(from);
                    listener.onMapStatusChange(to);
                    listener.onMapStatusChangeFinish(to);
                }
            }
        });
    }
}
