package com.solnevik.schedule.beans.common

/**分享数据类
**/
data class ShareBean(
    var callback: String,
    var desc: String?,
    var imageUrl: String?,
    var webUrl: String?,
    var thumbUrl: String?,
    var title: String?,
    var type: Int
)
