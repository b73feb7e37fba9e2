package com.solnevik.schedule.beans.resp

import java.io.Serializable

//暂停任务相关
data class PauseData(
    val endTime: String?,
    val pauseTime: Int?,
    val startTime: String?,
    val planPauseTime: Long?,
    val status: Int
): Serializable
