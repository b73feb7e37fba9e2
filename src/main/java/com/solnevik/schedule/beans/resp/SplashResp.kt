/*
 * Holds splash screen data for Moshi, where endTime, name, id and openBg are required and the
 * three op fields may be null.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SplashResp(
  /**
   * 结束时间
   */
  var endTime: Long,
  /**
   * 开屏字体明暗
   */
  var opBrightness: Float?,
  /**
   * 是否需要拉黑
   */
  var opClarity: Int?,
  /**
   * 开屏字体颜色
   */
  var opTextColor: String?,
  var name: String,
  var id: String,
  /**
   * 开屏图地址
   */
  var openBg: String
)
