// Plain stand-in for the Baidu navigation SDK (not served by any registry): a point of a route.
package com.baidu.navisdk.adapter;

public class BNRoutePlanNode {
    public enum CoordinateType { BD09LL, GCJ02, WGS84 }
}
