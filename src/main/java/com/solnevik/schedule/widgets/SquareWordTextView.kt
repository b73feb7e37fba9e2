package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver

/**
 * The word beside an icon button (`android:labelFor` names it): a tap on the word is the button's tap, and the word
 * shows, hides or is gone as the button is.
 */
class SquareWordTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {

    private val followSquare = ViewTreeObserver.OnPreDrawListener {
        val shown = square()?.visibility ?: visibility
        if (shown == visibility) true else { visibility = shown; false }
    }

    init {
        isClickable = true
    }

    private fun square(): View? {
        var scope = parent as? View
        while (scope != null) {
            scope.findViewById<View>(labelFor)?.let { return it }
            scope = scope.parent as? View
        }
        return null
    }

    override fun performClick(): Boolean {
        super.performClick()
        return square()?.performClick() ?: false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnPreDrawListener(followSquare)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnPreDrawListener(followSquare)
        super.onDetachedFromWindow()
    }
}
