// Stand-in for uCrop (com.github.yalantis:ucrop, not served here): the picture to crop; cropAndSaveImage cuts the overlay's
// area out of the picture and writes it to the output Uri.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class GestureCropImageView extends TransformImageView {
    OverlayView overlayView;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void fit() {
        super.fit();
        if (overlayView != null && bitmap != null) {
            overlayView.setImageBounds(imageRect());
        }
    }

    /**
     * Unlike uCrop, which crops in a background task, this crops and writes on the calling thread
     * and posts only the callback to the main thread; no gesture ever moves the picture.
     */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            if (bitmap == null || outputUri == null || overlayView == null) {
                throw new IllegalStateException("no picture loaded");
            }
            Matrix inverse = new Matrix();
            currentMatrix.invert(inverse);
            RectF r = new RectF(overlayView.getCropViewRect());
            inverse.mapRect(r);
            int x = Math.max(0, Math.round(r.left));
            int y = Math.max(0, Math.round(r.top));
            int w = Math.min(bitmap.getWidth() - x, Math.round(r.width()));
            int h = Math.min(bitmap.getHeight() - y, Math.round(r.height()));
            Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, Math.max(1, w), Math.max(1, h));
            File out = new File(outputUri.getPath());
            try (OutputStream os = new FileOutputStream(out)) {
                cropped.compress(format, quality, os);
            }
            int fw = cropped.getWidth();
            int fh = cropped.getHeight();
            main.post(() -> callback.onBitmapCropped(outputUri, x, y, fw, fh));
        } catch (Exception e) {
            main.post(() -> callback.onCropFailure(e));
        }
    }
}
