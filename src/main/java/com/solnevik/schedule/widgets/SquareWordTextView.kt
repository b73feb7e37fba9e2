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

    /** The button's visibility the word last took: it follows each change, and a Group or scene may still set its own. */
    private var followed: Int? = null

    private val followSquare = ViewTreeObserver.OnPreDrawListener {
        val shown = square()?.visibility
        if (shown == null || shown == followed) true else {
            followed = shown
            if (shown == visibility) true else { visibility = shown; false }
        }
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
