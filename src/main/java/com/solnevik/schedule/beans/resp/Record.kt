/*
 * Mutable holder whose fields all default to null, so it can be built empty and filled later.
 */
package com.solnevik.schedule.beans.resp

data class Record(
    var completeCount: Int? = null,
    var count: Int? = null,
    var cumCount: Int? = null,
    var icon: String? = null,
    var id: Int? = null,
    var isOfficial: Boolean? = null,
    var name: String? = null,
    var userClockId: Int? = null
)
