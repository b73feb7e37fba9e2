/*
 * Carries room, theme, floor and seat ids, tagged with the key invited_study.
 */
package com.solnevik.schedule.beans.common

class InvitedStudyParams : OutH5OpenApp() {
    var roomId:String? = null
    var themeId:String? = null
    var floorId:String? = null
    var seatId:String? = null
    override val key: String
        get() = "invited_study"
}
