package com.solnevik.schedule.beans.resp.partner

/**
 * 学习搭子返回参数
 */
data class StudyPartnerResp(
    var buddyList: List<Buddy>?,
    var buddyMomentLast: BuddyMomentLast?,
    var userBuddyInfo: UserBuddyInfo?
)
