/*
 * Shows a Toast with the given message for the platform's short or long duration, using the
 * supplied context.
 */
package com.ixrelin.pinche.utils;

import android.content.Context;
import android.widget.Toast;

/** Toast helpers. */
public class T {
    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
