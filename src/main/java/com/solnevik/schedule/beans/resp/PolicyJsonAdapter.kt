/*
 * Converts Policy to and from a JSON object holding two strings, Content and Key. fromJson accepts
 * the names in any order, skips unknown names, and throws if either field is null or missing.
 * toJson writes Content and then Key.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PolicyJsonAdapter(moshi: Moshi) : JsonAdapter<Policy>() {

    /**
     * The positions here are the cases in fromJson: 0 is Content and 1 is Key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Content", "Key")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "Content")

    override fun fromJson(reader: JsonReader): Policy {
        reader.beginObject()
        var content: String? = null
        var key: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    content = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected at once, with the field name and the
                    // reader path.
                    if (content == null) {
                        throw Util.unexpectedNull(
                            "Content", "Content",
                            reader
                        )
                    }
                }
                1 -> {
                    key = stringAdapter.fromJson(reader)
                    if (key == null) {
                        throw Util.unexpectedNull(
                            "Key", "Key",
                            reader
                        )
                    }
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // Skipping the value as well keeps the reader aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that never appeared is still null here, so missingProperty is thrown; for
        // example, {"Content":"a"} fails on Key.
        return Policy(
            content ?: throw Util.missingProperty("Content", "Content", reader),
            key ?: throw Util.missingProperty("Key", "Key", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Policy?) {
        // Null input throws, so a caller that needs to write null must wrap this adapter with
        // nullSafe().
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("Content")
        stringAdapter.toJson(writer, value_.Content)
        writer.name("Key")
        stringAdapter.toJson(writer, value_.Key)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"Policy"})"
}
