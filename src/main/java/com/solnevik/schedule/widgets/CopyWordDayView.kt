/*
 * A tappable popup that copies dayWordStr to the clipboard. A tap reports the event, copies, shows
 * a toast and sets "needCopyBg" to false on LiveDataBus. It then detaches itself from its parent.
 * contentView lazily finds the host activity's content container and is null when the context is
 * not an Activity.
 */
package com.solnevik.schedule.widgets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import app.push.EventTracker
import app.push.ToastHelper

import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.R

import t.ext.copyText

class CopyWordDayView constructor(
        ctx: Context,
        attributeSet: AttributeSet? = null, style: Int = 0
) : LinearLayout(ctx, attributeSet, style) {
    var dayWordStr = ""

    init {
        orientation = VERTICAL
        View.inflate(context, R.layout.layout_word_day_copy, this)
        setOnClickListener {
            EventTracker.reportSentenceCopy()
            context.copyText(dayWordStr ?: "", "")
            ToastHelper.showLongToast("")
            // Observers of "needCopyBg" get false on every copy.
            LiveDataBus.get().with("needCopyBg").value = false
            dismissCopyView()
        }
    }

    /**
     * Does nothing if the view is already detached.
     */
    private fun dismissCopyView() {
        if (parent != null) {
            (parent as? ViewGroup)?.removeView(this@CopyWordDayView)
        }
    }

    val contentView: ViewGroup? by lazy {
        (context as? Activity)?.findViewById<ViewGroup>(android.R.id.content)
    }

}
