/*
 * Extra state attached to a dress, which Moshi reads when DressBeanJsonAdapter meets the extra
 * key. cloneDressExtra produces an independent copy of it.
 */
package com.solnevik.schedule.beans.resp.room

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DressExtra {

    var status: Int? = 0
    var rate: Int? = 0
    var imgCartoon: String? = ""
    var imgCartoonCut: String? = ""
    var lastPigTime: Long? = 0L
    var interval: Long? = 0L
    var nextPigTime: Long? = 0L
    var backgroundImg: String? = ""
    var x: Float? = 0.5f

    // 是否自己
    var is_self: Boolean? = null

    /**
     * Every field holds an immutable value, so copying the references gives a copy that no later
     * change to this instance can affect.
     */
    fun cloneDressExtra(): DressExtra {
        return DressExtra().apply {
            status = this@DressExtra.status
            rate = this@DressExtra.rate
            imgCartoon = this@DressExtra.imgCartoon
            imgCartoonCut = this@DressExtra.imgCartoonCut
            lastPigTime = this@DressExtra.lastPigTime
            interval = this@DressExtra.interval
            nextPigTime = this@DressExtra.nextPigTime
            backgroundImg = this@DressExtra.backgroundImg
            x = this@DressExtra.x
            is_self = this@DressExtra.is_self
            ArrayList<Any>()
        }
    }
}
