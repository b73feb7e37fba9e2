/*
 * Response holding a single non-null integer receive status.
 */
package com.solnevik.schedule.beans.resp.room

data class SaveFreeGoodsResp(
    var receiveStatus: Int
)
