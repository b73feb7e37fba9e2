/*
 * Holds a nullable bed, floor and room assignment with its check-in type.
 */
package com.solnevik.schedule.beans.resp.sleep

data class OneKeySleepResp(
    var bedId: Int?,
    var floorId: Int?,//楼层ID
    var roomName: String?,//所属房间名称
    var roomId: Int?,//房间ID
    var sleepCheckInType: Int?//签到类型
) {
    companion object {
        const val SLEEP_NONE = -1
        const val SLEEP_NORMAL = 0
        /**
         * Differs from SleepConfigResp.SLEEP_BOOK, which is -2.
         */
        const val SLEEP_BOOK = 1
        const val SLEEP_LATE= 2
    }
}
