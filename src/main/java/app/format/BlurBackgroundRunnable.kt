/*
 * Runs on the view's thread. It center-crops the loaded bitmap to the view size using Glide's
 * bitmap pool, passes the result through BitmapUtils.adjustBitmap with the target's imageLight and
 * imageBlurry, and sets it as the view background. When the target has a success callback, it
 * posts a SuccessCallbackRunnable, so the callback runs after this background assignment has
 * finished.
 */
package app.format

import android.graphics.drawable.BitmapDrawable
import android.graphics.Bitmap

import app.push.BitmapUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.load.resource.bitmap.TransformationUtils

class BlurBackgroundRunnable(
    val target: BitmapTarget,
    private val bitmap: Bitmap
) :
    Runnable {
    override fun run() {
        // Fall back to the screen size while the view is not laid out yet
        val width = if (target.view.width <= 0) ScreenUtils.getAppScreenWidth() else target.view.width
        val height = if (target.view.height <= 0) ScreenUtils.getAppScreenHeight() else target.view.height
        val matrixPool = com.bumptech.glide.Glide.get(target.view.context)
        val bgBitmap = TransformationUtils.centerCrop(matrixPool.bitmapPool, bitmap, width, height)
        val resource = target.view.resources
        val context = target.view.context
        val blur = BitmapUtils.adjustBitmap(context, target.imageLight, target.imageBlurry, bgBitmap)
        // If adjustBitmap returns null, the cropped bitmap is used without adjustment.
        val drawable = BitmapDrawable(resource, blur ?: bgBitmap)
        if (target.success != null) {
            target.view.post(SuccessCallbackRunnable(this))
        }
        target.view.background = drawable
    }
}
