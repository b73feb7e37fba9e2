/*
 * Glide target that, once a bitmap is decoded, posts a BlurBackgroundRunnable to the view's queue,
 * carrying the light, blur and callback settings it reads.
 */
package app.format

import android.graphics.Bitmap
import android.view.View

class BitmapTarget(
    val view: View,
    val imageLight: Float,
    val imageBlurry: Int,
    val success: (()->Unit)?
) : com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {

    override fun onResourceReady(
        bitmap: Bitmap,
        transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
    ) {
        view.post(BlurBackgroundRunnable(this, bitmap))
    }

}
