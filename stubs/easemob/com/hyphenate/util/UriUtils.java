// Stand-in for the Easemob IM SDK: UriUtils, file paths behind file and content Uris.
package com.hyphenate.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.File;
import java.io.InputStream;

public class UriUtils {
    /** The file path of a file Uri or a media content Uri, or null. */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) return uri.getPath();
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    int i = c.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (i >= 0) return c.getString(i);
                }
            } catch (RuntimeException ignored) {
            }
        }
        return null;
    }

    public static boolean isFileExistByUri(Context context, Uri uri) {
        if (uri == null) return false;
        String path = getFilePath(context, uri);
        if (path != null && new File(path).isFile()) return true;
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) return false;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in != null;
        } catch (Exception e) {
            return false;
        }
    }
}
