/*
 * A Glide target that shows the loaded bitmap, then replaces the ImageView's layout params with
 * full parent width and a height that keeps the bitmap's aspect ratio. It assumes a RelativeLayout
 * parent.
 */
package com.solnevik.schedule.commons

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.request.target.ImageViewTarget

class TransformationScale(private val target: ImageView) : ImageViewTarget<Bitmap>(target) {
    override fun setResource(resource: Bitmap?) {
        view.setImageBitmap(resource)
        resource?.let {
            val mWidth = it.width
            val mHeight = it.height
            // 按控件宽度与图片宽度的比例缩放高度
            val scale = (target.width * 0.1).toFloat() / (mWidth * 0.1).toFloat()
            target.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (mHeight * scale).toInt()
            ).apply {
                bottomMargin = 10
            }

        }

    }


}
