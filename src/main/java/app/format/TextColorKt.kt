/*
 * Lets a TextView take its color as a string such as "#B7BAC3", parsed by Color.parseColor.
 */
package app.format

import android.graphics.Color
import android.widget.TextView

fun TextView.setTextColor(color: String) {
    setTextColor(Color.parseColor(color))
}
