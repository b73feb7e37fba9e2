/*
 * Converts AdConfigResp to and from JSON with Moshi. fromJson streams the object's names and
 * matches each one against options by index. It reads each value with one of three shared nullable
 * adapters and clears a bit in mask0 for every parameter it saw. When all sixteen were present, it
 * calls the primary constructor; otherwise it passes the mask to a reflected defaults constructor,
 * cached in constructorRef, so missing parameters take their defaults. toJson writes all sixteen
 * fields in a fixed order.
 */
package com.solnevik.schedule.beans.resp.partner

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AdConfigRespJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdConfigResp>() {
    /**
     * selectName returns a name's index in this list, or -1 for names not in it. These indices
     * must stay aligned with the when branches in fromJson, the mask bit each branch clears and
     * the reflected constructor's parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("h5", "id", "image",
        "width", "height", "isVip", "name", "position", "status", "useTitle", "startTime",
        "endTime", "origin", "destination", "duration", "registerTime")

    /**
     * One adapter per value type is shared by every field of that type; each is typed as nullable,
     * so a JSON null is read as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "h5")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "origin")

    @Volatile
    private var constructorRef: Constructor<AdConfigResp>? = null

    /**
     * Capacity 34 is the exact result length: 21 characters for the prefix with its parenthesis,
     * 12 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("AdConfigResp").append(')')
    }

    override fun fromJson(reader: JsonReader): AdConfigResp {


        // Each local holds the value read for one parameter and stays null when its name never
        // appears.
        var h50: String? = null
        var id1: Int? = null
        var image2: String? = null
        var width3: Int? = null
        var height4: Int? = null
        var isVip5: Int? = null
        var name6: String? = null
        var position7: String? = null
        var status8: Int? = null
        var useTitle9: Int? = null
        var startTime10: Int? = null
        var endTime11: Int? = null
        var origin12: Boolean? = null
        var destination13: String? = null
        var duration14: Int? = null
        var registerTime15: Int? = null
        // Bit i set means parameter i has not been read yet. Starting at -1 sets all 32 bits, and
        // each branch clears only its own bit: bit 0 for h5 through bit 15 for registerTime.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A name given with an explicit null still clears its bit, so the mask records
                // presence rather than non-null values. A repeated name overwrites the earlier
                // value.
                0 -> {
                    h50 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    id1 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    image2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    width3 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    height4 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    isVip5 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    name6 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    position7 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    status8 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    useTitle9 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    startTime10 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    endTime11 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    origin12 = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    destination13 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    duration14 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    registerTime15 = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only when all sixteen names appeared are bits 0 to 15 cleared, leaving the untouched
        // upper half, so mask0 equals 0xffff0000. For example, {"id":5,"name":"x"} clears only
        // bits 1 and 6, giving 0xffffffbd, and takes the reflected path below.
        if (mask0 == 0xffff0000.toInt()) {
            return AdConfigResp(
                h5 = h50,
                id = id1,
                image = image2,
                width = width3,
                height = height4,
                isVip = isVip5,
                name = name6,
                position = position7,
                status = status8,
                useTitle = useTitle9,
                startTime = startTime10,
                endTime = endTime11,
                origin = origin12,
                destination = destination13,
                duration = duration14,
                registerTime = registerTime15
            )
        }
        // This signature matches Kotlin's synthetic defaults constructor: the sixteen parameter
        // types, an int mask, then the marker type. An empty object leaves mask0 at -1, so every
        // parameter takes its default.
        val constructorRef = this.constructorRef ?:
            AdConfigResp::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType,
                String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // The trailing null fills the marker parameter, which carries no value.
        return constructorRef.newInstance(
            h50,
            id1,
            image2,
            width3,
            height4,
            isVip5,
            name6,
            position7,
            status8,
            useTitle9,
            startTime10,
            endTime11,
            origin12,
            destination13,
            duration14,
            registerTime15,
            mask0,
            null
        )
    }

    /**
     * A null value_ throws instead of producing JSON null. Null fields are passed to the writer as
     * null values, and Moshi's JsonWriter drops each one with its name unless serializeNulls is
     * enabled.
     */
    override fun toJson(writer: JsonWriter, value_: AdConfigResp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("h5")
        nullableStringAdapter.toJson(writer, value_.h5)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value_.width)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value_.height)
        writer.name("isVip")
        nullableIntAdapter.toJson(writer, value_.isVip)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("position")
        nullableStringAdapter.toJson(writer, value_.position)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("useTitle")
        nullableIntAdapter.toJson(writer, value_.useTitle)
        writer.name("startTime")
        nullableIntAdapter.toJson(writer, value_.startTime)
        writer.name("endTime")
        nullableIntAdapter.toJson(writer, value_.endTime)
        writer.name("origin")
        nullableBooleanAdapter.toJson(writer, value_.origin)
        writer.name("destination")
        nullableStringAdapter.toJson(writer, value_.destination)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value_.duration)
        writer.name("registerTime")
        nullableIntAdapter.toJson(writer, value_.registerTime)
        writer.endObject()
    }
}
