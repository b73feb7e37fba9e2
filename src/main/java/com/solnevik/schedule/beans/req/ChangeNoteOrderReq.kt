/*
 * Request body with an optional list of sort integers and an optional type.
 */
package com.solnevik.schedule.beans.req

data class ChangeNoteOrderReq(
    var sort: List<Int>?,
    var type:Int?)
