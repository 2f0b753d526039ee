// Plain stand-in for the Baidu route planning (not served by any registry): no routes are planned
// here, so the listener is never called.
package com.baidu.mapapi.search.route;

public class RoutePlanSearch {
    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        return false;
    }

    public void destroy() {
    }
}
