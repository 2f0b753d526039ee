// Plain stand-in for the Baidu route planning (see route/RoutePlanSearch.java): a planned route.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class RouteLine {
    private int distance;
    private int duration;
    private LatLng starting;
    private LatLng terminal;

    public LatLng getStarting() {
        return starting;
    }

    public LatLng getTerminal() {
        return terminal;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }
}
