// Stand-in for StfalconImageViewer (com.github.stfalcon-studio:StfalconImageViewer, not served here): puts an image into a view.
package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

public interface ImageLoader<T> {
    void loadImage(ImageView imageView, T image);
}
