/*
 * Request to open a URL, optionally with the H5 title bar, tagged openH5.
 */
package com.solnevik.schedule.beans.common

/**
 * 跳转H5
 * useTitle：是否使用H5标题栏
 * url：跳转链接
 */
class OpenH5 : OutH5OpenApp() {
    var url: String? = null
    var useTitle: Boolean? = null
    override val key: String
        get() = "openH5"
}
