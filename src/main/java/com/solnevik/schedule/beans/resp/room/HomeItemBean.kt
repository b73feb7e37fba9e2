/*
 * A mutable bean. The six-argument constructor copies its arguments into fields and leaves id,
 * red_dot_type, showRed, unreadCount and extra at their defaults; the no-arg constructor leaves
 * every field at its default.
 */
package com.solnevik.schedule.beans.resp.room

import com.alibaba.fastjson.JSONObject

@Deprecated("暂时用不上，先标记废弃")
class HomeItemBean {
    constructor()
    constructor(
        icon: String? = "",
        res: Int? = 0,
        url: String,
        type: Int = 0,
        name: String,
        third_party: Boolean? = false
    ) {
        this.icon = icon
        this.res = res
        this.url = url
        this.type = type
        this.name = name
        this.third_party = third_party
    }

    var icon: String? = ""
    var id = 0
    var res: Int? = 0
    var url: String = ""
    var type = 0
    //标题
    var name: String = ""
    //是否第三方跳转
    var third_party: Boolean? = false

    //标记类型
    var red_dot_type = 0
    //是否需要显示红点
    var showRed = false
    var unreadCount = 0
    /**
     * Holds a fastjson JSONObject, so keys and value types are not checked at compile time.
     */
    var extra: JSONObject? = null
}
