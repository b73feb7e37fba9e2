/*
 * Converts RoomGoods to and from JSON objects with Moshi's streaming reader and writer. Two
 * delegate adapters, one for String and one for boxed Int, are built once from the Moshi instance
 * and shared by both directions. fromJson matches each name against the options table by index and
 * keeps the value in a local. Those locals then go to the RoomGoods constructor, so a key absent
 * from the input leaves its property null. toJson writes all eleven names in a fixed order.
 */
package com.solnevik.schedule.beans.resp.room

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RoomGoodsJsonAdapter(moshi: Moshi) : JsonAdapter<RoomGoods>() {
    /**
     * Each name's position in this list is its branch number in fromJson's when. Reordering the
     * list without renumbering the branches would put values in the wrong properties: swapping "x"
     * and "y" would store y's value in x at index 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "homeImage", "homeImageHigh", "homeImageType", "homeImageWidth", "id",
        "isMove", "isRemove", "name", "x", "y", "z"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "homeImage")

    /**
     * javaObjectType requests the boxed Integer rather than primitive int, matching the nullable
     * Int? properties.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "homeImageHigh")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "RoomGoods" + ")"
    }

    /**
     * If a key appears twice, the later value wins, because each branch simply reassigns its
     * local.
     */
    override fun fromJson(reader: JsonReader): RoomGoods {
        var homeImage: String? = null
        var homeImageHigh: Int? = null
        var homeImageType: Int? = null
        var homeImageWidth: Int? = null
        var id: Int? = null
        var isMove: Int? = null
        var isRemove: Int? = null
        var name: String? = null
        var x: Int? = null
        var y: Int? = null
        var z: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, which routes it to the skip
            // branch.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> homeImage = nullableStringAdapter.fromJson(reader)
                1 -> homeImageHigh = nullableIntAdapter.fromJson(reader)
                2 -> homeImageType = nullableIntAdapter.fromJson(reader)
                3 -> homeImageWidth = nullableIntAdapter.fromJson(reader)
                4 -> id = nullableIntAdapter.fromJson(reader)
                5 -> isMove = nullableIntAdapter.fromJson(reader)
                6 -> isRemove = nullableIntAdapter.fromJson(reader)
                7 -> name = nullableStringAdapter.fromJson(reader)
                8 -> x = nullableIntAdapter.fromJson(reader)
                9 -> y = nullableIntAdapter.fromJson(reader)
                10 -> z = nullableIntAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace, so the caller's reader is positioned just past this object.
        reader.endObject()
        return RoomGoods(
            homeImage = homeImage,
            homeImageHigh = homeImageHigh,
            homeImageType = homeImageType,
            homeImageWidth = homeImageWidth,
            id = id,
            isMove = isMove,
            isRemove = isRemove,
            name = name,
            x = x,
            y = y,
            z = z
        )
    }

    override fun toJson(writer: JsonWriter, roomThing: RoomGoods?) {
        // A null RoomGoods is rejected instead of being written as JSON null. Callers that need
        // null output wrap this adapter with nullSafe().
        if (roomThing == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written even when its property is null. The writer's serializeNulls
        // setting decides whether such a pair appears as null or is dropped.
        writer.beginObject()
        writer.name("homeImage")
        nullableStringAdapter.toJson(writer, roomThing.homeImage)
        writer.name("homeImageHigh")
        nullableIntAdapter.toJson(writer, roomThing.homeImageHigh)
        writer.name("homeImageType")
        nullableIntAdapter.toJson(writer, roomThing.homeImageType)
        writer.name("homeImageWidth")
        nullableIntAdapter.toJson(writer, roomThing.homeImageWidth)
        writer.name("id")
        nullableIntAdapter.toJson(writer, roomThing.id)
        writer.name("isMove")
        nullableIntAdapter.toJson(writer, roomThing.isMove)
        writer.name("isRemove")
        nullableIntAdapter.toJson(writer, roomThing.isRemove)
        writer.name("name")
        nullableStringAdapter.toJson(writer, roomThing.name)
        writer.name("x")
        nullableIntAdapter.toJson(writer, roomThing.x)
        writer.name("y")
        nullableIntAdapter.toJson(writer, roomThing.y)
        writer.name("z")
        nullableIntAdapter.toJson(writer, roomThing.z)
        writer.endObject()
    }
}
