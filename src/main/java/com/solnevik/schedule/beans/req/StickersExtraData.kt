/*
 * Holds sticker layout data and turns it into or out of a JSON string with GsonUtils; fromJson in
 * the companion parses a string back into an instance.
 */
package com.solnevik.schedule.beans.req

import com.blankj.utilcode.util.GsonUtils

class StickersExtraData {


    val version = "1.0"
    val unit = 1242
    /**
     * Maps each string key to its list of stickers; starts empty.
     */
    var stickers = HashMap<String, List<Sticker>>()

    data class Sticker(
            val code: String,
            val src: String,
            var scale : Float = 1f,
            var rotate : Float = 0f,
            var px : Float =0f,
            var py : Float =0f,
            var width :Float =258f,
            var height : Float = 258f,
            var opacity :Float = 1f
    )

    fun toJson(): String {
        return GsonUtils.toJson(this)
    }

    companion object {
        fun fromJson(json : String): StickersExtraData = GsonUtils.fromJson(json, StickersExtraData::class.java)
    }

}
