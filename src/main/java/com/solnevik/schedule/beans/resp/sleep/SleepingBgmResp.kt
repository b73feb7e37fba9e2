/*
 * Holds one sleep Bgm item; every property is a nullable var except selected, which defaults to
 * false.
 */
package com.solnevik.schedule.beans.resp.sleep

data class SleepingBgmResp(
    var isVip: Boolean?,
    var name: String?,
    var picture: String?,
    var progress: Int?,
    var showPb: Boolean?,
    var sort: Int?,
    var id: Int?,
    var url: String?,
    var selected: Boolean = false

)
