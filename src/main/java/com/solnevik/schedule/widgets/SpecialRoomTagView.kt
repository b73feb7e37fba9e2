/*
 * Shows up to two comma-separated labels in the two TextViews inflated from view_special_tag.
 * setTag makes the whole view INVISIBLE for null or empty input, which keeps its space. A label
 * without a comma goes alone into the first TextView, and anything else fills both views from the
 * first two split parts.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.solnevik.schedule.R
import t.ext.hideView
import t.ext.showView

class SpecialRoomTagView(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {
    private var tagsA: TextView? = null
    private var tagsB: TextView? = null
    private val tags = mutableListOf<TextView?>()

    init {
        // attachToRoot is true, so the inflated views become direct children of this FrameLayout.
        val root = LayoutInflater.from(context).inflate(R.layout.view_special_tag, this, true)
        tagsA = root.findViewById(R.id.tv_tag_1)
        tagsB = root.findViewById(R.id.tv_tag_2)
        tags.add(tagsA)
        tags.add(tagsA)
    }

    fun setTag(labels: String?) {
        if (labels.isNullOrEmpty()) {
            visibility = View.INVISIBLE
        } else {
            visibility = View.VISIBLE
            // A label like "a,b,c" splits into three parts; only "a" and "b" are shown and the
            // rest is dropped.
            if (labels.contains(",")) {
                val tagsStr = labels.split(",")
                if (tagsStr.size == 1) {
                    tagsA?.text = tagsStr[0]
                    tagsA?.showView()
                    tagsB?.hideView()
                } else if (tagsStr.size == 2) {
                    tagsA?.text = tagsStr[0]
                    tagsB?.text = tagsStr[1]
                    tagsA?.showView()
                    tagsB?.showView()
                } else if (tagsStr.size >= 3) {
                    tagsA?.text = tagsStr[0]
                    tagsB?.text = tagsStr[1]
                    tagsA?.showView()
                    tagsB?.showView()
                }
            } else {
                // Without a comma, the whole string is the single label and the second view is
                // hidden.
                tagsA?.text = labels
                tagsA?.showView()
                tagsB?.hideView()
            }
        }
    }

}
