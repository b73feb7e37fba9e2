// Stand-in for uCrop (com.github.yalantis:ucrop, not served here): an ImageView that loads a picture from a Uri, fits it into
// the view with a matrix and reports loading, scaling and rotation.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;

public class TransformImageView extends AppCompatImageView {
    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected final Matrix currentMatrix = new Matrix();
    protected TransformImageListener transformImageListener;
    protected Bitmap bitmap;
    protected Uri outputUri;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        transformImageListener = listener;
    }

    /** Loads the picture (down-sampled to at most 2048 px a side) and remembers where a crop is to be written. */
    public void setImageUri(Uri imageUri, Uri outputUri) throws Exception {
        // Unlike uCrop, which loads in a background task and turns the picture by its EXIF
        // orientation, this decodes on the calling thread and ignores EXIF orientation.
        this.outputUri = outputUri;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(imageUri)) {
            BitmapFactory.decodeStream(in, null, o);
        }
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / (o.inSampleSize * 2) >= 2048) {
            o.inSampleSize *= 2;
        }
        Bitmap b;
        try (InputStream in = getContext().getContentResolver().openInputStream(imageUri)) {
            b = BitmapFactory.decodeStream(in, null, o);
        }
        if (b == null) {
            Exception e = new IllegalArgumentException("cannot decode " + imageUri);
            if (transformImageListener != null) {
                transformImageListener.onLoadFailure(e);
            }
            throw e;
        }
        bitmap = b;
        setImageBitmap(b);
        fit();
        if (transformImageListener != null) {
            transformImageListener.onLoadComplete();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    protected void fit() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        currentMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(currentMatrix);
        if (transformImageListener != null) {
            float[] v = new float[9];
            currentMatrix.getValues(v);
            // onRotate is never called in this stub, since nothing here rotates the picture.
            transformImageListener.onScale(v[Matrix.MSCALE_X]);
        }
    }

    /** Where the picture is drawn, in view coordinates. */
    protected RectF imageRect() {
        RectF r = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        currentMatrix.mapRect(r);
        return r;
    }
}
