/*
 * Wraps a Baidu LocationClient that is configured once in the constructor; the listener gets
 * results between staetLocation and stopLocation.
 */
package com.ixrelin.pinche.utils;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/** Starts and stops Baidu location for one listener. */
public class LocationUtils {
    private final LocationClient locationClient;

    public LocationUtils(Context context, BDLocationListener listener) {
        // The application context is kept, so the client does not hold an activity.
        locationClient = new LocationClient(context.getApplicationContext());
        locationClient.registerLocationListener(listener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // GPS is on, results use bd09ll latitude and longitude, and each result includes an
        // address.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
    }

    public void staetLocation() {
        locationClient.start();
    }

    public void stopLocation() {
        locationClient.stop();
    }
}
