/*
 * Holds one task entry whose taskType picks the sign-in, student-start or daily check, while the
 * mutable completedState drives every reward check below. Those checks compare it against the
 * companion codes and against -1.
 */
package com.solnevik.schedule.beans.resp

data class TaskItem(
    val code: String?,
    var completedState: Int?,
    val credit: Int?,
    val timer: Int? = 0,
    val desc: String?,
    val desc2: String?,
    val icon: String?,
    val id: Int?,
    val diamond: Int?,
    val name: String?,
    val subName: String?,
    val type: String?,
    var taskType: Int = 0,
    var pos: Int = 0,
    var extra: TaskExtraBean?
) {

    fun isSignTask(): Boolean {
        return taskType == 1
    }

    fun isStudentStartTask(): Boolean {
        return taskType == 2;
    }

    fun isEveryDayTask(): Boolean {
        return taskType == 3
    }

    //不可领取
    fun noThisTask(): Boolean {
        return completedState == COMPLETE
    }

    //只能看广告领双倍
    fun isJustAd(): Boolean {
        return completedState == DAY_STUDY_COMPLETE
    }

    //可领取
    fun canReward(): Boolean {
        // A null state also passes, since null differs from 0, 3 and -1; states 1 and 2 pass, so
        // state 2 is claimable while isJustAd is also true.
        return completedState != NO_COMPLETE &&
                completedState != COMPLETE &&
                completedState != -1
    }

    //是否可以领取双倍
    fun hasDoubleChance(): Boolean {
        return completedState == NO_REWARD
    }

    fun canRepairSign(): Boolean {
        // The value -1 has no named constant and is the only state canReward excludes besides 0
        // and 3.
        return completedState == -1;
    }


    companion object {
        const val NO_COMPLETE = 0
        const val COMPLETE = 3
        const val DAY_STUDY_COMPLETE = 2
        const val NO_REWARD = 1
    }
}
