/*
 * Reads an asset file whole into memory and returns it as text.
 */
package com.ixrelin.pinche.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads a text file that the app ships in its assets. */
public class AppJsonFileReader {
    public static String getJson(Context context, String fileName) throws IOException {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // Decodes the bytes as UTF-8, so assets must be stored in that encoding.
            return out.toString("UTF-8");
        }
    }
}
