/*
 * Carries a nullable diamond count and a nullable list of Items.
 */
package com.solnevik.schedule.beans.resp

data class CheckPaySuccessResp(
    var diamond: Int?,
    var items: List<Items>?
)
