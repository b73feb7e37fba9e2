/*
 * Glide target that shows a loaded bitmap in an ImageView and resizes the view to the full parent
 * width, with a height that keeps the bitmap's aspect ratio.
 */
package ui.drawable

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.request.target.ImageViewTarget

class BitmapImageTarget(private val target: ImageView) :
    ImageViewTarget<Bitmap>(target) {


    override fun setResource(resource: Bitmap?) {
        view.setImageBitmap(resource)

        // 按控件宽度等比计算图片显示高度
        if (resource == null) return
        val bitmapWidth =
            resource.width
        val displayWidth = target.width
        // Height = bitmap height × view width / bitmap width, since the 0.1 factors cancel; a
        // 400×300 bitmap in a 1080-px-wide view gives 810.
        val scaledHeight = (resource.height * ((displayWidth * 0.1).toFloat() / (bitmapWidth * 0.1).toFloat())).toInt()
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            scaledHeight
        )
        layoutParams.bottomMargin = 10
        target.layoutParams = layoutParams
    }
}
