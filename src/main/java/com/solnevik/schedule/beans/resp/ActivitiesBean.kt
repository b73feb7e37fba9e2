/*
 * Describes one activity's dimensions, timing strings, sort order and text fields; every field
 * except useTitle is mutable.
 */
package com.solnevik.schedule.beans.resp

data class ActivitiesBean(
        var endTime: String,
        var h5: String,
        var height: Int,
        var image: String,
        var destination:String?,
        var code:String?,
        var isNew: Boolean,
        var name: String,
        var sort: Int,
        var startTime: String,
        var timestamp: Int,
        var width: Int,
    val useTitle: Boolean
)
