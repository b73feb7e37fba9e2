/*
 * Wraps a nullable list of entries with a non-null addStatus flag.
 */
package com.solnevik.schedule.beans.resp.group

data class SpecialRoomMasterGroupResp(
    var list: List<SpecialRoomMasterGroupList>?,
    var addStatus: Boolean // 是否可以新增
)
