/*
 * Draws up to four tag strings stacked in fixed-height rows, with a dashed separator under each
 * row, and cuts any tag too wide for the view down to an ellipsis. Two styleable booleans read at
 * construction choose square mode and whether separators show. Square mode gives three rows plus
 * an extra line on top; otherwise there are four rows. onMeasure fixes the height to row height
 * times row count. When separators are off, it also shrinks the rows and makes the line paint
 * transparent, so these settings take effect only after a measure pass. Assigning tags triggers a
 * redraw.
 */
package com.solnevik.schedule.widgets.partner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.solnevik.schedule.R
import app.format.DimenUtils
import t.ext.dpToPxFloat
import java.util.ArrayList

class MyPartnerTagView : View {

    /**
     * Row height; onMeasure lowers it to 17dp when separators are off.
     */
    private var itemHeight = DimenUtils.dpToPxInt(18)

    /**
     * Separator thickness, also used to shift each line up by half its width; onMeasure sets it to
     * 0 when separators are off.
     */
    private var lineHeight = DimenUtils.dpToPxInt(1)

    private var needLine = true

    private val textPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            textSize = DimenUtils.dpToPxInt(12).toFloat()
            color = Color.parseColor("#6275CE")
            style = Paint.Style.FILL
            textAlign = Paint.Align.LEFT
        }
    }

    private val linePaint =
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#E5E5E5")
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = lineHeight.toFloat()

        }.also {
            // Dashes of 8px with 8px gaps, with the pattern's phase offset by 1dp.
            it.pathEffect = DashPathEffect(floatArrayOf(8f, 8f, 8f, 8f), dpToPxFloat(1f))
        }

    /**
     * 显示多个标签内容
     */
    var tags: List<String> = ArrayList()
        set(value) {
            field = value
            invalidate()
        }

    private var isSquare = false

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MyPartnerTagView)
        // Index 1 of the styleable array gives square mode and index 0 the separator flag; the
        // defaults are false and true.
        isSquare = a.getBoolean(1, false)
        needLine = a.getBoolean(0, true)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var index = 0
        // Local value that shadows the field and tracks the y of the current row's bottom,
        // starting one row down; the field is reached through this.lineHeight.
        var lineHeight =  itemHeight
        /**
         * 画分隔线
         */
        val lineCount = if (isSquare) {
            canvas.drawLine(
                0f,
                this.lineHeight / 2f,
                measuredWidth.toFloat(),
                this.lineHeight / 2f,
                linePaint
            )
            2
        } else 3
        //绘制文字baseline修正
        val fontMetrics: Paint.FontMetrics = textPaint.fontMetrics
        // Offset from the vertical centre of the text box to its baseline, for example top -14 and
        // bottom 4 give 9 - 4 = 5.
        var textBaseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom

        while (index <= lineCount) {
            if (tags.size > index) {
                var text = tags[index]
                //计算文字长度(溢出处理)
                if (textPaint.measureText(tags[index]) >= measuredWidth) {
                    //文字总宽度 / 每个字体宽度
                    val fontW: Float = textPaint.measureText("\u56fd")
                    // Number of characters kept before "...", measured with one wide glyph per
                    // character, for example width 100, "..." 12 and glyph 12 give floor(88 / 12)
                    // = 7.
                    val fontCount =
                        Math.floor(((measuredWidth - textPaint.measureText("...")) / fontW).toDouble())
                            .toFloat()
                            .toInt()
                    //文字超出宽度 且 当前字体长度大于指定长度
                    if (tags[index].length > fontCount) {
                        try {
                            val subStr: String = tags[index].substring(0, fontCount)
                            text = "$subStr..."
                        } catch (e: Exception) {
                        }
                    }
                }
                // Baseline is row top + 2dp gap + half the remaining row height + the baseline
                // offset, which centres the text below the gap.
                canvas.drawText(
                    text,
                    0f,
                    itemHeight * index + DimenUtils.dpToPxInt(2) + (itemHeight - DimenUtils.dpToPxInt(
                        2
                    )) / 2f + textBaseline,
                    textPaint
                )
            }
            // Separator sits at the row bottom minus half its thickness, so the stroke stays
            // inside the row.
            canvas.drawLine(
                0f,
                (lineHeight).toFloat() - this.lineHeight / 2f,
                measuredWidth.toFloat(),
                (lineHeight).toFloat() - this.lineHeight / 2f,
                linePaint
            )
            lineHeight += itemHeight
            if (index == lineCount) break
            index++
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!needLine) {
            itemHeight = DimenUtils.dpToPxInt(17)
            lineHeight = 0
            linePaint.color = Color.TRANSPARENT
        }
        // Row count matches the number of rows onDraw iterates (lineCount + 1); the width is taken
        // straight from the spec whatever its mode.
        val line = if (isSquare) 3 else 4
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = itemHeight * line
        setMeasuredDimension(width, height)
    }
}
