/*
 * Holds one partner record from a response as a Kotlin data class whose properties are all
 * nullable vars defaulting to null, so any subset of fields may be filled in or left absent.
 */
package com.solnevik.schedule.beans.resp.partner

import com.solnevik.schedule.beans.resp.Label

/**
 * Because every parameter has a default, Buddy() builds an all-null instance; the generated
 * equals, hashCode and copy cover every property, including the mutable giftList, so changing that
 * list in place changes equality and is shared with copies.
 */
data class Buddy(
    var buddyMoment: String? = null,
    var buddyMomentTime: Long? = null,
    var buddyNum: Int? = null,//搭子人数
    var stage: Int? = null, //当前搭子所属阶段
    var createdTime: Long? = null,//创建时间
    var pairId: String? = null, //搭子唯一ID
    var ipAddress: String? = null, //归属地
    var doneRate7Days: Int? = null,
    var headimgurl: String? = null, //头像
    var id: Int? = null, //搭子关系ID
    var days: Int? = null,
    var selfStudySeconds: Int? = null, //自学时长
    var imId: String? = null,
    var isEncourage: Boolean? = null, //今日是否已鼓励
    var isNotice: Boolean? = null,
    var isNoticeTodo: Boolean? = null,
    var noticed: Boolean? = null, //今日是否已提醒
    var isPraise: Boolean? = null, //是否已鼓励到搭子
    var isSelfStudy: Boolean? = null, //是否正在自学
    var labelsArr: List<Label>? = null,
    var nickname: String? = null, //昵称
    var praise: Int? = null, //鼓励次数
    var preview: String? = null,
    var province: String? = null, //省份
    var requireContent: String? = null, //搭子需求类型
    var selfIntroduction: String? = null, //个人简介
    var tacit: Int? = null,
    var taskDone: Int? = null,
    var taskTotal: Int? = null,
    var userId: Int? = null,
    var formatTime: String? = null,//格式化后的时间
    var giftList: MutableList<PartnerGift>? = null
    ) {
}
