/*
 * Mutable holder for one schedule list item with nullable, defaulted fields; the view field is
 * marked transient so serializers that honour that marker skip it.
 */
package com.solnevik.schedule.beans.resp

import com.solnevik.schedule.widgets.AllScheduleSwipMenuLayout

data class ScheduleListResp(
    var default: Boolean? = null,
    var firstDay: String? = null,
    var id: Int? = 0,
    var name: String? = null,
    var userId: Int? = null,
    var weeksNum: Int? = null,
    var isEdit: Boolean? = false,
    var isExpand: Boolean? = false,//false代表未展开，true代表展开
    @Transient
    var view: AllScheduleSwipMenuLayout? = null,
    var pos: Int? = -1,
)
