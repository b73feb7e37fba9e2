/*
 * Pairs an optional config with an optional material bean; either may be null.
 */
package com.solnevik.schedule.beans.resp

data class TaskExtraBean(
    val config: TaskConfigBean?,
    val material: TaskMaterialBean?
)
