// Stand-in for the Baidu POI search (see PoiSearch.java): indoor places, never found here.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
