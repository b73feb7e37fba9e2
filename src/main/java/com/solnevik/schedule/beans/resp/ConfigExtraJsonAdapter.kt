/*
 * Reads and writes ConfigExtra as a JSON object whose single key, requireSchool, goes through one
 * shared Boolean adapter from Moshi. A missing or null key leaves requireSchool null, any other
 * key is skipped, and writing a null ConfigExtra throws.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConfigExtraJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfigExtra>() {

    private val options: JsonReader.Options = JsonReader.Options.of("requireSchool")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, setOf(),
            "requireSchool")

    /**
     * Capacity 33 is the exact result length: 21 prefix characters, 11 for ConfigExtra and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("ConfigExtra").append(')')
        }

    override fun fromJson(reader: JsonReader): ConfigExtra {
        reader.beginObject()
        var requireSchool: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is the only entry in options; a repeated requireSchool key keeps the
                // last value read.
                0 -> requireSchool = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConfigExtra(
                requireSchool = requireSchool
        )
    }

    override fun toJson(writer: JsonWriter, value: ConfigExtra?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requireSchool")
        nullableBooleanAdapter.toJson(writer, value.requireSchool)
        writer.endObject()
    }
}
