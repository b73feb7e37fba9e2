package com.solnevik.schedule.beans.resp

/**
 * 专注详情
 */
data class FocusPauseResumeResp(

    /**
     * 暂停信息列表
     */
    val pauseData: MutableList<PauseData>? = null,

    val pauseTime: Int? = null


)
