// Plain stand-in for the Baidu map (see MapView.java): gesture settings, nothing to set here.
package com.baidu.mapapi.map;

public class UiSettings {
    public void setAllGesturesEnabled(boolean enabled) {
    }
}
