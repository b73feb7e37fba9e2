/*
 * Bundles a nullable TaskPlan and TodayTask in one object that is marked Serializable.
 */
package com.solnevik.schedule.beans.resp

import java.io.Serializable

data class ConstraintStudyResp(
    val taskPlan: TaskPlan?,
    val todayTask: TodayTask?
):Serializable
