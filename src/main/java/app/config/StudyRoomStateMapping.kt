package app.config

import com.solnevik.schedule.helpers.MultiStudyRoomHelper

// 自习室状态到分支序号的映射
object StudyRoomStateMapping {
    /**
     * Covers every State ordinal; states not listed here map to the default 0.
     */
    @JvmField
    val switchMap = IntArray(MultiStudyRoomHelper.State.values().size).also {
        it[MultiStudyRoomHelper.State.LOADING.ordinal] = 1
        it[MultiStudyRoomHelper.State.DISMISS.ordinal] = 2
        it[MultiStudyRoomHelper.State.ERROR.ordinal] = 3
    }
}
