/*
 * Extends FeedsUpdateHeader with a banner that appears when a refresh finishes. The banner shows
 * either how many feeds arrived or a no-more-feeds message, and it is hidden again when the layout
 * returns to idle. The caller sets refreshCount before the finish state arrives. The init block
 * passes 3000 to setFinishDuration.
 */
package com.solnevik.schedule.activities.feeds

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.solnevik.schedule.R
import t.ext.hideView
import t.ext.revealView
import t.ext.showView

class FeedsRefreshHeader @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null
) : FeedsUpdateHeader(ctx, attributeSet) {


    /**
     * Looked up lazily from the view inflated for getLayout, so that layout must contain this id.
     */
    private val refreshHeaderLayout: RelativeLayout by lazy {
        findViewById<RelativeLayout>(R.id.refreshLayout)
    }

    private val refreshDesc: TextView by lazy {
        findViewById<TextView>(R.id.refreshDesc)
    }
    /**
     * Chooses the banner text on finish. A value above 0 fills recommend_feeds, so 7 becomes the
     * text with "7" in it. A value of 0 or less uses no_more_feeds.
     */
    var refreshCount = 0

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        super.onStateChanged(refreshLayout, oldState, newState)
        // When idle, the text stays shown but its enclosing layout is hidden, so nothing is
        // visible.
        if (newState == RefreshState.None) {
            refreshDesc.showView()
            refreshHeaderLayout.hideView()
        } else if (newState == RefreshState.RefreshFinish) {
            refreshDesc.showView()
            this@FeedsRefreshHeader.refreshHeaderLayout.revealView()
            val msg = if (refreshCount > 0)
                String.format(
                    context.getString(R.string.recommend_feeds),
                    refreshCount.toString()
                )
            else
                context.getString(R.string.no_more_feeds)
            refreshDesc.text = msg
            // The animation replays on every finish, each time with the freshly set text.
            refreshDesc.startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.alpha_scale
                )
            )
        }
    }

    init {
        setFinishDuration(3000)
    }

    override fun getLayout(): Int {
        return R.layout.feeds_refresh_header
    }
}
