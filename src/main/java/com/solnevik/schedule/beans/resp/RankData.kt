/*
 * Mutable holder of one ranking entry; every field except tags is non-null and must be supplied.
 */
package com.solnevik.schedule.beans.resp

data class RankData(
    var avatar: String,
    var isInStudy: Boolean,
    var nickName: String,
    var rank: Int,
    var signature: String,
    var totalStudyStr: String,
    var stage: Int,
    var studySeconds: Long,
    var tags: TagsData?,
    var userId: Int,
    var vipState: Int,
)
