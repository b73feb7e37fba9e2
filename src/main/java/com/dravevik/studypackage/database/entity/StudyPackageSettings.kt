/*
 * Per-package study limits and ordering, defaulting to 20 new and 200 review cards daily.
 */
package com.dravevik.studypackage.database.entity

import androidx.room.Embedded
import app.study.cards.StudyPackageManager

data class StudyPackageSettings(
    var maxNumberEveryDayNewCard: Int? = 20,
    var reviewCardMaxNumberEveryDay: Int? = 200,
    var sortNewCard: Int? = 0,
    var studySort: Int? = 1,
    @Embedded
    var studyModelSettings: StudyModelSettings? = StudyPackageManager.createModeZeroSettings()
)
