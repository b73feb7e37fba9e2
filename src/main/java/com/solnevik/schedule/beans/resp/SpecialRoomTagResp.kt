package com.solnevik.schedule.beans.resp

/**
 * @Description 定制自习室 标签 resp
 */
data class SpecialRoomTagResp(

  var labels: MutableList<String?>?,
  var name: String?
)
