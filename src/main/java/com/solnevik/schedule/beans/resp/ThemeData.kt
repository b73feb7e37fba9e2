/*
 * Describes theme availability flags, topic id and required credit, all nullable and mutable.
 */
package com.solnevik.schedule.beans.resp

data class ThemeData (

    var hasMedium: Boolean?,
    var hasSmall: Boolean?,
    var hasTopic: Boolean?,
    var topicId: Int?, // 主题id
    var credit: Int? // 所需积分
)
