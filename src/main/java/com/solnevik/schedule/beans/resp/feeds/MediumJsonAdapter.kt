/*
 * Reads and writes Medium as a JSON object with the keys height, url, width and video. Reading
 * collects each field into a nullable local and builds Medium only after the object closes, so
 * missing required fields are reported at the end. Writing emits all four keys in a fixed order.
 */
package com.solnevik.schedule.beans.resp.feeds

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MediumJsonAdapter(moshi: Moshi) : JsonAdapter<Medium>() {
    /**
     * Each name's position in this list is the index that selectName returns, and the when
     * branches below rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("height", "url", "width", "video")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "height")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "video")

    override fun toString(): String {
        return buildString(28) { append("GeneratedJsonAdapter(").append("Medium").append(')') }
    }

    override fun fromJson(reader: JsonReader): Medium {
        var integer: Int? = null
        var string: String? = null
        var integer2: Int? = null
        var nullableString: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in the options list return -1 and are skipped together with their
                    // values.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for height, url or width fails at once. A repeated key
                // keeps its last value.
                0 -> {
                    integer =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
                }
                1 -> {
                    string = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                }
                2 -> integer2 =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
                // Video accepts a JSON null and may be absent; in both cases it stays null in the
                // result.
                3 -> nullableString = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Any required field that never appeared throws missingProperty here. For example, an
        // object with only url and width fails on height.
        return Medium(
            integer ?: throw Util.missingProperty("height", "height", reader),
            string ?: throw Util.missingProperty("url", "url", reader),
            integer2 ?: throw Util.missingProperty("width", "width", reader),
            nullableString
        )
    }

    override fun toJson(writer: JsonWriter, value_: Medium?) {
        // Null values are rejected; callers that need null support wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("video")
        nullableStringAdapter.toJson(writer, value_.video)
        writer.endObject()
    }
}
