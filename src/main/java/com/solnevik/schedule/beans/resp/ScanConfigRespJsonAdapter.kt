/*
 * Reads and writes ScanConfigResp as a JSON object with Moshi. fromJson matches each field name
 * against a fixed options table by index, hands each value to a per-type adapter, and builds the
 * object only after the whole JSON object is consumed. toJson writes all seven fields in a fixed
 * order. Only imageRecognition is required: a null or absent value raises an error, while unknown
 * keys are skipped.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScanConfigRespJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScanConfigResp>() {
    /**
     * Index order here must match the branches in fromJson; reordering the names would put values
     * into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageRecognition", "extra", "clockUrlNew", "vipUrl", "roomRankUrl","sceneRank","userRankUrl")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "imageRecognition")

    private val nullableConfigExtraAdapter:JsonAdapter<ConfigExtra?> = moshi.adapter(ConfigExtra::class.java, emptySet(), "extra")

    /**
     * One nullable string adapter is shared by all five string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "clockUrlNew")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ScanConfigResp").append(')')
    }

    override fun fromJson(reader: JsonReader): ScanConfigResp {
        // Locals start as null so that a missing key can be told apart from a present one; only
        // imageRecognition is checked for that at the end.
        var imageRecognition: Boolean? = null
        var extra:ConfigExtra? = null
        var clockUrlNew: String? = null
        var vipUrl: String? = null
        var roomRankUrl:String ? = null
        var sceneRank:String? = null
        var userRankUrl:String?=null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for the flag fails here, before the object is built,
                    // instead of turning into false.
                    imageRecognition =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageRecognition",
                            "imageRecognition", reader)
                }
                1 -> extra = nullableConfigExtraAdapter.fromJson(reader)
                2 -> clockUrlNew = nullableStringAdapter.fromJson(reader)
                3 -> vipUrl = nullableStringAdapter.fromJson(reader)
                4 -> roomRankUrl = nullableStringAdapter.fromJson(reader)
                5 -> sceneRank = nullableStringAdapter.fromJson(reader)
                6 -> userRankUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent optional keys leave their fields null; for example, {"imageRecognition":true}
        // yields an object with only the flag set.
        return ScanConfigResp(
            imageRecognition = imageRecognition ?: throw Util.missingProperty("imageRecognition",
                "imageRecognition", reader),
            extra = extra,
            clockUrlNew = clockUrlNew,
            vipUrl = vipUrl,
            roomRankUrl = roomRankUrl
            ,sceneRank = sceneRank
            , userRankUrl = userRankUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: ScanConfigResp?) {
        // Nullable values must go through nullSafe(); this adapter itself rejects a null root
        // value.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageRecognition")
        booleanAdapter.toJson(writer, value.imageRecognition)
        writer.name("extra")
        nullableConfigExtraAdapter.toJson(writer, value.extra)
        writer.name("clockUrlNew")
        nullableStringAdapter.toJson(writer, value.clockUrlNew)
        writer.name("vipUrl")
        nullableStringAdapter.toJson(writer, value.vipUrl)
        writer.name("roomRankUrl")
        nullableStringAdapter.toJson(writer, value.roomRankUrl)
        writer.name("sceneRank")
        nullableStringAdapter.toJson(writer, value.sceneRank)
        writer.name("userRankUrl")
        nullableStringAdapter.toJson(writer, value.userRankUrl)

        writer.endObject()
    }
}
