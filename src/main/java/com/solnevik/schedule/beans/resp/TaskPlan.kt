/*
 * Holds one challenge task from a response, serializable for passing whole, with helpers that map
 * its nullable codes for join state, task type and payment status to booleans.
 */
package com.solnevik.schedule.beans.resp

import java.io.Serializable

data class TaskPlan (

    var JoinState:Int?,
    var reward :List<ChallengeReward>?,//任务完成奖励
    var taskState: Int?,//0 未开始 1 进行中 2 等待环补 3 就是完成了 4 放弃了 5 过期了
    val banner: String?,
    val taskId: Int?,
    val id: Int?,
    val startTime: Long?,
    val endTime: Long?,
    val days: Int?,
    val challengeType: Int?,
    val selfStudyUuid: Int?,
    var resignStartTime:Int?,
    val taskUuid: String?,
    var paymentInfoStatus: Int?,//0 未填写支付信息 1 填写过支付信息 可修改 2 支付信息错误 3 支付信息已经填充
    val taskType: Int?,//任务类型 5 回归挑战
    val joinedCount: Int?,//参与人数
    val avatarList: List<String>?,//参与者的头像
    val ruleUrl: String?,
    val calendarUrl: String?,
    val taskUrl: String?,
    val canRetroactive: Boolean?,//是否支持补卡补课
    val homePicUrl: String?,



    ):Serializable{


        /**
         * Mirror the taskState codes 0 to 5 noted beside that field.
         */
        companion object{
        const val NOT_START=0
        const val DOING=1
        const val REPAIR=2
        const val COMPLETE=3
        const val FAIL=4
        const val OVER=5
    }

    /**
     * Null counts as 0, so only an explicit 1 means joined.
     */
    fun hasJoin(): Boolean {
        return JoinState?:0 == 1
    }
    fun isReturnChallenge():Boolean{
        return taskType == 5
    }
    fun isThirtyDaysChallenge():Boolean{
        // Null reads as 0, so it counts here; type 5 and above do not.
        return (taskType ?: 0) < 5
    }

    fun payInfoNotFill(): Boolean {
            // Status 1 counts as unfilled though its details may be edited; null gives false.
            return this.paymentInfoStatus == 0 || this.paymentInfoStatus == 1
    }

    fun payInfoError(): Boolean {
            return this.paymentInfoStatus == 2
    }

    fun payInfoHasFill(): Boolean {
            return this.paymentInfoStatus == 3
    }

    fun payInfoEmpty(): Boolean {
        return this.paymentInfoStatus == 0  || this.paymentInfoStatus == 1
    }

}
