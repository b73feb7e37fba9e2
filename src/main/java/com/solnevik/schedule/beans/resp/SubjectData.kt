/*
 * One nullable name-and-duration entry in SubjectPieResp's list.
 */
package com.solnevik.schedule.beans.resp

data class SubjectData(
    var duration: Float?,
    var name: String?
)
