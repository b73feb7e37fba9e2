/*
 * Declares a RecyclerView subclass that adds no behavior of its own but can be referenced as a
 * distinct type in layouts.
 */
package com.solnevik.schedule.widgets.board

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class BoardClassListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    RecyclerView(context, attrs, defStyle) {
}
