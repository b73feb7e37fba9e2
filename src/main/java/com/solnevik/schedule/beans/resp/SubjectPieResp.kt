package com.solnevik.schedule.beans.resp

/**
 * 科目饼形图信息
 * @property total Float? 总时长
 * @property times String? 单位 （分钟、秒）
 * @property list List<SubjectData>? 百分比
 */
data class SubjectPieResp(
    val total: Float?,
    val times: String?,
    val list: List<SubjectData>?
)
