/*
 * Draws a fixed-height progress bar split into equal segments, one per task, with a dot at each
 * inner segment boundary and each task's description centred below its segment. A coloured fill
 * and a large dot show the first task's done value as a share of MAX_TIME. The fill is clamped to
 * be at least one big dot wide and no wider than the view. Replacing tasks triggers a redraw, and
 * each onDraw recounts countComplete from completedState, so that count is only current after a
 * draw. Sizes are dp values converted to pixels lazily, on first use.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.StudyTask
import me.jessyan.autosize.utils.AutoSizeUtils

class TaskProgressView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : View(context, attrs, defStyle) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * The done value that fills the whole bar; larger values are capped to it before scaling.
     */
    private val MAX_TIME = 125f
    private val barHeight by lazy {
        AutoSizeUtils.dp2px(context, 6f)
    }
    private val radius by lazy {
        AutoSizeUtils.dp2px(context, 4f)
    }
    private val bigCircleHeight by lazy {
        AutoSizeUtils.dp2px(context, 16f)
    }
    private val bigCircleTop by lazy {
        AutoSizeUtils.dp2px(context, 36f)
    }
    private val coinTextMargin by lazy {
        AutoSizeUtils.dp2px(context, 3f)
    }
    private val barTop by lazy {
        AutoSizeUtils.dp2px(context, 5f)
    }


    private val bgDrawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.gradient_ffe474_ffc440)
    }
    private val coinBigDrawable by lazy {
        BitmapFactory.decodeResource(resources, R.drawable.ic_mine_score_coin)
    }

    private val coinDrawable by lazy {
        zoomImg(coinBigDrawable, AutoSizeUtils.dp2px(context, 14f))
    }
    private val paint by lazy {
        Paint().apply {
            color = Color.parseColor("#E1E3EA")
            style = Paint.Style.FILL
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
        }
    }

    private val textPaint by lazy {
        Paint().apply {
            color = Color.parseColor("#949595")
            isAntiAlias = true
            textSize = AutoSizeUtils.dp2px(context, 12f).toFloat()
        }
    }

    /**
     * 缩放图片
     */
    private fun zoomImg(bm: Bitmap, newWidth: Int, newHeight: Int = newWidth): Bitmap {
        // 获得图片的宽高
        val width = bm.width
        val height = bm.height
        // 计算缩放比例
        val scaleWidth = newWidth.toFloat() / width
        // Separate width and height ratios make the result exactly newWidth by newHeight even if
        // the aspect ratio changes; newHeight defaults to newWidth, which gives a square.
        val scaleHeight = newHeight.toFloat() / height
        // 取得想要缩放的matrix参数
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        // 得到新的图片
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true)
    }

    /**
     * Assigning a new list redraws the view; changing items inside the current list does not, so
     * the caller must invalidate the view itself.
     */
    var tasks = mutableListOf<StudyTask>()
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Reset to zero and recounted on every onDraw, so a value written from outside is overwritten
     * on the next draw.
     */
    var countComplete: Int = 0

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Reset here because the dot loop and the progress dot recolour this shared paint later in
        // each draw.
        paint.color = Color.parseColor("#E1E3EA")
        val fontMetrics = textPaint.fontMetrics
        //画进度条
        canvas.drawRoundRect(
            0f,
            barTop.toFloat(),
            measuredWidth.toFloat(),
            (barTop + barHeight).toFloat(),
            radius.toFloat(),
            radius.toFloat(),
            paint
        )
        //每一段的宽度，取平均数
        val segmentWidth = measuredWidth / maxOf(1, tasks.size)
        countComplete = 0
        //画小圆点，跳过最后一个
        tasks.indices.forEach {
            paint.color = Color.parseColor("#CDD0D8")
            if (it != tasks.lastIndex) {
                // The dot radius is half the bar height, and the dot's right edge touches the
                // segment boundary. For example, boundary 233 with a 6 px bar puts the centre x at
                // 230. The last boundary is the bar's end, so no dot is drawn there.
                canvas.drawCircle(
                    ((it + 1) * segmentWidth - (barHeight shr 1)).toFloat(),
                    (barTop + (barHeight shr 1)).toFloat(),
                    (barHeight shr 1).toFloat(),
                    paint
                )
            }

            //统计完成的数
            when (tasks[it].completedState) {
                // Completed states 1 and 2 both count as done.
                1, 2 -> {
                    countComplete++
                }
            }

            //画下面的字
            val textWidth = textPaint.measureText(tasks[it].desc ?: "")
            val textHeight = fontMetrics.descent - fontMetrics.ascent
            // The text is centred horizontally in its segment, and its baseline sits half a text
            // height above the view's bottom.
            canvas.drawText(
                tasks[it].desc ?: "",
                (it * segmentWidth + ((segmentWidth shr 1) - textWidth / 2f)),
                (measuredHeight - textHeight + textHeight / 2f),
                textPaint
            )
        }
        //检查空列表
        if (tasks.isEmpty()) return

        //画当前进度的大圆点
        val intDone = tasks[0].extra?.done ?: 0

        // 最多按MAX_TIME计算
        val done = minOf(intDone, MAX_TIME.toInt())
        // Only a positive done draws the fill. On a 700 px view, done 50 gives 280 px. Done 1
        // gives 5 px, which is raised to the big dot's width so the dot stays inside the fill.
        if (done > 0) {
            //画进度条
            val toFloat: Float = (
                    (done / MAX_TIME) * measuredWidth).toInt().coerceAtLeast(bigCircleHeight)
                .coerceAtMost(measuredWidth)
                .toFloat()
            bgDrawable?.setBounds(0, barTop, toFloat.toInt(), (barTop + barHeight))
            bgDrawable?.draw(canvas)
            paint.color = Color.parseColor("#FFDE6C")
            // The big dot's right edge meets the fill's end. Its y works out to the bar's centre
            // line: with heights 16 and 6, barTop - 5 + 8 = barTop + 3.
            canvas.drawCircle(
                (toFloat - (bigCircleHeight shr 1)),
                (barTop - (bigCircleHeight - barHeight shr 1)).toFloat() +
                        (bigCircleHeight shr 1),
                (bigCircleHeight shr 1).toFloat(),
                paint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the width from the spec whatever its mode, and always uses a 35 dp height
        // regardless of the height spec.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val dpHeight = AutoSizeUtils.dp2px(context, 35f)
        setMeasuredDimension(width, dpHeight)
    }
}
