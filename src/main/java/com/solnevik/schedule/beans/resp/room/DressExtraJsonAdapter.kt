/*
 * Maps between JSON objects and DressExtra using Moshi. fromJson matches each key to an index in
 * options, reads its value through one of five nullable delegate adapters, and notes which keys
 * appeared. It then builds a default DressExtra and overwrites only those fields. toJson writes
 * the ten fields back under the same names and in the same order as options.
 */
package com.solnevik.schedule.beans.resp.room

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@JvmSuppressWildcards
class DressExtraJsonAdapter(moshi: Moshi) : JsonAdapter<DressExtra>() {
    /**
     * Key order sets the index selectName returns, from "backgroundImg" as 0 to "x" as 9; the when
     * branches in fromJson depend on it, so inserting a key here shifts every later branch.
     */
    private val options = JsonReader.Options.of("backgroundImg", "imgCartoon", "imgCartoonCut",
        "interval", "is_self", "lastPigTime", "nextPigTime", "rate", "status", "x")

    /**
     * One String adapter serves backgroundImg, imgCartoon and imgCartoonCut.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "backgroundImg")

    /**
     * javaObjectType gives the boxed java.lang.Long, so JSON null can come back as null; interval,
     * lastPigTime and nextPigTime share this adapter.
     */
    private val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(),
        "interval")

    private val nullableBooleanAdapter =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "is_self")

    /**
     * rate and status both read and write through this Int adapter.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
        "rate")

    private val nullableFloatAdapter = moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(),
        "x")


    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("DressExtra").append(')')
        }
    }


    /**
     * Each field gets a value and a separate Set flag, so a key sent as JSON null can be told
     * apart from a key that never appeared.
     */
    override fun fromJson(reader: JsonReader,): DressExtra {
        // The reader must be positioned at the start of a JSON object, or beginObject throws.
        reader.beginObject()
        var backgroundImg: String? = null
        var backgroundImgSet = false
        var imgCartoon: String? = null
        var imgCartoonSet = false
        var imgCartoonCut: String? = null
        var imgCartoonCutSet = false
        var interval: Long? = null
        var intervalSet = false
        var is_self: Boolean? = null
        var is_selfSet = false
        var lastPigTime: Long? = null
        var lastPigTimeSet = false
        var nextPigTime: Long? = null
        var nextPigTimeSet = false
        var rate: Int? = null
        var rateSet = false
        var status: Int? = null
        var statusSet = false
        var x: Float? = null
        var xSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys (index -1) have both name and value skipped, so extra fields
                    // are ignored rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null yields null here and still marks the field as set, so it
                    // replaces the default in the built object.
                    backgroundImg = nullableStringAdapter.fromJson(reader)
                    backgroundImgSet = true
                }

                1 -> {
                    imgCartoon = nullableStringAdapter.fromJson(reader)
                    imgCartoonSet = true
                }

                2 -> {
                    imgCartoonCut = nullableStringAdapter.fromJson(reader)
                    imgCartoonCutSet = true
                }

                3 -> {
                    interval = nullableLongAdapter.fromJson(reader)
                    intervalSet = true
                }

                4 -> {
                    is_self = nullableBooleanAdapter.fromJson(reader)
                    is_selfSet = true
                }

                5 -> {
                    lastPigTime = nullableLongAdapter.fromJson(reader)
                    lastPigTimeSet = true
                }

                6 -> {
                    nextPigTime = nullableLongAdapter.fromJson(reader)
                    nextPigTimeSet = true
                }

                7 -> {
                    rate = nullableIntAdapter.fromJson(reader)
                    rateSet = true
                }

                8 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    statusSet = true
                }

                9 -> {
                    x = nullableFloatAdapter.fromJson(reader)
                    xSet = true
                }
            }
        }
        // Consumes the closing brace only after every key has been read, leaving the reader just
        // past this object.
        reader.endObject()
        // Starts from DressExtra's no-arg defaults and overwrites only the fields that were seen;
        // for {"rate":3}, rate becomes 3 and the other nine keep whatever DressExtra() assigns.
        return DressExtra().apply {
            this.backgroundImg = if (backgroundImgSet) backgroundImg else this.backgroundImg
            this.imgCartoon = if (imgCartoonSet) imgCartoon else this.imgCartoon
            this.imgCartoonCut = if (imgCartoonCutSet) imgCartoonCut else this.imgCartoonCut
            this.interval = if (intervalSet) interval else this.interval
            this.is_self = if (is_selfSet) is_self else this.is_self
            this.lastPigTime = if (lastPigTimeSet) lastPigTime else this.lastPigTime
            this.nextPigTime = if (nextPigTimeSet) nextPigTime else this.nextPigTime
            this.rate = if (rateSet) rate else this.rate
            this.status = if (statusSet) status else this.status
            this.x = if (xSet) x else this.x
        }
    }

    override fun toJson(writer: JsonWriter, value_: DressExtra?) {
        // A null DressExtra is rejected here; callers that need null must wrap the adapter in
        // nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every field is handed to its delegate even when null, so how nulls appear in the output
        // depends on the writer's settings.
        writer.name("backgroundImg")
        nullableStringAdapter.toJson(writer, value_.backgroundImg)

        writer.name("imgCartoon")
        nullableStringAdapter.toJson(writer, value_.imgCartoon)

        writer.name("imgCartoonCut")
        nullableStringAdapter.toJson(writer, value_.imgCartoonCut)

        writer.name("interval")
        nullableLongAdapter.toJson(writer, value_.interval)

        writer.name("is_self")
        nullableBooleanAdapter.toJson(writer, value_.is_self)

        writer.name("lastPigTime")
        nullableLongAdapter.toJson(writer, value_.lastPigTime)

        writer.name("nextPigTime")
        nullableLongAdapter.toJson(writer, value_.nextPigTime)

        writer.name("rate")
        nullableIntAdapter.toJson(writer, value_.rate)

        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)

        writer.name("x")
        nullableFloatAdapter.toJson(writer, value_.x)

        writer.endObject()
    }
}
