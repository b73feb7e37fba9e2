/*
 * Adds drag and delete visuals to a dress item view. While the inherited state is dragging, onDraw
 * paints a shape drawable under the content. startDeleteAnimation sets the state to deleting and
 * removes the draggable image. It then either detaches this view at once when the heap is nearly
 * full, or plays a delete SVGA and detaches when it first loops or fails to load.
 * GoodsDeleteSvgaCallback connects the asset parse back to this view.
 */
package com.solnevik.schedule.activities.room.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.room.guide.media.RoomConfigHelper
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.solnevik.schedule.R
import t.ext.ViewUtils

abstract class CanMoveGoodsViewImpl(ctx: Context, atts: AttributeSet?) : DressItemViewHolder(ctx, atts) {

    /**
     * Loaded the first time it is drawn in the dragging state and reused afterwards, since onDraw
     * can run every frame.
     */
    private val lazyDrawable by lazy {
        ContextCompat.getDrawable(
            context,
            R.drawable.bg_shape_65213e_virtual
        )
    }

    init {
        enableDrawing()
    }

    private fun detachFromParent() {
        if (parent != null) {
            (parent as? ViewGroup)?.removeView(this)
        }
    }

    /**
     * LinearLayout skips onDraw by default; without this the dragging background in onDraw would
     * never appear.
     */
    private fun enableDrawing() {
        setWillNotDraw(false)
    }

    override fun getLeftPadding(): Int = RoomConfigHelper.dressSpacing

    override fun getPaddingBottom(): Int = RoomConfigHelper.dressSpacing

    override fun getRightPadding(): Int = RoomConfigHelper.dressSpacing

    override fun getTopPadding(): Int = RoomConfigHelper.dressSpacing

    override fun onDraw(canvas: Canvas) {
        // Bounds are reset on each draw so the background fills the current measured size;
        // super.onDraw runs afterwards and draws over it.
        if (isDragging()) {
            getDrawable()?.setBounds(0, 0, measuredWidth, measuredHeight)
            getDrawable()?.draw(canvas)
        }
        super.onDraw(canvas)
    }

    /**
     * Returns false and changes nothing when no goodsImage child exists; otherwise returns true
     * whether or not the animation plays.
     */
    fun startDeleteAnimation(): Boolean {
        val dragableView = findViewById<NormalMoveViewNew?>(R.id.goodsImage)
        if (dragableView != null) {
            if (dragableView.parent != null) {
                // 主动删除
                (dragableView.parent as? ViewGroup)?.removeView(dragableView)
            }
            state = STATE_DELETING
            val runtime = Runtime.getRuntime()
            val maxMemory = runtime.maxMemory()
            val usedMemory = runtime.totalMemory() - runtime.freeMemory()
            // Free heap in whole MB: with 256 MB max and 255.5 MB used this gives 0, so the view
            // is detached with no animation.
            val memoryLeftMB = (maxMemory - usedMemory) / (1024 * 1024)
            if (memoryLeftMB < 2) {
                detachFromParent()
            } else {
                // This view exists only when the base class built a NormalMoveViewNew item, so it
                // can be absent.
                val deleteImageView = findViewById<SVGAImageView?>(R.id.goodsDeleteSvgaImage)
                if (deleteImageView != null) {
                    SVGAParser.shareParser().decodeFromAssets(
                        "icon_delete_goods.svga",
                        GoodsDeleteSvgaCallback(deleteImageView, this)
                    )
                    deleteImageView.callback = object : SVGACallback {
                        override fun onPause() {

                        }

                        override fun onFinished() {

                        }

                        // The end of the first play cycle removes this whole view from its parent.
                        override fun onRepeat() {
                            detachFromParent()
                        }

                        override fun onStep(frame: Int, percentage: Double) {

                        }
                    }
                }
            }
            return true
        }
        return false
    }

    class GoodsDeleteSvgaCallback(
        private val view: SVGAImageView,
        private val impl: CanMoveGoodsViewImpl
    ) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            val drawable = SVGADrawable(videoItem, SVGADynamicEntity())
            view.setImageDrawable(drawable)
            view.startAnimation()
            ViewUtils.setViewVisible(view)
        }

        /**
         * A failed parse still removes the item, so deletion completes without the animation.
         */
        override fun onError() {
            impl.detachFromParent()
        }
    }

    private fun getDrawable() = lazyDrawable
}
