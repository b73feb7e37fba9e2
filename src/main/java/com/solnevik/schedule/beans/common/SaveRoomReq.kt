/*
 * Wraps the list of room goods items to be saved in data.
 */
package com.solnevik.schedule.beans.common

data class SaveRoomReq(
    val data: List<SaveRoomGoodsItem>
)
