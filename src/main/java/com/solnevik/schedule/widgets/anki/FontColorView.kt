/*
 * Passive colour indicator with no click handling and no director. It draws a large circle in
 * nowColor and a small fixed-colour circle inside a 21 by 19dp box. Every interface method either
 * does nothing or returns a constant.
 */
package com.solnevik.schedule.widgets.anki

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.format.DimenUtils

class FontColorView : View,AnkiCardEditImpl{

    private var circlePaint :Paint= Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context) : this(context,null,0)
    constructor(context: Context,attr:AttributeSet):this(context,attr,0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle){
        circlePaint.style= Paint.Style.FILL_AND_STROKE
    }

    var nowColor=Color.parseColor("#333333")
        set(value) {
            // Each assignment redraws the view with the new colour.
            field=value
            invalidate()
        }

    override fun checkSelect(res: Int) {
    }

    override fun getConfigType(): Int {
        // Only an Int tag counts; any other tag, or none, gives -1.
        val tag=tag

        return when(tag){
            is Int->tag
            else ->-1
        }
    }



    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        circlePaint.color=Color.parseColor("#FFE5A7")
        // This circle has a 5dp radius and is centred 5dp in from the bottom-right corner, so it
        // touches the right and bottom edges.
        canvas.drawCircle(measuredWidth.toFloat()-DimenUtils.dpToPx(5),measuredHeight.toFloat()-DimenUtils.dpToPx(5),DimenUtils.dpToPx(5).toFloat(),circlePaint)
        circlePaint.color=nowColor
        // circlePaint is shared, so its colour is reset before each circle; this circle has an 8dp
        // radius centred at (8dp, 8dp).
        canvas.drawCircle(DimenUtils.dpToPx(8).toFloat(),DimenUtils.dpToPx(8).toFloat(),DimenUtils.dpToPx(8).toFloat(),circlePaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(DimenUtils.dpToPx(21),DimenUtils.dpToPx(19))
    }

    override fun getColor(): Int {
        return 0
    }

    override fun select() {

    }

    override fun selected(): Boolean {
       return false

    }

    override fun setEdDirector(director: EditorDirector) {
    }

    override fun unSelect() {

    }


}
