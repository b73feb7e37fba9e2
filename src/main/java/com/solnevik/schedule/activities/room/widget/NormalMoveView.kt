/*
 * A movable goods item whose content is an SVGA-capable image view. createItemView builds that
 * view, onBindDress loads the dress image into it, and onRelease restarts any SVGA animation after
 * the base release handling.
 */
package com.solnevik.schedule.activities.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.opensource.svgaplayer.SVGADrawable
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.room.DressBean

class NormalMoveView(val ctx: Context, val atts: AttributeSet?): CanMoveGoodsViewImpl(ctx, atts) {

    override fun onBindDress(dress: DressBean) {
        super.onBindDress(dress)
        bindImage(itemView as ImageView, dress)
    }

    override fun onRelease() {
        super.onRelease()
        (itemView as? NormalMoveViewNew)?.let {
            // Only SVGA drawables are restarted: the same drawable is set again and played with
            // loops set to -1.
            if (it.drawable is SVGADrawable){
                it.setImageDrawable(it.drawable)
                it.loops = -1
                it.startAnimation()
            }
        }
    }


    /**
     * 创建一个视图
     */
    override fun createItemView(): View {
        return NormalMoveViewNew(context,atts).apply {
            //不销毁动画
            clearsAfterStop = false
            id = R.id.goodsImage
            // FIT_XY stretches the image to fill the view bounds, ignoring its aspect ratio.
            scaleType = ImageView.ScaleType.FIT_XY
        }
    }
}
