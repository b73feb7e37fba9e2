/*
 * Shows a dialog as a view placed inside a caller-supplied parent ViewGroup, not as a separate
 * window. show() runs onPreShow, inflates getLayoutId() and then calls bindViews, but it does not
 * attach anything. addToRoot attaches the content with a translucent background, and detachContent
 * takes it out again. A subclass can skip inflation by returning 0 from getLayoutId and passing
 * its own view through setContentView.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * 弹窗的根部局
 */
abstract class BaseDialog2(val context: Context, private val rootView: ViewGroup) {
    // 加载内容部分
    private var contentView: View? = null

    // 自动移除
    var isAutoRemove = true

    // 布局加载器
    val inflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    // 显示
    open fun show(): BaseDialog2 {
        onPreShow()
        inflateLayout(getLayoutId())
        bindViews()
        return this
    }

    // 移除
    open fun detachContent() {
        // The view is removed only when it is attached to a parent and isAutoRemove is still true.
        // Setting isAutoRemove to false leaves it in place.
        if (contentView?.parent != null && isAutoRemove) {
            (contentView?.parent as ViewGroup).removeView(contentView)
        }
    }

    abstract fun getLayoutId(): Int

    open fun onPreShow() {

    }

    open fun inflateLayout(@LayoutRes layoutResID: Int) {
        if (layoutResID != 0) {
            // Passing attachToRoot=false lets rootView supply the layout params without adding the
            // view. When layoutResID is 0, no inflation happens and any view given to
            // setContentView stays.
            contentView = inflater.inflate(layoutResID, rootView, false)
        }
    }

    open fun setContentView(view: View) {
        contentView = view
    }

    open fun addToRoot() {
        // When there is no content view yet, this calls show() to build one instead of adding
        // anything on this call.
        if (contentView != null) {
            contentView?.setBackgroundColor(getBackgroundColor())
            rootView.addView(contentView)
            // Full-size params are assigned only when the view has no layout params of its own.
            if (contentView?.layoutParams == null) {
                val params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                contentView?.layoutParams = params
            }
        } else {
            show()
        }
    }

    // 获取背景颜色
    open fun getBackgroundColor(): Int {
        // This is ARGB black at alpha 0x80, roughly 50% opaque, used as the dimmed backdrop.
        return Color.parseColor("#80000000")
    }

    // 绑定数据View
    abstract fun bindViews()


}
