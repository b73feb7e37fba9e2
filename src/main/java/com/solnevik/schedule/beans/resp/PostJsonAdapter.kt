/*
 * Converts Post to and from a JSON object with the keys version, mudLessonBG, mudTimeBg and
 * themeMode. It uses one delegate adapter per field type, each obtained from the Moshi instance at
 * construction. fromJson reads the keys in any order into nullable locals, skips unknown keys, and
 * builds Post only after the object closes, so a missing or null key fails with an exception
 * instead of taking a default. toJson writes every key in a fixed order through the same
 * delegates.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PostJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Post>() {
    /**
     * The index order here must match the when branches in fromJson: selectName returns 0 for
     * "version", 3 for "themeMode" and -1 for any other name, so reordering these names means
     * renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version",
            "mudLessonBG",
            "mudTimeBg",
            "themeMode")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "version")

    /**
     * The map keys are typed as boxed Int, so JSON object keys such as "3" are read as the number
     * 3 and written back as name strings.
     */
    private val mutableMapOfIntMutableListOfStringAdapter:
            JsonAdapter<MutableMap<Int, MutableList<String>>> =
            moshi.adapter(Types.newParameterizedType(MutableMap::class.java, Int::class.javaObjectType,
                    Types.newParameterizedType(MutableList::class.java, String::class.java)), emptySet(),
                    "mudLessonBG")

    private val mutableListOfStringAdapter: JsonAdapter<MutableList<String>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
                    emptySet(), "mudTimeBg")

    private val netThemeModelAdapter: JsonAdapter<NetThemeModel> =
            moshi.adapter(NetThemeModel::class.java, emptySet(), "themeMode")

    override fun toString(): String = "GeneratedJsonAdapter(Post)"

    override fun fromJson(reader: JsonReader): Post {
        var version: Int? = null
        var mudLessonBG: MutableMap<Int, MutableList<String>>? = null
        var mudTimeBg: MutableList<String>? = null
        var themeMode: NetThemeModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins, while
                // an explicit JSON null throws at once instead of leaving the local unset.
                0 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                        "version", reader)
                1 -> mudLessonBG = mutableMapOfIntMutableListOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mudLessonBG", "mudLessonBG", reader)
                2 -> mudTimeBg = mutableListOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mudTimeBg", "mudTimeBg", reader)
                3 -> themeMode = netThemeModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("themeMode", "themeMode", reader)
                -1 -> {
                    // An unknown key must have both its name and its value consumed, or the next
                    // selectName would land on the leftover value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only here, after endObject, so an object lacking "themeMode"
        // fails naming that key even if every other key was valid.
        return Post(
                version = version ?: throw Util.missingProperty("version", "version", reader),
                mudLessonBG = mudLessonBG ?: throw Util.missingProperty("mudLessonBG",
                        "mudLessonBG", reader),
                mudTimeBg = mudTimeBg ?: throw Util.missingProperty("mudTimeBg", "mudTimeBg",
                        reader),
                themeMode = themeMode ?: throw Util.missingProperty("themeMode", "themeMode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Post?) {
        // A null Post is never written as JSON null here; callers need the nullSafe wrapper the
        // message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.name("mudLessonBG")
        mutableMapOfIntMutableListOfStringAdapter.toJson(writer, value_.mudLessonBG as MutableMap<Int, MutableList<String>>)
        writer.name("mudTimeBg")
        mutableListOfStringAdapter.toJson(writer, value_.mudTimeBg as MutableList<String>)
        writer.name("themeMode")
        netThemeModelAdapter.toJson(writer, value_.themeMode)
        writer.endObject()
    }
}
