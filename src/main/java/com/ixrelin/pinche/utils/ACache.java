/*
 * Gives one shared cache object over an "ACache" folder in the app's cache directory.
 */
package com.ixrelin.pinche.utils;

import android.content.Context;

import java.io.File;

/** The app's cache directory, opened once at start (MyApplication.getAcache). */
public class ACache {
    private static ACache instance;
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        // The folder is made at once; mkdirs's result is not checked.
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        // The first caller's context fixes the folder, and later contexts are ignored.
        if (instance == null) {
            instance = new ACache(new File(context.getCacheDir(), "ACache"));
        }
        return instance;
    }
}
