/*
 * Carries a user count and a nullable list of per-bed entries.
 */
package com.solnevik.schedule.beans.resp.sleep

data class BedRoomDetailResp(
    var userCount: Int?,
    var userData: List<BedRoomDetailItemResp>?
)
