/*
 * Serializable request to open a page, tagged openActivity; both fields may be null.
 */
package com.solnevik.schedule.beans.common

/**
 * 跳转页面
 * activityName：页面标识
 * params：页面参数
 */
class OpenActivity : OutH5OpenApp() {
    var activityName: String? = null
    var params:String? = null
    override val key: String
        get() = "openActivity"
}
