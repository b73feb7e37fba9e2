/*
 * Inflates a fixed label layout into this frame and lets callers change the text of its `tvItem`
 * view.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.solnevik.schedule.R

class SpecialRoomLabelView : FrameLayout {
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * Every constructor ends here, so the layout is inflated exactly once per instance.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        inflate(context, R.layout.layout_specialroom_label, this)
    }

    /**
     * Looks up the view on each call instead of caching it.
     */
    fun setText(text: String){
        findViewById<TextView>(R.id.tvItem).text = text
    }
}
