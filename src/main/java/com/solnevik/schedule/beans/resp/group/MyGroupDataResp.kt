/*
 * Holds a nullable list of GroupList entries with a nullable Long last campaign time.
 */
package com.solnevik.schedule.beans.resp.group

data class MyGroupDataResp(
    var lastCampaignTime: Long?,
    var list: List<GroupList>?
)
