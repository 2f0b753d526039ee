/*
 * Returns the width and height in pixels that the context's display metrics report at call time.
 */
package com.ixrelin.pinche.utils;

import android.content.Context;

/** The screen's size in pixels. */
public class ScreenUtils {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
