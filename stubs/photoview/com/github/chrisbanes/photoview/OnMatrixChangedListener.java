// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served here): told the displayed image rect after each zoom or pan.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
