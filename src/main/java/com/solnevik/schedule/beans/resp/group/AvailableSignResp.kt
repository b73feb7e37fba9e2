package com.solnevik.schedule.beans.resp.group

/**
 * @classNmae: AvailableSignResp
 * @packageName: com.solnevik.schedule.beans.resp.group
 * @description: 玩法列表
 */
data class AvailableSignResp(
    var list: MutableList<SignItemResp>?,
    var isFull:Boolean?
)
