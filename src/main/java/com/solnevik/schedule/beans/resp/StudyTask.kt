package com.solnevik.schedule.beans.resp

/**
 * 今日任务
 * @property subName String? 标题
 * @property name String? 任务名称
 * @property timer Int? 已完成时间
 * @property completedState Int? 0-未完成 1-完成
 * @property code String? 任务ID
 * @property credit Int? 成长值
 * @property desc String? 清单配置
 * @property icon String? 任务图标
 */
data class StudyTask(
    var code: String? = null,
    var completedState: Int?,
    var credit: Int? = null,
    var desc: String? = null,
    var icon: String? = null,
    var name: String? = null,
    var subName: String? = null,
    var timer: Int? = null,
    var extra: Extra?
)
