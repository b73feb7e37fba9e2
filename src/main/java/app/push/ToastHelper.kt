package app.push

import com.blankj.utilcode.util.ToastUtils

/**
 * Toast工具类 - 统一管理Toast显示
 *
 */
object ToastHelper {

    /** Callers written against a singleton reach the same object. */
    val instance: ToastHelper get() = this

    /** A plain toast is the short one. */
    fun show(msg: String?) = showShortToast(msg)

    /**
     * 消息为空时不显示
     */
    fun showLongToast(msg: String?) {
        // Null or empty messages are dropped, so callers can pass a server msg without checking it
        // first.
        if (!msg.isNullOrEmpty()) {
            ToastUtils.showShort(msg)
        }
    }

    /**
     * 消息为空时不显示
     */
    fun showShortToast(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            ToastUtils.showLong(msg)
        }
    }

    /**
     * 显示网络错误Toast
     */
    fun showNetworkError(msg: String = "网络连接异常") {
        showLongToast(msg)
    }

    /**
     * 显示登录失效Toast
     */
    fun showLoginExpired(msg: String = "登录失效，请重新登录") {
        showLongToast(msg)
    }
}
