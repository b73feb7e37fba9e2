// Stand-in for Matisse (com.zhihu.android:matisse, not served; the app's fork): how the picker and preview load pictures.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import com.zhihu.matisse.internal.entity.Item;

public interface ImageEngine {
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri, Item item);

    void loadImage(Context context, ImageView imageView, String url);

    void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    void loadGifImage(Context context, ImageView imageView, String url);
}
