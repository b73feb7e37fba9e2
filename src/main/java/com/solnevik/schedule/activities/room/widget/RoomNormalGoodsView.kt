/*
 * Draws a scaled copy of a bitmap instead of the ImageView's own drawable, inset by
 * RoomConfigHelper.dressSpacing, and marks the checked state with half alpha and a dashed black
 * outline. onMeasure records the inner size, and setBitmap and setImageResource scale the source
 * image to it. onDraw paints only that bitmap, so nothing shows until a bitmap has been set.
 */
package com.solnevik.schedule.activities.room.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.push.LogUtil
import app.room.guide.media.RoomConfigHelper
import me.jessyan.autosize.utils.AutoSizeUtils

@Deprecated("暂时不用")
class RoomNormalGoodsView : AppCompatImageView {

    private var viewWidth = 0
    private var viewHeight = 0
    constructor(context: Context) : this(context,null)
    constructor(context: Context, attrs: AttributeSet?) :this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr)


    private var bitmap : Bitmap ?= null

    var state = STATE_UNCHECKED // 1：选中，2：未选中
        set(value) {
            field = value
            // Checked views are drawn at half alpha; any other state value gives full alpha.
            alpha = if (isChecked()) 0.5f else 1.0f
            //重绘以更新选中状态
            invalidate()
        }

    companion object{
        const val STATE_CHECKED = 1
        const val STATE_UNCHECKED = 2
    }
    fun isChecked():Boolean{
        return state == STATE_CHECKED
    }

    fun getBitmap():Bitmap?{
        return bitmap
    }
    private val path: Path = Path()
    /**
     * super.onDraw is not called, so the ImageView drawable never appears. The bitmap is offset by
     * dressSpacing on both axes, the same inset used when measuring.
     */
    override fun onDraw(canvas: Canvas) {
        bitmap?.let {
            canvas.drawBitmap(it, RoomConfigHelper.dressSpacing.toFloat(),
                RoomConfigHelper.dressSpacing.toFloat(), paint)
            if (isChecked()) {
                // rewind clears the path but keeps its storage, and the outline is rebuilt on each
                // draw from the current measured size. Each moveTo starts a separate segment along
                // the view's outer edges.
                path.rewind()
                path.moveTo(0f, 0f)
                path.lineTo(measuredWidth.toFloat(), 0f)
                path.moveTo(measuredWidth.toFloat(), 0f)
                path.lineTo(measuredWidth.toFloat(), measuredHeight.toFloat())
                path.moveTo(measuredWidth.toFloat(), measuredHeight.toFloat())
                path.lineTo(0f, measuredHeight.toFloat())
                path.moveTo(0f, measuredHeight.toFloat())
                path.lineTo(0f, 0f)
                canvas.drawPath(path, paint)
            }
        }
    }

    //选中的时候绘制边框使用
    private val paint by lazy {
        // The same paint also draws the bitmap in onDraw. The outline is 1dp wide with 3dp dashes
        // and 3dp gaps, starting at phase 1.
        Paint().apply {
            isAntiAlias = true
            color = Color.BLACK
            style = Paint.Style.STROKE
            strokeWidth = AutoSizeUtils.dp2px(context, 1f).toFloat()
            val dashLength = AutoSizeUtils.dp2px(context, 3f).toFloat()
            pathEffect = DashPathEffect(floatArrayOf(dashLength,dashLength),1f)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The inner size is the offered size less the spacing on both sides; 200 with spacing 10
        // gives 180.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec) - (RoomConfigHelper.dressSpacing shl 1)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec) - (RoomConfigHelper.dressSpacing shl 1)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
    fun setBitmap(b:Bitmap?){
        if (null == b) return
        // Scaling is posted to run later on the view's thread, so viewWidth and viewHeight can
        // come from a measure pass first. A null input is ignored.
        post {
            bitmap = Bitmap.createScaledBitmap(b, viewWidth, viewHeight, true)
            LogUtil.instance.logAlertWithTag("ssssssssssss","${b.width}----${b.height}")
            invalidate()
        }
    }
    /**
     * The ImageView drawable is never set here. The resource is scaled here once the size is
     * known, and again in setBitmap.
     */
    override fun setImageResource(resId: Int) {
        ContextCompat.getDrawable(context,resId)?.toBitmap()?.let {
            val resizeBitmap = if (viewWidth > 0 && viewHeight > 0) {
                Bitmap.createScaledBitmap(it, viewWidth, viewHeight, true)
            } else it
            setBitmap(resizeBitmap)
        }
    }
}
