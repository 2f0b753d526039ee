/*
 * Adds and removes a group of map overlays as one unit: addToMap asks the subclass for its options
 * and keeps each returned Overlay, removeFromMap removes them all, and zoomToSpan centres the map
 * on the markers in that group.
 */
package com.ixrelin.pinche.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** A group of overlays put on a map together, and taken off together. */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
    protected final BaiduMap mBaiduMap;
    /**
     * Filled and cleared together with options, by addToMap and removeFromMap.
     */
    private final List<Overlay> overlays = new ArrayList<>();
    private final List<OverlayOptions> options = new ArrayList<>();

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    /** The overlays to put on the map. */
    public abstract List<OverlayOptions> getOverlayOptions();

    public final void addToMap() {
        // Clears any earlier group first, so calling addToMap twice leaves one copy on the map.
        removeFromMap();
        // The options are kept as well, because zoomToSpan reads the marker positions from them.
        options.addAll(getOverlayOptions());
        for (OverlayOptions option : options) {
            overlays.add(mBaiduMap.addOverlay(option));
        }
    }

    public final void removeFromMap() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
        options.clear();
    }

    /** Looks at the middle of the markers. */
    public void zoomToSpan() {
        // Averages the marker positions: markers at (30, 120) and (32, 122) centre the map on (31,
        // 121). Only the centre is set; nothing here picks a zoom level.
        double lat = 0;
        double lng = 0;
        int count = 0;
        for (OverlayOptions option : options) {
            if (option instanceof MarkerOptions && ((MarkerOptions) option).getPosition() != null) {
                lat += ((MarkerOptions) option).getPosition().latitude;
                lng += ((MarkerOptions) option).getPosition().longitude;
                count++;
            }
        }
        // With no markers placed, the map is left where it is.
        if (count > 0) {
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(lat / count, lng / count)).build()));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the click unconsumed.
        return false;
    }
}
