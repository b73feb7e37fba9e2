/*
 * Result of a conflict check: a flag and a list, empty by default, of CourseBase entries with
 * conflicting week integers.
 */
package com.solnevik.schedule.beans.resp

class CheckConflictClassNumResp {
    //是否冲突
    var isConflict = false

    //冲突集合
    var conflictData: List<ConflictData>? = ArrayList()

    class ConflictData : CourseBase() {
        //冲突信息
        var conflictWeekDataList: List<Int>? = ArrayList()
    }
}
