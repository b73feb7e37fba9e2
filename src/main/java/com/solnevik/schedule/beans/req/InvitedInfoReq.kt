/*
 * Request that holds a floor id, a room id and a nickname, all mutable.
 */
package com.solnevik.schedule.beans.req

data class InvitedInfoReq(var FloorId: Int, var NickName: String, var RoomId: Int)
