/*
 * Extends the library's TextPickerView so it draws a highlight band behind the middle visible row
 * and an optional unit label to its right. Items are shown through its own adapter, which binds
 * each entry of mItems as a String into an inflated TextView. The setters only store values:
 * onDraw reads them on the next draw. The band and the unit text share one Paint, so onDraw resets
 * the paint's color and text size each time it draws.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.R
import app.format.DimenUtils
import me.simple.picker.widget.TextPickerView

open class CommonBackgroundTextPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextPickerView(context, attrs, defStyleAttr) {

    /**
     * Band styling falls through three cases in onDraw: a non-zero radius gives a rounded rect,
     * otherwise a non-null bgDrawable is used, and otherwise a plain rect is drawn.
     */
    private var bgDrawable:Drawable?=null
    //背景圆角
    private var radius = 0
    internal val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mColor = Color.WHITE
    private var gravity = Gravity.CENTER
    private var unit = ""
    /**
     * Sample text whose width at the selected text size decides how far right of centre the unit
     * is drawn.
     */
    private var measureText = "120"
    internal val mRect = Rect()

    init {
        // The inner adapter replaces the one the parent would use, so every item is bound through
        // TextPickerViewHolder.
        adapter = TextPickerAdapter()
    }

    fun setBackgroundRadius(radius: Int) {
        this.radius = radius
    }

    fun setColor(color: Int) {
        mColor = color
    }

    fun setDrawable(drawable: Drawable?) {
        bgDrawable = drawable
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun setMeasureText(text: String) {
        measureText = text
    }

    fun setUnit(unit: String) {
        this.unit = unit
    }

    /**
     * A ViewGroup skips onDraw by default, so drawing must be enabled for the band and unit to
     * appear.
     */
    override fun initDivider() {
        //根视图onDraw必须要重写
        setWillNotDraw(false)
    }
    //layoutManager.visibleCount代表一屏幕能显示多少个item
    override fun onDraw(c: Canvas) {
        // For example, a height of 500 with 5 visible items gives rows of 100 and a band from 200
        // to 300. With 4 items, (4 - 1) / 2 = 1 puts the band on the second row.
        mPaint.color = mColor
        //一个屏幕显示item的个数
        val count = layoutManager.visibleCount
        //单个item的高度
        val perH = height / count
        //取中间item的top
        val offsetH = perH * ((count - 1) / 2)
        //画一个矩形，给个圆角
        mRect.set(0, offsetH, width, perH + offsetH)
        if (radius != 0) {
            c.drawRoundRect(RectF(mRect), radius.toFloat(), radius.toFloat(), mPaint)
        } else if (bgDrawable!=null){
            // The drawable must be a GradientDrawable, or this cast throws. Its fill is replaced
            // with mColor before it is drawn.
            val gd = bgDrawable as GradientDrawable
            gd.color= ColorStateList.valueOf(mColor)
            bgDrawable!!.bounds = mRect
            bgDrawable!!.draw(c)
        }else {
            //使用副手画笔画出背景色
            c.drawRect(mRect, mPaint)
        }
        // The band is painted before super.onDraw and before the children are drawn afterwards, so
        // the item text appears on top of it.
        super.onDraw(c)
        if (unit.length > 0) {
            mPaint.setTextSize(mSelectedTextSize)
            // The unit starts half of measureText's width plus 5 pixels right of centre, which
            // clears the centred value. The baseline is offset so the 16sp text sits roughly
            // centred in the band.
            val measure = mPaint.measureText(measureText)
            //然后画单位文字
            mPaint.color = Color.parseColor("#333333")
            mPaint.isAntiAlias = true
            mPaint.textAlign = Paint.Align.LEFT
            mPaint.textSize = DimenUtils.spToPx(16).toFloat()
            c.drawText(
                unit, mRect.centerX()+measure/2+5, mRect.centerY() + (mPaint.textSize - mPaint.descent()) / 2,
                mPaint
            )
        }
    }

    inner class TextPickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val textView = itemView as TextView

        fun bindItem(position: Int) {
            //这里的item不用搞成数组，直接返回当前要显示字符串即可
            val item = mItems[position] as String

            textView.text = item

            // The configured horizontal gravity is combined with vertical centring.
            textView.setGravity(gravity or Gravity.CENTER_VERTICAL)
        }

    }

    inner class TextPickerAdapter : RecyclerView.Adapter<TextPickerViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextPickerViewHolder {
            return TextPickerViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_text_picker, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return mItems.size
        }

        override fun onBindViewHolder(holder: TextPickerViewHolder, position: Int) {
            holder.bindItem(position)
        }

    }
}
