/*
 * Pairs a nullable list of RankData with one nullable PersonData entry.
 */
package com.solnevik.schedule.beans.resp

data class SpecialRoomPersonRankResp(
  var rankData: MutableList<RankData?>?,
  var userData: PersonData?
)
