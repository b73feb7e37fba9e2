/*
 * Pull-down header for SmartRefreshLayout that shows a single text label and rewrites it as the
 * refresh state changes. The binding is inflated once in init and handed to the layout through
 * getView. onStateChanged sets the label for pulling, passing the threshold and refreshing, and
 * onFinish sets a success or failure label. The color, drag, move and animation callbacks are left
 * empty, so the header has no animation of its own.
 */
package com.solnevik.schedule.widgets.refresh

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.solnevik.schedule.databinding.ItemLoadHeaderBinding
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

class LoadMoreHeader(ctx: Context) :
    RefreshHeader {
    private val LOADER_PULLING = "下拉可以加载"
    private val LOADER_LOADING = "正在加载"
    private val LOADER_RELEASE = "释放立即加载"
    private val LOADER_FINISH = "加载成功"
    private val LOADER_FAILED = "加载失败"
    private val mBinding: ItemLoadHeaderBinding

    init {

        // Inflated with no parent; the refresh layout attaches the root view it gets from getView.
        mBinding = ItemLoadHeaderBinding.inflate(LayoutInflater.from(ctx))
    }

    override fun getView(): View {
        return mBinding.root
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return true
    }

    /**
     * [RefreshHeader] 样式
     */
    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the header move with the content as it is dragged, rather than stay
        // fixed behind it.
        return SpinnerStyle.Translate
    }

    /**
     * [RefreshHeader] 设置主题色
     */
    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onInitialized(
        kernel: RefreshKernel,
        height: Int,
        maxDragHeight: Int
    ) {

    }

    override fun onHorizontalDrag(
        percentX: Float,
        offsetX: Int,
        offsetMax: Int
    ) {

    }

    override fun onReleased(
        refreshLayout: RefreshLayout,
        height: Int,
        maxDragHeight: Int
    ) {

    }

    /**
     * 开始动画
     */
    override fun onStartAnimator(
        refreshLayout: RefreshLayout,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }


    /**
     * 刷新完成
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // Overwrites whatever state label was last shown with the outcome of the refresh.
        if (success) {
            mBinding.tvLoad.text = LOADER_FINISH
        } else {
            mBinding.tvLoad.text = LOADER_FAILED
        }
        // The library reads this as the time in milliseconds the finish label stays before the
        // header closes.
        return 500
    }

    /**
     * [RefreshHeader] 状态改变
     */
    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // Any state not listed here keeps the previous text, so the finish text from onFinish
        // stays while the header closes.
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                mBinding.tvLoad.text = LOADER_PULLING
            }

            // Shown once the pull passes the refresh threshold.
            RefreshState.ReleaseToRefresh, RefreshState.LoadReleased -> {
                mBinding.tvLoad.text = LOADER_RELEASE
            }

            // Stays until onFinish replaces it with the success or failure text.
            RefreshState.Refreshing -> {
                mBinding.tvLoad.text = LOADER_LOADING
            }

            else -> {
            }
        }
    }
}
