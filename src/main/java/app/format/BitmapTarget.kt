package app.format

import android.graphics.Bitmap
import android.view.View

/**
 * Holds the view and blur settings that BlurBackgroundRunnable reads.
 */
class BitmapTarget(
    val view: View,
    val imageLight: Float,
    val imageBlurry: Int,
    val success: (()->Unit)?
) : l.h.a.s.l.n_2<Bitmap>() {

    override fun onResourceReady(
        bitmap: Bitmap,
        transition: l.h.a.s.m.f<in Bitmap>?
    ) {
        // Posted so the work runs later on the view's queue.
        view.post(BlurBackgroundRunnable(this, bitmap))
    }

}
