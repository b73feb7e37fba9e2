package com.solnevik.schedule.widgets.anki.richeditor

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent

/**
 * The flash cards' rich text editor (the served wasabeef editor), with the text styles the card
 * toolbar offers and a listener for taps that land on no image or link.
 */
open class RichEditor @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : jp.wasabeef.richeditor.RichEditor(context, attrs, defStyleAttr) {

    /** The styles of the card toolbar. */
    enum class Type {
        BOLD, ITALIC, UNDERLINE, STRIKETHROUGH, SUBSCRIPT, SUPERSCRIPT, ORDEREDLIST, UNORDEREDLIST,
        JUSTIFYLEFT, JUSTIFYCENTER, JUSTIFYRIGHT, FONTSIZE_2, FONTSIZE_3, FONTSIZE_4
    }

    private var clickEmptyListener: (() -> Unit)? = null
    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val listener = clickEmptyListener ?: return false
            val hit = hitTestResult.type
            if (hit == HitTestResult.UNKNOWN_TYPE || hit == HitTestResult.EDIT_TEXT_TYPE) listener()
            return false
        }
    })

    fun setClickEmptyListener(listener: () -> Unit) {
        clickEmptyListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        tapDetector.onTouchEvent(event)
        return super.onTouchEvent(event)
    }
}
