/*
 * Holds nullable active_expire, ad_device_id, channel and old_channel response values.
 */
package com.solnevik.schedule.beans.resp

data class StarReportResp(
  var active_expire: Int?,
  var ad_device_id: String?,
  var channel: String?,
  var old_channel: String?
)
