package com.ixrelin.pinche.utils;

import android.content.Context;

import java.io.File;

/** Where the app keeps the pictures it makes (crops). */
public class FileUtils {
    public static File getRootPath(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        root.mkdirs();
        return root;
    }
}
