/*
 * Holds two nullable string identifiers, imid and pairId.
 */
package com.solnevik.schedule.beans.resp.partner

data class AgreePartnerResp(
    var imid: String?,
    var pairId: String?,
)
