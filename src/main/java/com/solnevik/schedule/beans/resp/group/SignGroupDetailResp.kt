/*
 * Holds one group's detail response in nullable, mutable fields, with a single helper that reads
 * the group type from campaignStatus.
 */
package com.solnevik.schedule.beans.resp.group

import java.io.Serializable

/**
 * Every field is nullable and only userIsAdmin has a default (null), so all the others must be
 * passed to the constructor. As a data class, equals and hashCode compare every constructor field.
 * Being Serializable, writing it out succeeds only if the userRankList instance and its UserRank
 * elements are serializable too.
 */
data class SignGroupDetailResp(var status: Int?,
                               var clockCurrentCount: Int?,//当前最大的打卡人数
                               var clockNum: Int?,//一共有多少个打卡项目
                               var campaignStatus: Int?,//群组状态 0 普通群组；1打卡群组；2公益群组
                               var clockStatus: Boolean?,//群组打卡状态
                               var warnOpenStatus: Boolean?,//群解散通知开启状态
                               var clockTotal: Int?,//群目标人数目标
                               var clockUserCategoryTarget: Int?,//今日打卡
                               var clockchildNum: Int?,//群组任务数
                               var clockchildTarget: Int?,

                               var code: String?,
                               var icon: String?,
                               var createdTime: Int?,
                               var id: Int?,
                               var campaignId: Int?,
                               /*群最大人数*/
                               var maxNumber: Int?,
                               var clockId: Int?, var name: String?,
                               var clockIdName: String?,
                               var nickname: String?,
                               var headimgurl: String?,
                               var clockIcon: String?,
                               var password: String?,
                               var rank: String?,
                               var clockName: String?,
                               var campaignContent: String?,
                               var isOfficial: Boolean?,
                               var textStatus: Boolean?,
                               var userNumber: Int?,
                               var createdDays: Int?,
                               var userId: Int?,
                               var userRankList: List<UserRank>?,
                               var userIsAdmin: Int? = null
) : Serializable {

    fun isNormalGroup(): Boolean {
        // Comparing a nullable Int here means a missing status gives false, as do 1 and 2. Only an
        // explicit 0 counts as a normal group.
        return campaignStatus == 0
    }
}
