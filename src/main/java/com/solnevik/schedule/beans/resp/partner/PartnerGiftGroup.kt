/*
 * Wraps a list of PartnerGift entries as one group.
 */
package com.solnevik.schedule.beans.resp.partner

data class PartnerGiftGroup(
    val gift: List<PartnerGift>
)
