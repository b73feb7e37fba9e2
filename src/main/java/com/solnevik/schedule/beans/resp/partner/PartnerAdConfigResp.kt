/*
 * Wraps the appAdvert list of AdConfigResp entries as a required, non-null property.
 */
package com.solnevik.schedule.beans.resp.partner

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PartnerAdConfigResp(val appAdvert: List<AdConfigResp>)
