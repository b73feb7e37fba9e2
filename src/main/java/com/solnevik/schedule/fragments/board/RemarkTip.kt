/*
 * Builds one rounded text bubble and a popup around it when constructed; every showTip call reuses
 * both, swapping in the remark and dropping the popup below the given anchor.
 */
package com.solnevik.schedule.fragments.board

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.format.DimenUtils

/**
 * A bubble under a lesson on the board that shows the lesson's remark; a tap outside closes it.
 */
class RemarkTip(activity: Activity) {
    private val textView = TextView(activity).apply {
        setTextColor(Color.WHITE)
        textSize = 12f
        setPadding(DimenUtils.dp(10), DimenUtils.dp(6), DimenUtils.dp(10), DimenUtils.dp(6))
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#CC32323E"))
            cornerRadius = DimenUtils.dp(6).toFloat()
        }
    }

    /**
     * Focusable, so the bubble takes touches while open; wrap-sized to fit the remark.
     */
    private val popup = PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
        isOutsideTouchable = true
    }

    fun showTip(remark: String, anchor: View) {
        textView.text = remark
        popup.showAsDropDown(anchor)
    }
}
