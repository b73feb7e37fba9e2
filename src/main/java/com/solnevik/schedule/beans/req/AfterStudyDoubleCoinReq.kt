/*
 * Immutable request pairing a detail ID with an ad pass code.
 */
package com.solnevik.schedule.beans.req

data class AfterStudyDoubleCoinReq(
    val detailId: String,
    val adPassCode: String
)
