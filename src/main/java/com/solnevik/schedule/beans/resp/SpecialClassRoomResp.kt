/*
 * A page of DataBean entries with a hasNext flag, plus userRoom and joinedRoom; every field
 * defaults to null.
 */
package com.solnevik.schedule.beans.resp

data class SpecialClassRoomResp(
    var data: List<DataBean>? = null,
    var hasNext: Boolean? = null,
    var userRoom: DataBean? = null,
    var joinedRoom: List<DataBean>? = null,
)
