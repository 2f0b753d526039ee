// Stand-in for the Baidu POI search (see PoiSearch.java): details of one place.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    private String address;

    public String getAddress() {
        return address;
    }
}
