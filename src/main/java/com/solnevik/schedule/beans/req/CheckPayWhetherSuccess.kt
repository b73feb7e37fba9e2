package com.solnevik.schedule.beans.req

/**
 *  检查支付是否成功结果
 */
data class CheckPayWhetherSuccess(
    var tradeNo: String
)
