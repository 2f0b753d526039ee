// Plain stand-in for the Baidu map (see MapView.java): something drawn on the map.
package com.baidu.mapapi.map;

public class Overlay {
    final OverlayOptions options;
    BaiduMap map;

    Overlay(OverlayOptions options, BaiduMap map) {
        this.options = options;
        this.map = map;
    }

    public void remove() {
        if (map != null) {
            map.remove(this);
            map = null;
        }
    }
}
