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

    public static void d(Object object) {
        if (settings.logLevel == LogLevel.FULL) {
            Log.d(settings.tag, String.valueOf(object));
        }
    }

    public static void d(String message, Object... args) {
        if (settings.logLevel == LogLevel.FULL) {
            Log.d(settings.tag, join(message, args));
        }
    }

    /** The message, then each argument after a space. */
    public static void e(String message, Object... args) {
        if (settings.logLevel == LogLevel.FULL) {
            Log.e(settings.tag, join(message, args));
        }
    }

    public static void e(Throwable throwable, String message, Object... args) {
        if (settings.logLevel == LogLevel.FULL) {
            Log.e(settings.tag, join(message, args), throwable);
        }
    }

    private static String join(String message, Object[] args) {
        StringBuilder text = new StringBuilder(message);
        for (Object arg : args) {
            text.append(' ').append(arg);
        }
        return text.toString();
    }
}
