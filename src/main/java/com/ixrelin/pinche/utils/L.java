package com.ixrelin.pinche.utils;

import android.util.Log;

/** Log helper with the app's tag. */
public class L {
    private static final String TAG = "pinche";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
