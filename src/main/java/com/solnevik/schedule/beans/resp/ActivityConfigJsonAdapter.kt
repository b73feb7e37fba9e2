/*
 * Converts ActivityConfig to and from JSON objects for Moshi. Three shared adapters, one each for
 * String, Int and Boolean, are obtained from the Moshi instance once at construction and reused
 * for every field of that kind. fromJson matches each key against the options table by index,
 * stores the value in a local, and builds the object after the closing brace. The order of options
 * and the numbers in the when branches must stay in step.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ActivityConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivityConfig>() {

    /**
     * The order of these keys sets the indexes that selectName returns: "destination" is 0 and
     * "width" is 14, so inserting a key shifts every later branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "destination",
        "duration",
        "endTime",
        "h5",
        "height",
        "image",
        "isNew",
        "name",
        "origin",
        "sort",
        "startTime",
        "timestamp",
        "useTitle",
        "vipShow",
        "width"
    )
    /**
     * This one String adapter serves destination, endTime, h5, image, name and startTime; the last
     * argument is only the name handed to Moshi for this lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "destination")

    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null yields null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(), "duration")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, setOf(),
            "isNew")

    /**
     * Capacity 36 is the exact result length: 21 characters for the prefix, 14 for ActivityConfig
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("ActivityConfig").append(')')
        }

    /**
     * Every local starts null, so a key absent from the JSON leaves that property null; a repeated
     * key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): ActivityConfig {
        reader.beginObject()
        var destination: String? = null
        var duration: Int? = null
        var endTime: String? = null
        var h5: String? = null
        var height: Int? = null
        var image: String? = null
        var isNew: Boolean? = null
        var name: String? = null
        var origin: Boolean? = null
        var sort: Int? = null
        var startTime: String? = null
        var timestamp: Int? = null
        var useTitle: Boolean? = null
        var vipShow: Boolean? = null
        var width: Int? = null
        while (reader.hasNext()) {
            // Returns the index of the matching entry in options, or -1 for any other key; a
            // number that is not a whole Int, such as 1.5, makes the Int adapter throw.
            when (reader.selectName(options)) {
                0 -> destination = nullableStringAdapter.fromJson(reader)
                1 -> duration = nullableIntAdapter.fromJson(reader)
                2 -> endTime = nullableStringAdapter.fromJson(reader)
                3 -> h5 = nullableStringAdapter.fromJson(reader)
                4 -> height = nullableIntAdapter.fromJson(reader)
                5 -> image = nullableStringAdapter.fromJson(reader)
                6 -> isNew = nullableBooleanAdapter.fromJson(reader)
                7 -> name = nullableStringAdapter.fromJson(reader)
                8 -> origin = nullableBooleanAdapter.fromJson(reader)
                9 -> sort = nullableIntAdapter.fromJson(reader)
                10 -> startTime = nullableStringAdapter.fromJson(reader)
                11 -> timestamp = nullableIntAdapter.fromJson(reader)
                12 -> useTitle = nullableBooleanAdapter.fromJson(reader)
                13 -> vipShow = nullableBooleanAdapter.fromJson(reader)
                14 -> width = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested arrays or objects, so
                    // an unknown key does not end parsing.
                    reader.skipValue()
                }
            }
        }
        // The object is built only after its closing brace has been consumed.
        reader.endObject()
        return ActivityConfig(
                destination = destination,
                duration = duration,
                endTime = endTime,
                h5 = h5,
                height = height,
                image = image,
                isNew = isNew,
                name = name,
                origin = origin,
                sort = sort,
                startTime = startTime,
                timestamp = timestamp,
                useTitle = useTitle,
                vipShow = vipShow,
                width = width
        )
    }

    /**
     * value is nullable only to match JsonAdapter; a null here throws, so callers that need null
     * support wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ActivityConfig?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fifteen keys are written in options order; a null property is passed to its adapter
        // as null, and whether its key then appears depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("destination")
        nullableStringAdapter.toJson(writer, value.destination)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value.duration)
        writer.name("endTime")
        nullableStringAdapter.toJson(writer, value.endTime)
        writer.name("h5")
        nullableStringAdapter.toJson(writer, value.h5)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value.height)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("isNew")
        nullableBooleanAdapter.toJson(writer, value.isNew)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("origin")
        nullableBooleanAdapter.toJson(writer, value.origin)
        writer.name("sort")
        nullableIntAdapter.toJson(writer, value.sort)
        writer.name("startTime")
        nullableStringAdapter.toJson(writer, value.startTime)
        writer.name("timestamp")
        nullableIntAdapter.toJson(writer, value.timestamp)
        writer.name("useTitle")
        nullableBooleanAdapter.toJson(writer, value.useTitle)
        writer.name("vipShow")
        nullableBooleanAdapter.toJson(writer, value.vipShow)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value.width)
        writer.endObject()
    }
}
