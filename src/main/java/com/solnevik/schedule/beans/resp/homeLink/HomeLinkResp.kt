/*
 * Deprecated envelope pairing a type tag with an invited-info payload.
 */
package com.solnevik.schedule.beans.resp.homeLink

@Deprecated("自2.8.0版本废弃")
data class HomeLinkResp(
    val type: String?,
    val data: QueryInvitedInfoResp?
)
