/*
 * Lets a TextView take its color as a string. Color.parseColor throws IllegalArgumentException on
 * an unknown color string.
 */
package com.solnevik.schedule.ktxs

import android.graphics.Color
import android.widget.TextView

fun TextView.setTextColor(color: String) {
    setTextColor(Color.parseColor(color))
}
