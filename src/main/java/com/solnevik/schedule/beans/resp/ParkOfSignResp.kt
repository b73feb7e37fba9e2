package com.solnevik.schedule.beans.resp

/**
 * 停车场打卡项目接口
 * @property completeCount Int? 完成规定次数
 * @property clockDate String?
 * @property count Int? 今日完成个数
 * @property cumCount Int? 累计完成个数
 * @property icon String?
 * @property campaignStatus Int?
 * @property id Int? 打卡项目id
 * @property isOfficial Boolean? 是否是官方打卡项目
 * @property name String? 打卡项目名称
 */
data class ParkOfSignResp(
    var completeCount: Int? = null,
    var clockDate: String? = null,
    var count: Int? = null,
    var cumCount: Int? = null,
    var icon: String? = null,
    var campaignStatus: Int? = null,
    var id: Int? = null,
    var state: Int? = null, //0-未完成,1-已完成，待领取/补卡,2-已完成，补卡已领取,3-未来
    var isOfficial: Boolean? = null,
    var name: String? = null,
    var userClockId: Int? = null,
    var extra: Extra? = null, //时间
    var optionType: Int = DELETE/*待定*/,//2=删除，3=添加
    var optionPageType: Int = 1,

) {

    companion object {
        const val STATE_UNCOMPLETE = 0
        const val STATE_COMPLETE = 1
        const val STATE_REPAIR_COMPLETE = 2
        const val STATE_NEED_REPAIR = 3

        const val STATE_COMPLETE_OVER= 5


        const val UPDATE = 1
        const val SIGN_OR_UN_SIGN = 4

        const val DELETE = 2
        const val ADD = 3//添加

        /**
         * Same value as STATE_NEED_REPAIR, so a state of 3 cannot tell them apart.
         */
        const val STATE_FUTURE = 3
    }

    data class Extra(val start: String?, var clockTime: String?)


    /**
     * Identity is userClockId alone: items that differ in every other field are equal, and two
     * items with null userClockId equal each other.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ParkOfSignResp) {
            return other.userClockId == this.userClockId
        }
        return false
    }

    override fun hashCode(): Int {
        // Null maps to 0, matching equals treating null ids as equal.
        return userClockId ?: 0
    }
}
