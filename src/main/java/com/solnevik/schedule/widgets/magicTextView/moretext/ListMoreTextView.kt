package com.solnevik.schedule.widgets.magicTextView.moretext

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A post's text in a list: at most the given number of lines, the rest cut with "…".
 */
open class ListMoreTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setMaxLine(lines: Int) {
        maxLines = lines
        ellipsize = TextUtils.TruncateAt.END
    }
}
