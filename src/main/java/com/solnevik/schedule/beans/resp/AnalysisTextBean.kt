package com.solnevik.schedule.beans.resp

/**
 * 析取  各个功能的 客户端文案
 * */
data class AnalysisTextBean(
    val id: Int?,
    val jsContent: String?
)
