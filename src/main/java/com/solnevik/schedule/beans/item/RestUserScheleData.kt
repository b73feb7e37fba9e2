package com.solnevik.schedule.beans.item

//休息日数据
data class RestUserScheleData(
    var className: String, var restCount: Int
)
