/*
 * Shows a dress item through an SVGAImageView that scales to fill its bounds. It loads either a
 * static image or an SVGA through the base bindImage, and forwards long presses on that image to
 * this container.
 */
package com.solnevik.schedule.activities.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.opensource.svgaplayer.SVGAImageView
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.room.DressBean

/**
 * 使用图片绘制支持Svga
 */
class DressImageView(val ctx: Context, val atts: AttributeSet?) : DressItemViewHolder(ctx, atts) {
    override fun setupViews() {
        super.setupViews()
        bindLongClick()
    }

    override fun onBindDress(goodsBean: DressBean) {
        bindImage(itemView as ImageView, goodsBean)
    }

    override fun createItemView(): View = SVGAImageView(context, atts).apply {
        this.id = R.id.goodsImage
        this.scaleType = ImageView.ScaleType.FIT_XY
    }

    /**
     * Long presses on the inner view are raised again on this container, so its own listener
     * handles them.
     */
    fun bindLongClick() {
        itemView.setOnLongClickListener {
            performLongClick()
        }
    }
}
