package com.ixrelin.pinche.utils;

import android.content.Context;

/** Screen measures for layouts. */
public class DensityUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
