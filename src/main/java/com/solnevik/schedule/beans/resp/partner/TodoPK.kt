/*
 * Holds two nullable user rates and a nullable finish prize.
 */
package com.solnevik.schedule.beans.resp.partner

data class TodoPK(
    var aUserRate: Int?,
    var finishPrize: Int?,
    var bUserRate: Int?,
)
