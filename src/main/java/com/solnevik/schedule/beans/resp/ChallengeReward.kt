package com.solnevik.schedule.beans.resp

import java.io.Serializable

/**
 * Every field is nullable, so consumers must handle any one being absent.
 */
data class ChallengeReward(

    val amount: Int?,
    /**
     * 备注信息
     */
    val extra: String?,
    /**
     * 实物奖励图片封面
     */
    val image: String?,
    /**
     * 奖励 ID
     */
    val rewardId: Int?,
    /**
     * VIP 适用性别, 0 - 默认全部, 1 - 男, 2 - 女
     */
    val sex: Int?,
    /**
     * 是否实物奖励 0- 虚拟奖励， 1- 实物
     */
    val type: Int?,
    /**
     * VIP 等级要求
     */
    val vipLevel: String?

):Serializable
