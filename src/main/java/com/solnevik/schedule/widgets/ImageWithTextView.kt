/*
 * Compound widget that reads two drawables, a string, a color and a dimension from its XML
 * attributes, then inflates item_image_with_text into itself and pushes those values onto its icon
 * and text views. All values are read in init before initView runs, and they are not updated
 * afterwards.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solnevik.schedule.R
import t.ext.spToPxFloat

class ImageWithTextView(ctx: Context, attr: AttributeSet) : LinearLayout(ctx,attr) {

    private var mViewImage: Drawable
    private var mImageBg: Drawable
    private var mText: String = ""
    private var mTextSize: Float = 16f
    private var mTextColor: Int = 0

    init {
        val array = ctx.obtainStyledAttributes(attr, R.styleable.ImageWithTextView)
        // Indices 0 and 1 are required: if either drawable is missing from the XML, the !! throws
        // and inflation fails.
        mViewImage = array.getDrawable(0)!!
        mImageBg = array.getDrawable(1)!!
        mTextColor = array.getColor(3, 0)
        mText = array.getString(2) ?: ""
        // getDimension returns pixels, so the 11 sp fallback is converted to pixels too.
        mTextSize = array.getDimension(4, 11f.spToPxFloat)
        initView()
        array.recycle()
    }

    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.item_image_with_text, this, true)
        val ivIcon = view.findViewById<ImageView>(R.id.iv_icon)
        val tvText = view.findViewById<TextView>(R.id.tv_text)
        ivIcon.setImageDrawable(mViewImage)
        ivIcon.background = mImageBg
        tvText.text = mText
        // The PX unit is used because mTextSize is already in pixels.
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize)
        tvText.setTextColor(mTextColor)
    }
}
