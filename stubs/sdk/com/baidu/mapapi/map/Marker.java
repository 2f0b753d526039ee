// Plain stand-in for the Baidu map (see MapView.java): a marker drawn on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    Marker(MarkerOptions options, BaiduMap map) {
        super(options, map);
    }

    public LatLng getPosition() {
        return ((MarkerOptions) options).position;
    }
}
