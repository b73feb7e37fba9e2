/*
 * Reads and writes PartnerAdConfigResp with Moshi, treating appAdvert as required. Both a missing
 * key and a JSON null make fromJson throw, and any other key is skipped.
 */
package com.solnevik.schedule.beans.resp.partner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PartnerAdConfigRespJsonAdapter(moshi: Moshi) : JsonAdapter<PartnerAdConfigResp>() {
    private val options = JsonReader.Options.of("appAdvert")
    /**
     * The adapter is built for List<AdConfigResp>, so each element is decoded by whatever adapter
     * Moshi provides for AdConfigResp.
     */
    private val mutableListOfAdConfigRespAdapter: JsonAdapter<MutableList<AdConfigResp>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AdConfigResp::class.java), emptySet(),
        "appAdvert"
    )

    override fun toString(): String {
        return StringBuilder(41).append("GeneratedJsonAdapter(").append("PartnerAdConfigResp").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): PartnerAdConfigResp {
        reader.beginObject()
        var appAdvert: MutableList<AdConfigResp>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null value fails here at once, before the rest of the object is
                // read.
                0 -> appAdvert = mutableListOfAdConfigRespAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appAdvert", "appAdvert", reader)
            }
        }
        reader.endObject()
        // appAdvert is still null here only when the key never appeared, and that case is reported
        // as a missing property.
        return PartnerAdConfigResp(
            appAdvert = appAdvert ?: throw Util.missingProperty("appAdvert", "appAdvert", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PartnerAdConfigResp?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appAdvert")
        // The property is declared as List, so it is cast to the adapter's MutableList type before
        // writing.
        mutableListOfAdConfigRespAdapter.toJson(writer, value.appAdvert as MutableList<AdConfigResp>)
        writer.endObject()
    }
}
