// Stand-in for Matisse (com.zhihu.android:matisse, not served): the size a picture is shown at.
package com.zhihu.matisse.internal.utils;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import java.io.IOException;
import java.io.InputStream;

public final class PhotoMetadataUtils {
    private PhotoMetadataUtils() {
    }

    /** The picture's size, scaled down to the screen width when it is wider. */
    public static Point getBitmapSize(Uri uri, Activity activity) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream is = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(is, null, options);
        } catch (IOException | RuntimeException e) {
            // unreadable: fall back to the screen size below
        }
        int screenWidth = UIUtils.getScreenWidth(activity);
        int w = options.outWidth, h = options.outHeight;
        if (w <= 0 || h <= 0) return new Point(screenWidth, UIUtils.getScreenHeight(activity));
        if (w > screenWidth) return new Point(screenWidth, (int) ((long) h * screenWidth / w));
        return new Point(w, h);
    }
}
