package com.solnevik.schedule.beans.resp.sleep

/**
 * Every field is nullable, so callers must handle a missing status before acting.
 */
data class EndSleepResp(
    var actualSleepTime: Int?, //用户实际睡眠时间 多少小时
    var credit: Int?, //当次的 信用分
    var id: String?,  // 主表id
    var sleepId: String?,//子表id
    var sleepEndTime: Long?,
    var sleepStartTime: Long?,
    var status: Int? //提前苏醒状态。状态为4时，客户端直接重新加载骑士床。状态1，2，3时，客户端保持在当前页面。
)
