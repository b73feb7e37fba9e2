/*
 * Holds one sleep record: its times, room, floor and bed ids, hint sound settings, user profile
 * fields and a list of GoodsItem.
 */
package com.solnevik.schedule.beans.resp.sleep

import com.solnevik.schedule.beans.resp.GoodsItem

/**
 * Every property except items is nullable and has no default, so each must be passed explicitly;
 * items must be a non-null List. hintSoundEndTime and the plan, start and end times are Long,
 * while createTime, sleepDate and lastModificationTime are Int.
 */
data class SleepingInfoResp(
    /**
     * 睡眠时长
     */
    var actualSleepTime: Int?,
    var autoInterruptTime: Int?,
    /**
     * 房间号
     */
    var roomName: String?,
    var bedId: Int?,
    /**
     * 创建时间
     */
    var createTime: Int?,
    var floorId: Int?,
    /**
     * 头像
     */
    var headimgurl: String?,
    /**
     * 催醒
     */
    var hintSound: Int?,
    var hintSoundEndTime: Long?,
    var hintSoundUrl: String?,
    var id: String?,
    /**
     * 是否会员
     */
    var isVip: Boolean?,
    var lastModificationTime: Int?,
    /**
     * 昵称
     */
    var nickName: String?,
    /**
     * 设定的结束时间
     */
    var planEndTime: Long?,
    var roomId: Int?,
    var sex: Int?,
    var sleepDate: Int?,
    /**
     * 实际结束时间
     */
    var sleepEndTime: Long?,
    var sleepPreview: String?,
    /**
     * 实际开始时间
     */
    var sleepStartTime: Long?,
    var status: Int?,
    var type: Int?,
    /**
     * 用户id
     */
    var userId: Int?,
    var items: List<GoodsItem>,
)
