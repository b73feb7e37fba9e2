package com.solnevik.schedule.beans.resp.group

/**
 * @classNmae: AfterCreateSignGroupResp
 * @packageName: com.solnevik.schedule.beans.resp.group
 */
data class AfterCreateSignGroupResp(
    var credit: Int?,
    var diamond: Int?,
    var groupId: Int?,
)
