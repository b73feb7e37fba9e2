package com.solnevik.schedule.beans.resp.partner

/**
 * 学习搭子返回参数
 */
data class StudyPartnerUnRedResp(
    var buddyMomentUnread: Int?,//圈子内是否有未读
    var msgEncourageBuddy: Int?,//收到的学习计划节点提醒信息数量
    var msgNewBuddy: Int?,//收到的好友申请和回复信息数量
    var giftNotOpen: Int?,//是否有未打开的礼物
    var nsgViewBuddy: Int?
)
