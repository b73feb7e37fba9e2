/*
 * Holds one class entry, with its name, remark, sort positions, times, room, teacher and colour
 * id, and converts it to and from JSON through the adapter MoshiHelper returns for ClassData.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonClass
import com.solnevik.schedule.helpers.MoshiHelper
import java.io.IOException

@JsonClass(generateAdapter = true)
data class ClassData(
    var className :String = "",
    var remark :String = "",
    var startClassSort :String = "",
    var endClassSort :String = "",
    var classroom :String? = null,
    var endTime :String = "",
    var startTime :String ="",
    var colorId :Int = -100,
    var teacherName :String? = null,
) {
    fun toJson():String {
        return MoshiHelper.getAdapter(ClassData::class.java).toJson(this)
    }

    companion object{
        @Throws(IOException::class)
        fun fromJson(json:String):ClassData?{
            // Returns null when the input is the JSON literal null, and throws on malformed JSON.
            return MoshiHelper.getAdapter(ClassData::class.java).fromJson(json)
        }
    }
}
