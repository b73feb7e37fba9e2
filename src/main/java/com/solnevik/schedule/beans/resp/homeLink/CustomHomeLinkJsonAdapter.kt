/*
 * Moshi adapter for HomeLinkResp that does no work in either direction: decoding always yields
 * null and encoding writes nothing.
 */
package com.solnevik.schedule.beans.resp.homeLink

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

@Deprecated("自2.8.0开始已完全废弃")
class CustomHomeLinkJsonAdapter : JsonAdapter<HomeLinkResp>() {
    companion object {
        /**
         * These tags match the top-level HOME_LINK_ constants, except buddy282, which has no
         * counterpart here.
         */
        const val TEAMWORK = "teamWork"
        const val BUDDY = "buddy"
        const val BUDDYPair = "buddyPair"
    }

    private val moshi = Moshi.Builder().build()
    private val options: JsonReader.Options = JsonReader.Options.of("type", "data")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * 已废弃，始终返回 null
     */
    @FromJson
    override fun fromJson(reader: JsonReader): HomeLinkResp? {
        return null
    }

    /**
     * Nothing is written to the writer, so serializing a value emits no JSON for it.
     */
    @ToJson
    override fun toJson(writer: JsonWriter, value: HomeLinkResp?) {

    }
}
