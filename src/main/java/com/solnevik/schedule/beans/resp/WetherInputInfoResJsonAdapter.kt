/*
 * Converts WetherInputInfoRes to and from a two-key JSON object through Moshi, handing each value
 * to a boolean adapter taken from the Moshi instance: non-null for isBasicInfo, nullable for
 * isSchoolInfo. Reading gathers values into locals first, then builds the object, keeping the
 * class defaults for keys the JSON lacks.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WetherInputInfoResJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WetherInputInfoRes>() {
    /**
     * Indices 0 and 1 returned by selectName follow the order of these names; any other key yields
     * -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isBasicInfo", "isSchoolInfo")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isBasicInfo")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "isSchoolInfo")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("WetherInputInfoRes").append(')') }

    override fun fromJson(reader: JsonReader): WetherInputInfoRes {
        var result0: WetherInputInfoRes? = null
        var isBasicInfo0: Boolean? = null
        var isSchoolInfo1: Boolean? = null
        // Records whether isSchoolInfo appeared, since a null local alone cannot tell an explicit
        // JSON null from a missing key.
        var isSchoolInfoSet: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for isBasicInfo throws instead of being stored, because the property
                // is non-nullable.
                0 -> isBasicInfo0 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBasicInfo",
                    "isBasicInfo", reader)
                1 -> {
                    isSchoolInfo1 = nullableBooleanAdapter.fromJson(reader)
                    isSchoolInfoSet = 1
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (result0 == null) {
            val isBasicInfo1 = isBasicInfo0
            result0 = WetherInputInfoRes().apply {
                // A missing isBasicInfo keeps the constructor default of false.
                this.isBasicInfo = isBasicInfo1 ?: this.isBasicInfo
                // Assigned only when the key was read, so an explicit JSON null is written
                // through.
                this.isSchoolInfo = (if (isSchoolInfoSet == 0) this.isSchoolInfo else isSchoolInfo1)
            }
        }
        return result0
    }

    override fun toJson(writer: JsonWriter, value_: WetherInputInfoRes?) {
        // A null value is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isBasicInfo")
        booleanAdapter.toJson(writer, value_.isBasicInfo)
        writer.name("isSchoolInfo")
        nullableBooleanAdapter.toJson(writer, value_.isSchoolInfo)
        writer.endObject()
    }
}
