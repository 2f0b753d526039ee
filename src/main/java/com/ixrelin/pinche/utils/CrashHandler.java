/*
 * Logs uncaught exceptions with the thread name, then passes them to whatever default handler was
 * set before init.
 */
package com.ixrelin.pinche.utils;

import android.content.Context;
import android.util.Log;

/** Logs an uncaught exception, then hands it on to the handler that was in place before. */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Skips re-registration, so calling init twice cannot make the handler its own successor.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("CrashHandler", "uncaught exception in " + thread.getName(), ex);
        // If no handler was set before, nothing follows the log.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
