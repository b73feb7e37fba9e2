package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds the tip shown over a board or the home page when there is no class; its content comes
 * from the layout that places it.
 */
open class NoClassTipsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
