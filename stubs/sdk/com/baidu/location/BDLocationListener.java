// Stand-in for the Baidu location SDK (not served by any registry), see LocationClient.java.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
