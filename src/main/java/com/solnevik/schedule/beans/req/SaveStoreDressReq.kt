/*
 * Request to save the chosen goods ids together with a Preview and a classifyType number.
 */
package com.solnevik.schedule.beans.req

data class SaveStoreDressReq(
    val goodsIds: List<Int>,
    val preview: Preview,
    val classifyType: Int
)
