// Stand-in for LargeImageView (com.shizhefei:LargeImageView, not served here): shows a tall picture at the view's
// width, decoded down to a size the device can draw, scrolling vertically through it.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;

public class LargeImageView extends ScrollView {
    private static final int MAX_SIDE = 4096;
    private final ImageView imageView;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setImage(BitmapDecoderFactory factory) {
        Bitmap bitmap = factory == null ? null : factory.decode(MAX_SIDE);
        imageView.setImageBitmap(bitmap);
        scrollTo(0, 0);
    }
}
