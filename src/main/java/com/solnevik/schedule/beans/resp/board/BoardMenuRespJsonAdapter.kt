/*
 * Converts BoardMenuResp to and from JSON with Moshi under four keys. fromJson reads recognised
 * keys into nullable locals, skips all others and always calls the primary constructor. Because no
 * property declares a default, it needs no mask, so a missing key and a JSON null both yield null.
 * toJson writes all four properties in the options order.
 */
package com.solnevik.schedule.beans.resp.board

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BoardMenuRespJsonAdapter(moshi: Moshi) : JsonAdapter<BoardMenuResp>() {
    /**
     * The index of each name is what selectName returns, so this order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "layoutType", "extra", "enableList",
        "backupList"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "layoutType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "extra")

    /**
     * This single List<String>? adapter serves both enableList and backupList.
     */
    private val nullableMutableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ), emptySet(), "enableList"
    )

    /**
     * 35 is the exact length of GeneratedJsonAdapter(BoardMenuResp).
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("BoardMenuResp")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): BoardMenuResp {
        var layoutType: Int? = null
        var extra: String? = null
        var enableList: List<String>? = null
        var backupList: List<String>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the JSON are
                    // ignored rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> layoutType = nullableIntAdapter.fromJson(reader)
                1 -> extra = nullableStringAdapter.fromJson(reader)
                2 -> enableList = nullableMutableListOfStringAdapter.fromJson(reader)
                3 -> backupList = nullableMutableListOfStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return BoardMenuResp(
            layoutType,
            extra,
            enableList,
            backupList
        )
    }

    override fun toJson(writer: JsonWriter, value_: BoardMenuResp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // A null property goes to nullValue and is dropped unless the writer serializes nulls, so
        // reading that output back still gives null.
        writer.beginObject()
        writer.name("layoutType")
        nullableIntAdapter.toJson(writer, value_.layoutType)
        writer.name("extra")
        nullableStringAdapter.toJson(writer, value_.extra)
        writer.name("enableList")
        nullableMutableListOfStringAdapter.toJson(writer, value_.enableList)
        writer.name("backupList")
        nullableMutableListOfStringAdapter.toJson(writer, value_.backupList)
        writer.endObject()
    }
}
