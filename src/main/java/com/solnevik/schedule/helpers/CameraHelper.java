/*
 * Starts the system camera so it writes a photo into a new time-named .jpg in an app-private photo
 * directory, and returns that file's path. takePhoto does this for a Fragment and keeps the path,
 * so getPhotoUri and getPhotoSize describe the last photo started. Read them only after the camera
 * result arrives, since the camera app writes the file.
 */
package com.solnevik.schedule.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.solnevik.schedule.App;

import java.io.File;

public class CameraHelper {

    /**
     * Absolute path of the last started photo; null before any takePhoto and whenever starting
     * failed.
     */
    private String photoPath;

    /**
     * Like startActivity, but the result comes back to the fragment's onActivityResult. The photo's
     * path is kept for getPhotoUri and getPhotoSize.
     */
    public void takePhoto(Fragment fragment, int requestCode) {
        photoPath = startActivity(fragment.requireContext(), fragment, requestCode);
    }

    /** The last photo's file uri, or null when no photo was started. */
    public Uri getPhotoUri() {
        return photoPath == null ? null : Uri.fromFile(new File(photoPath));
    }

    /** The last photo's width and height in pixels, read from the file's bounds (-1 if unreadable). */
    public Point getPhotoSize() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight from the file header without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, options);
        return new Point(options.outWidth, options.outHeight);
    }

    public static String startActivity(Context context, int requestCode) {
        return startActivity(context, null, requestCode);
    }

    /**
     * Any failure is caught and yields null, so callers must treat null as camera not started.
     * This includes a Context that is not an Activity when no fragment is given.
     */
    private static String startActivity(Context context, Fragment fragment, int requestCode) {
        try {
            String parentPath = getCacheFilePath("photo");
            if (TextUtils.isEmpty(parentPath)) {
                return null;
            }
            // The name is the current millisecond count plus .jpg, such as 1234567890123.jpg.
            File file = new File(parentPath, System.currentTimeMillis() + ".jpg");
            if (file.exists()) {
                file.delete();
            }
            Uri imgUri;
            // From Android N, file uris passed to another app are rejected, so a FileProvider
            // content uri is used; its authority must match a declared provider.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imgUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } else {
                imgUri = Uri.fromFile(file);
            }
            Intent cIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
            cIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (fragment != null) fragment.startActivityForResult(cIntent, requestCode);
            else ((Activity) context).startActivityForResult(cIntent, requestCode);

            return file.getAbsolutePath();

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns a writable directory named subPath under the external app files directory when
     * storage is mounted, else under internal files, then under cache; null when none can be made
     * writable.
     */
    public static String getCacheFilePath(String subPath) {

        File fileRoot = App.Companion.get().getFilesDir();
        if (Environment.MEDIA_MOUNTED.equalsIgnoreCase(Environment.getExternalStorageState())) {
            fileRoot = App.Companion.get().getExternalFilesDir(null);
        }
        File dir = new File(fileRoot, subPath);
        if (!dir.exists())
            dir.mkdirs();// try to mk files storage
        if (!dir.exists() || !dir.isDirectory() || !dir.canWrite()) {
            dir = new File(App.Companion.get().getCacheDir(), subPath);//try to mk cache storage
            if (!dir.exists())
                dir.mkdirs();
            if (!dir.exists() || !dir.isDirectory() || !dir.canWrite())
                return null;
        }
        return dir.getAbsolutePath();
    }
}
