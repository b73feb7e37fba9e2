// Stand-in for XRichText (com.github.sendtion:XRichText, not served): holds the app's image loader.
package com.sendtion.xrichtext;

import android.net.Uri;
import android.widget.ImageView;
import java.io.File;

public final class XRichText {
    private static final XRichText INSTANCE = new XRichText();
    private IImageLoader imageLoader;

    private XRichText() {
    }

    public static XRichText getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(IImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** Through the app's loader; a local file is shown directly when none is set. */
    void loadImage(String imagePath, ImageView imageView, int imageHeight) {
        if (imageLoader != null) {
            imageLoader.loadImage(imagePath, imageView, imageHeight);
        } else if (imagePath != null && !imagePath.startsWith("http")) {
            imageView.setImageURI(Uri.fromFile(new File(imagePath)));
        }
    }
}
