/*
 * Maps QRCodeData to and from a two-key JSON object, with both keys served by a single String
 * adapter. fromJson reads sharePicture and shareStr in any order, skips unknown keys, and requires
 * both before constructing. toJson writes them back in a fixed order.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// Code written by Moshi's code gen
class QRCodeDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<QRCodeData>() {
    /**
     * Position 0 is "sharePicture" and 1 is "shareStr"; selectName returns these indexes, or -1
     * for other names, to pick the when branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sharePicture", "shareStr")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "sharePicture")

    override fun toString(): String = "GeneratedJsonAdapter(QRCodeData)"

    override fun fromJson(reader: JsonReader): QRCodeData {
        var sharePicture: String? = null
        var shareStr: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key throws immediately, while a repeated key replaces the
                // earlier string.
                0 -> sharePicture = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sharePicture", "sharePicture", reader)
                1 -> shareStr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shareStr",
                        "shareStr", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"shareStr":"x"} fails here on sharePicture, because an absent key is an
        // error rather than a default.
        return QRCodeData(
                sharePicture = sharePicture ?: throw Util.missingProperty("sharePicture",
                        "sharePicture", reader),
                shareStr = shareStr ?: throw Util.missingProperty("shareStr", "shareStr", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: QRCodeData?) {
        // Writing a null QRCodeData requires the nullSafe wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sharePicture")
        stringAdapter.toJson(writer, value_.sharePicture)
        writer.name("shareStr")
        stringAdapter.toJson(writer, value_.shareStr)
        writer.endObject()
    }
}
