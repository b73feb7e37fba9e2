/*
 * Serves as the pull-to-refresh header of the study-circle feed: it inflates its layout into
 * itself on construction and sets the title text as the refresh state changes. The refresh layout
 * drives it through the RefreshHeader callbacks, and most of them are left empty here. onFinish
 * returns finishDuration, and setFinishDuration can change it before a refresh ends.
 */
package com.solnevik.schedule.activities.feeds

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.solnevik.schedule.R

/**
 * The study-circle pull-to-refresh header: inflates [getLayout] into itself, shows the pull state
 * in its title and keeps the finished state on screen for the finish duration.
 */
open class FeedsUpdateHeader @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null
) : RelativeLayout(ctx, attributeSet), RefreshHeader {

    /**
     * Milliseconds returned from onFinish; 500 unless setFinishDuration sets another value.
     */
    private var finishDuration = 500

    /**
     * Lazy, so the lookup runs after init has inflated the layout; it stays null if a subclass
     * layout has no view with this id.
     */
    private val titleView: TextView? by lazy { findViewById(R.id.srl_classics_title) }

    init {
        // Attaches the inflated layout to this header; subclasses choose the layout by overriding
        // getLayout.
        LayoutInflater.from(ctx).inflate(getLayout(), this, true)
    }

    open fun getLayout(): Int = R.layout.feeds_refresh_header

    fun setFinishDuration(delay: Int) {
        finishDuration = delay
    }

    override fun getView(): View = this

    /**
     * Translate keeps the header its own size and moves it in with the content rather than
     * stretching it.
     */
    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun setPrimaryColors(vararg colors: Int) {}

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {}

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int = finishDuration

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}

    override fun isSupportHorizontalDrag(): Boolean = false

    /**
     * Only the idle, pulling, release and refreshing states change the title; any other state
     * leaves the last text showing.
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.None, RefreshState.PullDownToRefresh -> titleView?.text = "下拉可以刷新"
            RefreshState.ReleaseToRefresh -> titleView?.text = "释放立即刷新"
            RefreshState.Refreshing -> titleView?.text = "正在刷新..."
            else -> {}
        }
    }
}
