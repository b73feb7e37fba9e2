/*
 * Holds one user's record with room, seat, timing, pause and status fields as a Serializable data
 * class. The var fields can be changed in place, and otherData nests another record of the same
 * type, so a chain of records is serialized together.
 */
package com.solnevik.schedule.beans.resp

import java.io.Serializable

/**
 * Java serialization of an instance succeeds only if PauseData and every nested otherData can also
 * be serialized. userId and pauseProp default to 0 but still accept null.
 */
data class UserData(
        val id: String,
        val floorId: Int,
        val userId: Int? = 0,
        val hintSound: Int,
        val hintSoundUrl: String?,
        val isSelfStudy: Boolean,
        var pauseProp: Int? = 0,
        var pauseData: List<PauseData>?,
        var pauseTime: Int?,
        var planRestTime: Long,
        val planSelfStudyTime: Long,
        var restStartTime: String?,
        val roomId: Int,
        val seatId: Int,
        val otherUserEasemobId: String?,
        val pattern: Int,
        val selfStudyStartTime: String?,
        val fwqSelfStudyStartTime: String?,
        var status: Int,
        val content:String?,
        var preview: String?,
        val topic: String?,
        val otherData: UserData?
        ) : Serializable
