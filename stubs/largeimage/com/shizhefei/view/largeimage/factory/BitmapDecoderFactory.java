// Stand-in for LargeImageView (com.shizhefei:LargeImageView, not served here): a source of a picture's bitmap.
package com.shizhefei.view.largeimage.factory;

import android.graphics.Bitmap;

public interface BitmapDecoderFactory {
    /** The picture decoded to at most maxSide pixels on its long side. */
    Bitmap decode(int maxSide);
}
