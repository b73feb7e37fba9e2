/*
 * Groups nullable study-mode and divide tuning values in one mutable data class whose constructor
 * requires every field, with no defaults.
 */
package com.dravevik.studypackage.database.entity

data class StudyModelSettings(
    var studyMode: Int?,
    var normalDivide: String?,
    var reStudyDivide: String?,
    var simpleDivide: Int?,
    var graduatedDivide: Int?,
    var maxStudyTimeDivide: Int?,
    var timeDivideNumber: Int?,
    var originalDifficultNumber: Int?,
    var simpleRewardNumber: Int?,
    var reStudyDivideNumber: Int?,
    var minDivide: Int?,
)
