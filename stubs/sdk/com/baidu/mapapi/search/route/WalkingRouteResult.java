// Plain stand-in for the Baidu route planning (see RoutePlanSearch.java): never planned here.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
