package com.solnevik.schedule.widgets.sleep

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The sleeping screen's slide area; its content comes from the layout that places it.
 */
open class ScrollEndStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
