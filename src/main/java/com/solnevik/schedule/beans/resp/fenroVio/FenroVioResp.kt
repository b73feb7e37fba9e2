package com.solnevik.schedule.beans.resp.fenroVio

//获取金币
data class FenroVioResp(
    var collectPoolLimit: Int?, //招财猫储存上限
    var creditCollectTimes: Int?, //领取次数
    var isFull: Boolean?, //是否已满
    var isShow: Boolean?, //招财猫是否显示 true-显示 false-不显示
    var lastCollectTime: Long?, //上次领取时间
    var overCollectCredit: Int?, //招财猫溢出金币
    var currentSpeedUpTimes: Int?, //当前加速次数
    var speedUpEndTime: Int?, //加速结束时间
    var userTotalCredit: Int?, //招财猫累计金币
    var credit: String?=""
)
