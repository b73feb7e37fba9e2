/*
 * Draws one letter as a text-style button: "A" with an underline for FONT_MORE, and "B" otherwise.
 * The letter is tinted by the select flag, and a small fixed-colour circle sits at the
 * bottom-right. Only a TEXT_BOLD instance reacts to clicks, toggling bold through the
 * EditorDirector. select, unSelect and checkSelect set the flag from outside.
 */
package com.solnevik.schedule.widgets.anki

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import app.format.DimenUtils
import t.ext.setClickDebounced
import kotlin.math.abs

class FontShadowView:View ,AnkiCardEditImpl{
    private var director: EditorDirector? = null
    private var select = false
    private var normalColor = Color.parseColor("#333333")
    private var selectColor = Color.parseColor("#6275CE")
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var minRect=Rect()

    private var text ="B"
    constructor(context: Context) : this(context,null,0)

    constructor(context: Context,attr:AttributeSet):this(context,attr,0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle){
        // The letter and the click handler are fixed from the tag present at construction, such as
        // one set in layout XML; a tag set later changes neither.
        text = if(getConfigType() == AnkiCardEditImpl.FONT_MORE){
            "A"
        }else{
            "B"
        }

        paint.textSize=DimenUtils.dpToPx(24).toFloat()
        paint.textAlign= Paint.Align.LEFT

        linePaint.strokeWidth=DimenUtils.dpToPx(1).toFloat()

        circlePaint.color=Color.parseColor("#FFE5A7")
        circlePaint.style= Paint.Style.FILL_AND_STROKE
        if(getConfigType()== AnkiCardEditImpl.TEXT_BOLD){
            setClickDebounced {
                // currentType is set before director.select so the director applies bold. The
                // local flag is flipped afterwards on its own, without going through select or
                // unSelect.
                director?.currentType = getConfigType()
                director?.select();
                setSelect(!select)
            }
        }

    }

    private fun setSelect(s: Boolean) {
        select = s
        invalidate()
    }

    override fun checkSelect(res: Int) {
        if (res and (1 shl getConfigType()) != 0) {
            setSelect(true)
        }else{
            setSelect(false)
        }
    }

    override fun getConfigType(): Int {
        val tag=tag
        // The tag must be a String holding an Int code; a non-numeric String makes toInt throw
        // NumberFormatException.
        return when(tag){
            is String->tag.toInt()
            else ->-1
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(measuredWidth.toFloat()-DimenUtils.dpToPx(5),measuredHeight.toFloat()-DimenUtils.dpToPx(5),DimenUtils.dpToPx(5).toFloat(),circlePaint)
        if(select){
            paint.color=selectColor
            linePaint.color=selectColor
        }else{
            linePaint.color=normalColor
            paint.color=normalColor
        }

        /**
         * 计算文字垂直居中的基线
         */
        val fontMetricsInt=paint.fontMetricsInt
        // The baseline is half the font box, less bottom, plus half of the height minus 2dp. For
        // example, with top -30, bottom 8, height 40px and 2dp as 4px, this gives 19 - 8 + 18 =
        // 29.
        val baseLine = (fontMetricsInt.bottom-fontMetricsInt.top)/2 - fontMetricsInt.bottom + (measuredHeight - DimenUtils.dpToPx(2)) / 2

        canvas.drawText(text,0f,baseLine.toFloat(),paint)
        if(getConfigType()== AnkiCardEditImpl.FONT_MORE) {
            // The underline sits 1dp above the bottom and stops 2dp short of the right edge.
            canvas.drawLine(0f,measuredHeight.toFloat()-DimenUtils.dpToPx(1),measuredWidth.toFloat()-DimenUtils.dpToPx(2),measuredHeight.toFloat()-DimenUtils.dpToPx(1),linePaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width=paint.measureText(text).toInt()
        paint.getTextBounds(text,0,text.length,minRect)

        if(getConfigType()== AnkiCardEditImpl.FONT_MORE){
            // Width is the text advance plus 2dp. Height is the text bounds plus 4dp for
            // FONT_MORE, which leaves room for the underline, or plus 2dp otherwise. Measure specs
            // are ignored.
            setMeasuredDimension(width+DimenUtils.dpToPx(2),abs(minRect.height())+DimenUtils.dpToPx(4))
        }else{
            setMeasuredDimension(width+DimenUtils.dpToPx(2),abs(minRect.height())+DimenUtils.dpToPx(2))

        }

    }

    override fun getColor(): Int {
       return 0
    }

    override fun select() {
        setSelect(true)
        director?.select()
    }

    override fun unSelect() {
        setSelect(false)
        director?.unSelect()
    }

    override fun selected(): Boolean {
        return select
    }

    override fun setEdDirector(director: EditorDirector) {
        this.director=director
    }
}
