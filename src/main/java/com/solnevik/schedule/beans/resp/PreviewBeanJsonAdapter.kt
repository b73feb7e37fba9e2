/*
 * Reads and writes PreviewBean as a JSON object with the keys height, image and width. One Int
 * adapter serves both dimensions and one String adapter serves image. fromJson collects values in
 * any order, drops unknown keys, and constructs the bean only once all three are present. toJson
 * emits the three keys in that same fixed order.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PreviewBeanJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PreviewBean>() {
    /**
     * selectName maps "height" to 0, "image" to 1 and "width" to 2, matching the when branches
     * below, and returns -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("height", "image", "width")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "height")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "image")

    override fun toString(): String = "GeneratedJsonAdapter(PreviewBean)"

    override fun fromJson(reader: JsonReader): PreviewBean {
        var height: Int? = null
        var image: String? = null
        var width: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
                        "height", reader)
                1 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                        "image", reader)
                2 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
                        reader)
                -1 -> {
                    // For example, {"height":10,"image":"a","width":20,"tag":1} yields
                    // PreviewBean(10, "a", 20), with "tag" skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object lacking a key, such as {"height":10,"image":"a"}, throws here for width
        // instead of building a bean with a zero dimension.
        return PreviewBean(
                height = height ?: throw Util.missingProperty("height", "height", reader),
                image = image ?: throw Util.missingProperty("image", "image", reader),
                width = width ?: throw Util.missingProperty("width", "width", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PreviewBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.endObject()
    }
}
