// Stand-in for XRichText (com.github.sendtion:XRichText, not served): how the editor and view load a picture.
package com.sendtion.xrichtext;

import android.widget.ImageView;

public interface IImageLoader {
    void loadImage(String imagePath, ImageView imageView, int imageHeight);
}
