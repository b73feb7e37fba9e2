package com.solnevik.schedule.beans.resp.sleep

data class SleepConfigResp(
    var bedNum: Int?,//	楼层可用床位
    var credit: Int?,//单次消耗积分
    var roomName: String?,// String	房间名称
    var isVip: Boolean?,// 是否是vip 用户
    var roomId: Int?,//当前房间id
    var floorId: Int?,//楼层ID
    var floorNum: Int?,//楼层层数（伪）
    var floorRoomNum: Int?,//房间人数
    var openEnd: String?,//String	vip 福利截止时间
    var openStart: String?,// String	vip 福利开始时间
    var sleepStatus: Int?,//	int	当前睡眠状态- −2：预约中-−1：未预约0：未进入1：睡眠中
    var showFindMed: Boolean? = null,
    var isFindMe: Boolean? = false,
    var vipBedNum: Int?,//vip 可用床位
    var total: Int?,//全部床位
    var totalText: String?,//正在睡眠：已用床位/全部床位,仅未预约状态下显示
    var subscribeExpireTime: Int?,//时间差,预约过期(未入场)
    var bedId: Int?,//床位id
    var sleepCheckInType: Int?//签到类型
) {
    /**
     * 是否在预约
     */
    fun isBooking(): Boolean {
        // This resolves to this class's own SLEEP_BOOK (-2), not OneKeySleepResp.SLEEP_BOOK (1).
        return sleepStatus == SLEEP_BOOK
    }

    /**
     * A null sleepStatus makes this, isBooking and isSleeping all false.
     */
    fun isPlaceHolder() = sleepStatus==0

    /**
     * 是否在睡眠
     */
    fun isSleeping(): Boolean {
        return sleepStatus == 1
    }

    companion object {
        const val SLEEP_BOOK = -2
    }
}
