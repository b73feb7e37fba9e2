/*
 * Subclasses ScrollView without overriding or adding anything, so it behaves like a plain
 * ScrollView.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class ScheduleScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {


}
