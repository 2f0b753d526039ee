// Plain stand-in for the Baidu route planning (see RoutePlanSearch.java): a driving route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class DrivingRouteLine extends RouteLine {
}
