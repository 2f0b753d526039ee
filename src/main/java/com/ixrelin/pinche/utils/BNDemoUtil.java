package com.ixrelin.pinche.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Prepares Baidu navigation: its folder on external storage. The navigation engine itself is not
 * in this build (no SDK for it can be had), so initNavi starts nothing.
 */
public class BNDemoUtil {
    private static final String APP_FOLDER_NAME = "pinche";

    public BNDemoUtil(Activity activity, Context context) {
    }

    public boolean initDirs() {
        File root = Environment.getExternalStorageDirectory();
        if (root == null) {
            return false;
        }
        File dir = new File(root, APP_FOLDER_NAME);
        return dir.exists() || dir.mkdirs();
    }

    public void initNavi() {
    }
}
