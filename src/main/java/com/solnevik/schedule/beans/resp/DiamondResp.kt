/*
 * Data holder whose fields all accept null; only isFirst and options can be reassigned.
 */
package com.solnevik.schedule.beans.resp

data class DiamondResp(
    var isFirst: Int?,
    val h5ipaynowUrl: String?,
    val billUrl: String?,
    val diamond: Int?,
    val inLevel: Boolean?,
    var options: List<DiamondOption>?
)
