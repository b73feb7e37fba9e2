/*
 * Maps each LoadState ordinal to a branch number (LOADING 1, DISMISS 2, ERROR 3); any other state
 * stays 0.
 */
package app.config

import com.solnevik.schedule.helpers.MultiStudyRoomHelper

// 自习室状态到分支序号的映射
object StudyRoomStateMapping {
    @JvmField
    val switchMap = IntArray(MultiStudyRoomHelper.LoadState.values().size).also {
        it[MultiStudyRoomHelper.LoadState.LOADING.ordinal] = 1
        it[MultiStudyRoomHelper.LoadState.DISMISS.ordinal] = 2
        it[MultiStudyRoomHelper.LoadState.ERROR.ordinal] = 3
    }
}
