/*
 * Converts StickerSettingReq to and from a JSON object with the keys stickersExtraData and
 * curriculumId using Moshi. fromJson matches keys against a fixed options list, reads each value
 * through a String or Int adapter, and notes in a bit mask whether curriculumId appeared. When it
 * is absent, the defaults constructor is found by reflection once and cached in a volatile field.
 * toJson writes both keys in a fixed order.
 */
package com.solnevik.schedule.beans.req

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class StickerSettingReqJsonAdapter(moshi: Moshi) : JsonAdapter<StickerSettingReq>() {
    /**
     * The order here fixes the indices selectName returns: 0 for stickersExtraData, 1 for
     * curriculumId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("stickersExtraData",
            "curriculumId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "stickersExtraData")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "curriculumId")

    @kotlin.jvm.Volatile
    private var constructorRef: Constructor<StickerSettingReq>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("StickerSettingReq").append(')')
    }

    override fun fromJson(reader: JsonReader): StickerSettingReq {
        var stickersExtraData: String? = null
        var curriculumId: Int? = 0
        // Every bit starts set; clearing bit 1 marks curriculumId as read, so a mask still at -1
        // after the loop means the key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with an explicit JSON null throws here instead of
                    // being treated as missing.
                    stickersExtraData = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stickersExtraData",
                            "stickersExtraData", reader)
                }
                1 -> {
                    curriculumId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("curriculumId",
                            "curriculumId", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Example: after curriculumId is read, -1 and 0xfffffffd gives 0xfffffffd, so this branch
        // runs; if the key never appeared the mask stays -1 and the reflective path applies the
        // default.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return StickerSettingReq(
                    stickersExtraData = stickersExtraData ?: throw Util.missingProperty("stickersExtraData",
                            "stickersExtraData", reader),
                    curriculumId = curriculumId!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val constructor = this.constructorRef ?: StickerSettingReq::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the looked-up signature: the string, the int, the mask telling the
            // constructor which defaults to apply, then a null marker.
            return constructor.newInstance(
                    stickersExtraData ?: throw Util.missingProperty("stickersExtraData", "stickersExtraData", reader),
                    curriculumId,
                    mask0,
                    null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: StickerSettingReq?) {
        if (value_ == null) {
            // Null values are rejected outright, so callers needing null output must wrap this
            // adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stickersExtraData")
        this.stringAdapter.toJson(writer, value_.stickersExtraData)
        writer.name("curriculumId")
        this.intAdapter.toJson(writer, value_.curriculumId)
        writer.endObject()
    }
}
