package com.solnevik.schedule.beans.resp.sleep

data class BedRoomDetailItemResp(
    var bedId: Int?,       //bedid
    var headimgurl: String?,//用户头像
    var isVip: Boolean?, //是否vip
    var vipState: Boolean?, //api请求自己返回信息
    var logId: String?,  //历史id
    var nickName: String?, //用户昵称
    var sleepStartTime: Long?,  //入睡时间
    var sex: Int?,
    var status: Int?,// 0 表示占位符 -2 yuyue  1正常
    var sleepPreview: String?, //感悟
    var userId: Int? // -1 表示占位 或预约
 ) {
     /**
      * A null status matches neither this check nor isSleepBooking, so such an item counts as
      * neither kind.
      */
     fun isPlaceHolder(): Boolean {
         return status == 0
     }

     fun isSleepBooking(): Boolean {
         return status == -2
     }
}
