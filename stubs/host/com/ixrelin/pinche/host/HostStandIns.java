// Stand-ins for parts of the phone that the app's jobs reach and the host (Robolectric) lacks:
// the media store's provider, and the WeChat app's package (the WeChat app itself is played by
// the WeChat SDK stand-in in stubs/sdk). The camera is played by the tests.
package com.ixrelin.pinche.host;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public final class HostStandIns {
    private HostStandIns() {
    }

    /** Installs the stand-ins in the host of this application. */
    public static void install(Application app) {
        ProviderInfo media = new ProviderInfo();
        media.authority = "media";
        org.robolectric.Robolectric.buildContentProvider(MediaProvider.class).create(media);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    /**
     * The media store: its scan call ("scan_file", as MediaStore.scanFile makes it) answers a
     * content entry for the file, and opening that entry opens the file.
     */
    public static class MediaProvider extends ContentProvider {
        private final List<String> files = new ArrayList<>();

        @Override
        public Bundle call(String method, String path, Bundle extras) {
            if (!"scan_file".equals(method)) {
                return null;
            }
            if (!files.contains(path)) {
                files.add(path);
            }
            Bundle answer = new Bundle();
            answer.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/" + (files.indexOf(path) + 1)));
            return answer;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            int id = Integer.parseInt(uri.getLastPathSegment()) - 1;
            if (id < 0 || id >= files.size()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(files.get(id)), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
