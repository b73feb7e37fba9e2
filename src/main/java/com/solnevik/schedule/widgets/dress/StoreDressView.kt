/*
 * Draws an outfit as a stack of ImageViews, one per GoodsItem in data, ordered by z and loaded
 * with Glide. Each of resetDress, setDress and updateSinglePart ends in notifyDataChange, which
 * rebuilds the children. onMeasure then derives scale from the measured width over designWidth and
 * sizes each child exactly, and onLayout places it at its scaled x and y. Children are added in
 * sorted data order, so child i matches data[i], which both passes depend on. count and generation
 * let callers check that every current image has loaded, and bitmapPic renders the result to a
 * bitmap.
 */
package com.solnevik.schedule.widgets.dress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import app.push.LogUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.solnevik.schedule.beans.resp.GoodsBean
import com.solnevik.schedule.beans.resp.GoodsItem

/**
 * @Description: 换装view
 */
open class StoreDressView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {
    internal val data = mutableListOf<GoodsItem>()
    var scale = 1f

    /**
     * Number of images loaded by the current rebuild; failed loads never add to it.
     */
    var count = 0
    /**
     * Raised by each rebuild; listeners keep their own copy, so loads from an older rebuild don't
     * add to count.
     */
    private var generation = 0
    /**
     * With empty data this is true at once, as 0 == 0.
     */
    open fun isLoadSuccess() = data.size == count

    open fun notifyDataChange() {
        LogUtil.instance.logAlert( "执行===")
        count = 0
        val gen = ++generation
        removeAllViews()
        if (data.size > 1) {
            // Items with higher z are added later, so they draw on top in the FrameLayout.
            data.sortBy { it.z }
        }
        for (i in data) {
            val image = ImageView(context)
            Glide.with(image).load(i.image).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide handle the failure on the target as usual; count
                    // is not raised, so isLoadSuccess stays false.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    if (gen == generation) count++
                    LogUtil.instance.logAlert("===================$count")
                    return false
                }

            }).into(image)
            image.tag = i.z
            addView(image)
        }
        requestLayout()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The superclass pass runs first, and each child is then placed again at its own scaled
        // position.
        super.onLayout(changed, left, top, right, bottom)
        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            // Left and top truncate the scaled position, so x 101 at scale 0.5 gives 50; right and
            // bottom add the measured size before truncating.
            val cl = (data[i].x * scale).toInt()
            val ct = (data[i].y * scale).toInt()

            val cr = data[i].x * scale + child.measuredWidth
            val cb = data[i].y * scale + child.measuredHeight
            child.layout(cl, ct, cr.toInt(), cb.toInt())
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A view 440 px wide with the 880 design width gives scale 0.5, so an item 200 wide is
        // measured at exactly 100.
        scale = measuredWidth / designWidth()
        for (i in 0 until childCount) {
            getChildAt(i).measure(
                MeasureSpec.makeMeasureSpec((data[i].width * scale).toInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(
                    (data[i].height * scale).toInt(),
                    MeasureSpec.EXACTLY
                )
            )
        }
    }


    fun resetDress(groupDress: MutableList<GoodsItem>) {
        removeAllViews()
        data.clear()
        data.addAll(groupDress)
        notifyDataChange()
    }


    /*
    * 填充人物
    * */
    open fun setDress(groupDress: MutableList<GoodsItem>) {
        data.clear()
        data.addAll(groupDress.filter {
            // Items with a null or empty image are dropped, so they get no child and no load is
            // awaited for them.
            !it.image.isNullOrEmpty()
        })
        notifyDataChange()
    }

    /*
    * 填充 更换 单个部位
    * */
    open fun updateSinglePart(mGoodsBean: GoodsBean) {
        data.filter {
            it.cid == mGoodsBean.cid
        }.let {
            if (it.isNotEmpty())
                data.removeAll(it)
        }
        // Every item of that cid is replaced by the bean's items, which are added without an image
        // check.
        data.addAll(mGoodsBean.items)
        notifyDataChange()
    }


    /**
     * Each read allocates a new bitmap at the current size and draws the view into it; before
     * layout, width or height is 0 and createBitmap throws.
     */
    val bitmapPic get()= Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
        val canvas = Canvas(it)
        draw(canvas)
    }

    /**
     * 根据设计图确定的宽度
     */
    open fun designWidth(): Float = 880f

}
