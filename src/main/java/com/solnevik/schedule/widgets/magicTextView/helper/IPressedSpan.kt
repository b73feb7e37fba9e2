/*
 * Contract for a span that shows a pressed state and takes clicks.
 */
package com.solnevik.schedule.widgets.magicTextView.helper

import android.view.View

interface IPressedSpan {

    fun setPressed(pressed: Boolean)

    fun onClick(widget: View)
}
