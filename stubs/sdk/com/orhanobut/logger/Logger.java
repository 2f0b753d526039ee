// Stand-in for Logger 1.x (com.orhanobut:logger), which Maven Central serves only as 2.x without
// LogLevel and init: the calls the app makes, written over android.util.Log.
package com.orhanobut.logger;

import android.util.Log;

public final class Logger {
    private static final Settings settings = new Settings();

    public static Settings init(String tag) {
        settings.tag = tag;
        return settings;
    }

    public static void d(String message) {
        if (settings.logLevel == LogLevel.FULL) {
            Log.d(settings.tag, message);
        }
    }

    public static void e(String message) {
        if (settings.logLevel == LogLevel.FULL) {
            Log.e(settings.tag, message);
        }
    }

    public static void e(Throwable throwable, String message) {
        if (settings.logLevel == LogLevel.FULL) {
            Log.e(settings.tag, message, throwable);
        }
    }
}
