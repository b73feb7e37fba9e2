/*
 * Carries one buddy's profile and task figures; every property is nullable and mutable, so an
 * instance can be built with any field null and changed later.
 */
package com.solnevik.schedule.beans.resp.partner

import com.solnevik.schedule.beans.resp.Label

/**
 * Labels appear twice, as a String in labels and as a List of Label in labelsArr, and nothing in
 * this class keeps them consistent.
 */
data class UserBuddyInfo(
    var buddyMoment: String?,
    var buddyNum: Int?,
    var createdTime: Int?,
    var doneRate7Days: Int?,
    var headimgurl: String?,
    var id: Int?,
    var isEncourage: Boolean?,
    var isNotice: Boolean?,
    var isPraise: Boolean?,
    var isSelfStudy: Boolean?,
    var labels: String?,
    var labelsArr: List<Label>?,
    var nickname: String?,
    var praise: Int?,
    var preview: String?,
    var province: String?,
    var requireContent: String?,
    var tacit: Int?,
    var taskDone: Int?,
    var taskTotal: Int?,
    var userId: Int?,
)
