/*
 * Carries order request fields; orderType, entranceScenario, subject and totalAmount have no
 * defaults, so callers must supply them.
 */
package com.solnevik.schedule.beans.req

data class CreateOrderReqData(
    var optionId: Int? = 0,      // 选择的会员卡
    var orderType: String,       // 订单类型
    var entranceScenario: String,// 渠道
    var subject: String,         // 商品名称
    var totalAmount: Int,        // 商品总价
    var vipLevel: String? = ""
)
