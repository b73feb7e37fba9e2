/*
 * Holds one sign-in task and turns its numeric status code into boolean checks; a null status
 * makes every status check false.
 */
package com.solnevik.schedule.beans.common

//签到tab
data class SignGroupSignInfoBean(
    var status: Int?,
    var clockCurrentCount: Int?,//已签到多少次
    var clockchildNum: Int?,//一组内任务的总次数
    var clockchildTarget: Int?,//一组内任务目标数，1是单次任务
    var clockId: Int?,
    var clockIcon: String?,
    var clockName: String?,
) {
    fun unSign() = status == 0 //0表示未完成
    fun signCompleteToday() = status == 1 //1表示已完成（当天）
    /**
     * Status codes 1 through 4 all count as complete.
     */
    fun signComplete() = status == 1 || status == 2 || status == 3 || status == 4
    fun isSingle() = clockchildTarget == 1 //是否是单次任务
    /**
     * Status 5 means success, 6 means failure.
     */
    fun signOver() = status == 5 || status == 6
    fun signSignSuccess() = status == 5
    fun signSignFail() = status == 6
}
