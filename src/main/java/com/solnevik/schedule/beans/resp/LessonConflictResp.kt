package com.solnevik.schedule.beans.resp

/**
 * Whether lessons about to be saved clash with ones already in the timetable.
 */
data class LessonConflictResp(val isConflict: Boolean)
