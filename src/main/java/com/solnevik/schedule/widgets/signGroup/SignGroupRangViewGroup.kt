/*
 * Fills a horizontal row with one oval avatar per rank, overlapping them through a negative start
 * margin on every avatar after the first.
 */
package com.solnevik.schedule.widgets.signGroup

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.format.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView
import com.solnevik.schedule.beans.resp.group.UserRank

/**
 * The group's ranking after the first three: a row of round avatars, each half over the one
 * before it.
 */
class SignGroupRangViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    /**
     * Appends to the views already in the row; it removes none.
     */
    fun setData(ranks: List<UserRank>) {
        val size = (AVATAR_DP * resources.displayMetrics.density).toInt()
        ranks.forEachIndexed { index, rank ->
            val avatar = RoundedImageView(context).apply { isOval = true }
            // At density 2 an avatar is 48 px, so each later one starts 24 px into the one before.
            val params = LayoutParams(size, size).apply { if (index > 0) marginStart = -size / 2 }
            addView(avatar, params)
            ImageLoader.loadAvatar(avatar, rank.headimgurl)
        }
    }

    private companion object {
        const val AVATAR_DP = 24
    }
}
