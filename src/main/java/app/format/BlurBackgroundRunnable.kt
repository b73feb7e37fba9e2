package app.format

import android.graphics.drawable.BitmapDrawable
import android.graphics.Bitmap

import app.push.BitmapUtils
import l.g.a.c.a1
import l.h.a.o.q.d.f0

class BlurBackgroundRunnable(
    val target: BitmapTarget,
    private val bitmap: Bitmap
) :
    Runnable {
    override fun run() {
        // Fall back to the screen size while the view is not laid out yet
        val width = if (target.view.width <= 0) a1.d() else target.view.width
        val height = if (target.view.height <= 0) a1.c() else target.view.height
        val matrixPool = l.h.a.b.d(target.view.context)
        val bgBitmap = f0.b(matrixPool.g(), bitmap, width, height)
        val resource = target.view.resources
        val context = target.view.context
        // If blur returns null, the unblurred bgBitmap is shown instead.
        val blur = BitmapUtils.adjustBitmap(context, target.imageLight, target.imageBlurry, bgBitmap)
        val drawable = BitmapDrawable(resource, blur ?: bgBitmap)
        if (target.success != null) {
            // Posted rather than invoked, so success runs only after this run has set the
            // background.
            target.view.post(SuccessCallbackRunnable(this))
        }
        target.view.background = drawable
    }
}
