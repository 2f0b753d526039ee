// Stand-in for the Baidu search services (not served by any registry): the small table of places
// that SuggestionSearch, GeoCoder and PoiSearch answer from, and that the server stand-in's
// geocoder reads too. Coordinates are bd09ll.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceTable {
    public static final class Place {
        public final String name;
        public final String address;
        public final String province;
        public final String city;
        public final String district;
        public final LatLng location;

        Place(String name, String address, String province, String city, String district, double lat, double lng) {
            this.name = name;
            this.address = address;
            this.province = province;
            this.city = city;
            this.district = district;
            this.location = new LatLng(lat, lng);
        }
    }

    public static final List<Place> PLACES = Arrays.asList(
            new Place("郑州火车站", "二七区二马路82号", "河南省", "郑州市", "二七区", 34.7466, 113.6254),
            new Place("二七广场", "二七区人民路与解放路交叉口", "河南省", "郑州市", "二七区", 34.7541, 113.6646),
            new Place("郑州东站", "金水区心怡路", "河南省", "郑州市", "金水区", 34.7593, 113.7786),
            new Place("郑州大学", "高新区科学大道100号", "河南省", "郑州市", "高新区", 34.8176, 113.5368),
            new Place("郑州新郑国际机场", "新郑市迎宾大道", "河南省", "郑州市", "新郑市", 34.5269, 113.8409),
            new Place("河南省人民医院", "金水区纬五路7号", "河南省", "郑州市", "金水区", 34.7717, 113.6860),
            new Place("开封府", "龙亭区包公东湖北岸", "河南省", "开封市", "龙亭区", 34.7919, 114.3441),
            new Place("开封火车站", "禹王台区中山路南段", "河南省", "开封市", "禹王台区", 34.7728, 114.3586),
            new Place("洛阳龙门站", "洛龙区开元大道", "河南省", "洛阳市", "洛龙区", 34.5967, 112.4559),
            new Place("新乡火车站", "卫滨区平原路", "河南省", "新乡市", "卫滨区", 35.3040, 113.8708),
            new Place("北京西站", "丰台区莲花池东路118号", "北京市", "北京市", "丰台区", 39.8949, 116.3219));

    private PlaceTable() {
    }

    /** Straight-line distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double r = 6371000;
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    /** The places, nearest to the point first. */
    public static List<Place> nearest(final LatLng point) {
        List<Place> sorted = new ArrayList<>(PLACES);
        Collections.sort(sorted, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(point, a.location), distance(point, b.location));
            }
        });
        return sorted;
    }
}
