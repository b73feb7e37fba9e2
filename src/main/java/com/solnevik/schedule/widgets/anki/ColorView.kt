/*
 * Colour swatch button that draws a filled circle in showColor. A click copies its colour and
 * TEXT_COLOR into the EditorDirector and has the director apply them to the editor. It then
 * reports the colour to a CreateOrEditCardActivity host.
 */
package com.solnevik.schedule.widgets.anki

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.format.DimenUtils
import com.solnevik.schedule.activities.anki.CreateOrEditCardActivity
import t.ext.setClickDebounced

class ColorView : View ,AnkiCardEditImpl{
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val viewWidth = DimenUtils.dpToPx(17)
    private var director: EditorDirector? = null

    constructor(context: Context) : this(context,null,0)

    constructor(context: Context,attr:AttributeSet):this(context,attr,0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle){
        paint.style= Paint.Style.FILL_AND_STROKE
        // The director's fields must be set before select, because director.select reads
        // currentType and showColor when it runs.
        setClickDebounced {
            director?.showColor = showColor
            director?.currentType = getConfigType()
            select()
            (context as? CreateOrEditCardActivity)?.onTextColorSelected(showColor)
        }
    }
    override fun getColor(): Int {
        return showColor
    }

    /**
     * Assigning a value updates the paint and redraws; getColor returns the same value.
     */
    var showColor :Int=Color.parseColor("#333333")
       set(value) {
            paint.color = value
            field = value
           invalidate()
       }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The circle has a 17dp diameter and is centred in the view.
        canvas.drawCircle((measuredWidth shr 1).toFloat(),(measuredHeight shr 1).toFloat(),(viewWidth shr 1).toFloat(), paint)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The view is always 37dp square, whatever the parent's measure spec.
        setMeasuredDimension(DimenUtils.dpToPx(37),DimenUtils.dpToPx(37))
    }

    override fun select() {
        director?.select();
    }

    override fun unSelect() {
        director?.unSelect()
    }

    override fun checkSelect(res: Int) {

    }

    override fun setEdDirector(director: EditorDirector) {
        this.director = director
    }

    override fun getConfigType(): Int {
        return AnkiCardEditImpl.TEXT_COLOR
    }

    /**
     * This always returns false and checkSelect does nothing, so the swatch keeps no selected
     * state.
     */
    override fun selected(): Boolean {
       return false
    }
}
