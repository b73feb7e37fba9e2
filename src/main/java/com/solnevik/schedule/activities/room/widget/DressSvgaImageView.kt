/*
 * Deprecated variant of DressImageView that does the same binding through an SVGAImageView and
 * also keeps a typed reference to that view in imageView.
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
@Deprecated("暂时不用了")
class DressSvgaImageView(val ctx: Context, val atts: AttributeSet?) : DressItemViewHolder(ctx, atts) {
    override fun setupViews() {
        super.setupViews()
        bindLongClick()
    }

    override fun onBindDress(goodsBean: DressBean) {
        bindImage(itemView as ImageView, goodsBean)
    }

    override fun createItemView(): View = SVGAImageView(context, atts).apply {
        this.id = R.id.goodsImage
        imageView = this
        this.scaleType = ImageView.ScaleType.FIT_XY
    }

    /**
     * createItemView sets this during the base constructor; this initializer runs afterwards and
     * assigns the same item view again.
     */
    var imageView: SVGAImageView? = itemView as? SVGAImageView

    fun clearLongClick() {
    }

    fun bindLongClick() {
        itemView.setOnLongClickListener {
            performLongClick()
        }
    }
}
