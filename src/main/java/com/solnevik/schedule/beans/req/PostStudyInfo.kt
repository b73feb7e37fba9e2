/*
 * Gathers start date, sex, week count, school, specialty and stage into one mutable record.
 */
package com.solnevik.schedule.beans.req

data class PostStudyInfo(
    var firstDay: String,//开学时间
    var sex: Int,//性别
    var weeksNum: Int,
    var stage:Int?,//阶段
    var schoolId: Long,
    var schoolName: String,//学校名称
    var specialtyId: Long,
    var specialtyName: String,// 专业名称
    var kol:String,
    var modifyStageType:Int?=0,
    var `class`:String
)
