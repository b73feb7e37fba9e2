/*
 * Converts a BuildingPos to and from a JSON object keyed buildingName, code and isTop. Reading
 * matches each key against a prebuilt option list and hands its value to a shared nullable String
 * or Boolean adapter. Unknown keys are skipped, and the object is built only after the closing
 * brace is consumed. Writing names the three fields in a fixed order.
 */
package com.solnevik.schedule.beans.req

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BuildingPosJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BuildingPos>() {
    /**
     * The key order fixes the indexes 0, 1 and 2 that selectName returns in fromJson, so
     * reordering requires matching changes to the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("buildingName", "code", "isTop")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "buildingName")

    /**
     * javaObjectType requests the boxed Boolean, letting the adapter carry null instead of a
     * primitive boolean.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTop")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("BuildingPos").append(')')
    }

    override fun fromJson(reader: JsonReader): BuildingPos {
        // Each field starts as null, so a key missing from the JSON leaves that property null in
        // the result.
        var buildingName: String? = null
        var code: String? = null
        var isTop: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other name; a repeated
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> buildingName = nullableStringAdapter.fromJson(reader)
                1 -> code = nullableStringAdapter.fromJson(reader)
                2 -> isTop = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the entire value, including nested arrays or objects, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BuildingPos(
                buildingName = buildingName,
                code = code,
                isTop = isTop
        )
    }

    override fun toJson(writer: JsonWriter, value_: BuildingPos?) {
        // A null object is rejected here; a null-capable adapter comes from nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("buildingName")
        nullableStringAdapter.toJson(writer, value_.buildingName)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("isTop")
        nullableBooleanAdapter.toJson(writer, value_.isTop)
        writer.endObject()
    }
}
