/*
 * Carries a first-time flag and a nullable self-study count.
 */
package com.solnevik.schedule.beans.resp

data class PaiResp(
    val isFirst: Boolean,
    val selfStudyPaiNum: Int?
)
