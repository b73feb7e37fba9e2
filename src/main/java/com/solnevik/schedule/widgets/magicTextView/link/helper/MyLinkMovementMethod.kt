/*
 * Single shared link movement method whose touch handling is entirely passed to one shared
 * SpanClickHelper.
 */
package com.solnevik.schedule.widgets.magicTextView.link.helper

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

class MyLinkMovementMethod : LinkMovementMethod() {

    companion object {
        private var sInstance: MyLinkMovementMethod? = null
        private val sHelper: SpanClickHelper = SpanClickHelper()
        /**
         * Creates the instance on the first call and returns that same one on every later call.
         */
        fun getInstance(): MyLinkMovementMethod {
            if (sInstance == null) {
                sInstance = MyLinkMovementMethod()
            }
            return sInstance!!
        }
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        return sHelper.onTouchEvent(widget, buffer, event)
    }
}
