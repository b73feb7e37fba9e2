/*
 * Converts At to and from a JSON object with the keys nickname and userId, passing each value to
 * the Moshi String and Int adapters fetched once at construction. Reading matches names against a
 * prebuilt options list, skips unknown keys, and throws on a null or absent key, so any At it
 * returns has both fields. Writing rejects a null value and always writes both keys in the same
 * order.
 */
package com.solnevik.schedule.beans.resp.feeds

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AtJsonAdapter(moshi: Moshi) : JsonAdapter<At>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("nickname", "userId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "nickname"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "userId")

    override fun toString(): String = buildString(24) {
        append("GeneratedJsonAdapter(").append("At").append(')')
    }

    override fun fromJson(reader: JsonReader): At {
        reader.beginObject()
        var nickname: String? = null
        var userId: Int? = null

        while (reader.hasNext()) {
            // selectName returns the key's index in options (0 for nickname, 1 for userId), or -1
            // for a name not in the list.
            when (reader.selectName(options)) {
                0
                -> nickname = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull(
                    "nickname", "nickname", reader
                )

                1 -> userId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userId", "userId", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks catch keys that never appeared; for example, {"nickname":"a"} throws
        // missingProperty for userId.
        return At(
                nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: At?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("userId")
        intAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }
}
