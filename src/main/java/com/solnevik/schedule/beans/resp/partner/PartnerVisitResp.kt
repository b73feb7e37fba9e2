/*
 * Holds one visit record with a Buddy, formatted and raw times, a count, shared labels and ids,
 * all nullable.
 */
package com.solnevik.schedule.beans.resp.partner

import com.solnevik.schedule.beans.resp.Label

data class PartnerVisitResp(
    var buddyInfo: Buddy? = null,
    var formatTime: String? = null,
    var createdTime: Long? = null,
    var num: Int? = null,
    var sameLabels: List<Label>? = null,
    var type: Int? = null,
    var userId: Int? = null
)
