// Stand-in for the Baidu search services (see PlaceTable.java): one place found.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public String city;
    public LatLng location;

    static PoiInfo of(PlaceTable.Place place) {
        PoiInfo info = new PoiInfo();
        info.name = place.name;
        info.address = place.address;
        info.city = place.city;
        info.location = place.location;
        return info;
    }

    /** The places as PoiInfo, for the search stand-ins. */
    public static java.util.List<PoiInfo> of(java.util.List<PlaceTable.Place> places) {
        java.util.List<PoiInfo> list = new java.util.ArrayList<>();
        for (PlaceTable.Place place : places) {
            list.add(of(place));
        }
        return list;
    }

    @Override
    public String toString() {
        return name + " " + address;
    }
}
