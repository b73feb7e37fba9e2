package com.solnevik.schedule.beans.req

/**
 * Describe :添加打卡请求入参
 */
data class AddNewSignInReq(
    //ID
    var id: Int?,
     var weekCompleteCount:Int?  = 0,//本周完成次数
    //累计完成次数
    var count: Int?,
    //结束时间
    var endTime: String?,
    //提醒时间
    var warnTime: Int?,
    //频率次数
    var frequencyCount: Int?,
    //频率类型
    var frequencyType: Int?,
    //频率类型选择
    var frequencyWeek: List<Int>?,
    //图标地址
    var icon: String?,
    //图标是不是官方
    var isOfficial: Boolean?,
    //是否提醒
    var isWarn: Boolean?,
    //打卡名
    var name: String?,
    //开始时间
    var startTime: String?,
    var iconName : String? = ""
)
