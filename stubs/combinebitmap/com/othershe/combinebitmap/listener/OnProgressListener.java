// Stand-in for CombineBitmap (com.othershe:combinebitmap, not served here): told when combining starts and its result.
package com.othershe.combinebitmap.listener;

import android.graphics.Bitmap;

public interface OnProgressListener {
    void onStart();

    void onComplete(Bitmap bitmap);
}
