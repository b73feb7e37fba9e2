package lib.common.utils.ui

import android.graphics.Color
import android.widget.TextView

object TextColorUtils {
    /** Sets the text color from a "#RRGGBB" or "#AARRGGBB" string. */
    fun setColor(view: TextView, color: String) {
        view.setTextColor(Color.parseColor(color))
    }
}
