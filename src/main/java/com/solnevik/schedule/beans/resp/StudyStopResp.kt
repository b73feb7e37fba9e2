/*
 * Holds the result of stopping a study session. It is Serializable, so it can go through Java
 * serialization.
 */
package com.solnevik.schedule.beans.resp

import java.io.Serializable

/**
 * showDialog defaults to true; the three overtime counters default to zero but may still be null.
 */
data class StudyStopResp(
    val actualSelfStudyTime: Int,
    val selfStudyPaiNum: Int,
    val moreThan: Float,
    var showDialog: Boolean = true,
    var content: String?,
    val change: Int?,
    val credit: Int?,
    val id: String?,
    var pauseOverTime: Int? = 0,
    var studyOverTime: Int? = 0,
    var restOverTime: Int? = 0
) : Serializable
