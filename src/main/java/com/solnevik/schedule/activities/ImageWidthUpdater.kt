package com.solnevik.schedule.activities

import android.widget.ImageView
import kotlin.jvm.internal.Ref
import com.blankj.utilcode.util.ScreenUtils
import app.format.dpToPxInt

class ImageWidthUpdater(private val widthRef: Ref.IntRef, val widths: IntArray, val imageView: ImageView) : Runnable {
    /**
     * Example: screen 1080px, widths[0] 200, image 300, 3dp at density 3 as 9px, gives 571.
     */
    override fun run() {
        // Space between the image's right edge and the screen edge, less a 3dp margin
        widthRef.element =
            ScreenUtils.getScreenWidth() - widths[0] - imageView.width - dpToPxInt(3)
    }
}
