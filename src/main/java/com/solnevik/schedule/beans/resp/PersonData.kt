package com.solnevik.schedule.beans.resp

/**
 * 同学页面返回参数
 */
data class PersonData(
    var avatar: String,
    var isInStudy: Boolean,//正在自习状态
    var nickName: String,
    var rank: Int,
    var selfStudyNum: Int?,
    var signature: String,
    var stage: Int?,
    var studySeconds: Int?,
    var tags: TagsData?,
    var userId: Int?,
    var vipState: Int,//会员状态
)
