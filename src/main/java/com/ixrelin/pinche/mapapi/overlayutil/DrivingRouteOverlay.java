/*
 * Draws a driving route's two ends as markers through OverlayManager: setData stores the route,
 * and getOverlayOptions builds one marker at the start and one at the end. Subclasses give the
 * pictures by overriding getStartMarker and getTerminalMarker.
 */
package com.ixrelin.pinche.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * A driving route on a map: markers at its start and end, with the pictures the subclass gives
 * (getStartMarker, getTerminalMarker; useDefaultIcon asks for them).
 */
public class DrivingRouteOverlay extends OverlayManager {
    protected boolean useDefaultIcon = true;
    /**
     * Null until setData is called, and then no markers are made.
     */
    private DrivingRouteLine routeLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    /**
     * Returns null unless a subclass overrides it to give the start picture.
     */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        // Both markers are added or neither: a missing route, start or end gives an empty list.
        if (routeLine != null && routeLine.getStarting() != null && routeLine.getTerminal() != null) {
            options.add(new MarkerOptions().position(routeLine.getStarting()).icon(getStartMarker()));
            options.add(new MarkerOptions().position(routeLine.getTerminal()).icon(getTerminalMarker()));
        }
        return options;
    }
}
