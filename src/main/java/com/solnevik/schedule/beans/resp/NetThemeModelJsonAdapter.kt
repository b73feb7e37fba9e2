/*
 * Converts NetThemeModel to and from a JSON object with Moshi's streaming reader and writer.
 * fromJson matches each incoming key against a fixed list of 21 names, reads every value with one
 * shared String adapter into a local nullable variable, and only builds the model after the whole
 * object is consumed. A JSON null for any known key fails at once, while a key that never appears
 * fails only at construction time. toJson writes the same 21 keys back in the same order as the
 * name list, so a round trip keeps key order stable.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only once, in the stringAdapter initializer, and is not kept as a
 * field.
 */
class NetThemeModelJsonAdapter(moshi: Moshi) : JsonAdapter<NetThemeModel>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so the when
     * branches 0 to 20 must follow this exact order; inserting a name in the middle would shift
     * every later branch onto the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("topBgResId", "qrBtnResId",
            "stickerBtnResId", "settingBtnResId", "addLessonBtnResId", "weekBottomResId", "weekColor",
            "weekArrow", "weekBgResId", "weekTextColor", "weekSelectedTextColor", "weekDateColor",
            "weekSelectedDateColor", "dayOfWeekResId", "lessonTimeViewBgResId", "lessonTimeIndexColor",
            "lessonTimeColor", "lessonWeekViewBgResId", "lessonBgResId", "lessonTextColor",
            "addLessonBgResId")

    /**
     * One adapter serves all 21 properties because each is a non-null String; the "topBgResId"
     * argument is only the field name Moshi attaches to this adapter, even though it reads every
     * other field too.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "topBgResId")

    /**
     * The capacity 35 matches the output exactly: "GeneratedJsonAdapter(" is 21 characters,
     * "NetThemeModel" 13, and ")" 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("NetThemeModel").append(')') }

    /**
     * Requires the reader to be positioned at the start of a JSON object; anything else makes
     * beginObject throw.
     */
    override fun fromJson(reader: JsonReader): NetThemeModel {
        reader.beginObject()
        // Each local starts as null so that a null after the loop means the key was never seen,
        // which the constructor call below turns into a missingProperty error.
        var topBgResId: String? = null
        var qrBtnResId: String? = null
        var stickerBtnResId: String? = null
        var settingBtnResId: String? = null
        var addLessonBtnResId: String? = null
        var weekBottomResId: String? = null
        var weekColor: String? = null
        var weekArrow: String? = null
        var weekBgResId: String? = null
        var weekTextColor: String? = null
        var weekSelectedTextColor: String? = null
        var weekDateColor: String? = null
        var weekSelectedDateColor: String? = null
        var dayOfWeekResId: String? = null
        var lessonTimeViewBgResId: String? = null
        var lessonTimeIndexColor: String? = null
        var lessonTimeColor: String? = null
        var lessonWeekViewBgResId: String? = null
        var lessonBgResId: String? = null
        var lessonTextColor: String? = null
        var addLessonBgResId: String? = null
        // Keys may arrive in any order; if a key repeats, the later value overwrites the earlier
        // one because each branch simply assigns.
        while (reader.hasNext()) {
            // selectName compares the next key with the names in options and returns its index, or
            // -1 when no name matches.
            when (reader.selectName(options)) {
                // A null read for a known key throws unexpectedNull immediately with both the
                // property and JSON name, so an explicit null is reported differently from an
                // absent key.
                0 -> topBgResId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "topBgResId",
                        "topBgResId", reader)
                1 -> qrBtnResId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "qrBtnResId",
                        "qrBtnResId", reader)
                2 -> stickerBtnResId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "stickerBtnResId", "stickerBtnResId", reader)
                3 -> settingBtnResId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "settingBtnResId", "settingBtnResId", reader)
                4 -> addLessonBtnResId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("addLessonBtnResId", "addLessonBtnResId",
                                reader)
                5 -> weekBottomResId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "weekBottomResId", "weekBottomResId", reader)
                6 -> weekColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "weekColor",
                        "weekColor", reader)
                7 -> weekArrow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "weekArrow",
                        "weekArrow", reader)
                8 -> weekBgResId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "weekBgResId", "weekBgResId", reader)
                9 -> weekTextColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "weekTextColor", "weekTextColor", reader)
                10 -> weekSelectedTextColor = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("weekSelectedTextColor",
                                "weekSelectedTextColor", reader)
                11 -> weekDateColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "weekDateColor", "weekDateColor", reader)
                12 -> weekSelectedDateColor = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("weekSelectedDateColor",
                                "weekSelectedDateColor", reader)
                13 -> dayOfWeekResId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dayOfWeekResId", "dayOfWeekResId", reader)
                14 -> lessonTimeViewBgResId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lessonTimeViewBgResId",
                                "lessonTimeViewBgResId", reader)
                15 -> lessonTimeIndexColor = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lessonTimeIndexColor", "lessonTimeIndexColor",
                                reader)
                16 -> lessonTimeColor = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lessonTimeColor", "lessonTimeColor", reader)
                17 -> lessonWeekViewBgResId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lessonWeekViewBgResId", "lessonWeekViewBgResId",
                                reader)
                18 -> lessonBgResId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lessonBgResId", "lessonBgResId", reader)
                19 -> lessonTextColor = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lessonTextColor", "lessonTextColor", reader)
                20 -> addLessonBgResId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("addLessonBgResId", "addLessonBgResId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On -1 selectName has not consumed the unknown key, so skipName must run
                    // before skipValue; skipValue then drops the whole value, including nested
                    // objects or arrays, keeping the reader aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        // Closing the object before the presence checks means a missing-key error is raised only
        // after the full object, including unknown keys, has been read.
        reader.endObject()
        // Presence is checked in constructor argument order, so only the first absent key is
        // reported; an empty object {} fails on topBgResId even if every other key is also
        // missing.
        return NetThemeModel(
                topBgResId = topBgResId ?: throw Util.missingProperty("topBgResId", "topBgResId",
                        reader),
                qrBtnResId = qrBtnResId ?: throw Util.missingProperty("qrBtnResId", "qrBtnResId",
                        reader),
                stickerBtnResId = stickerBtnResId
                        ?: throw Util.missingProperty("stickerBtnResId", "stickerBtnResId", reader),
                settingBtnResId = settingBtnResId
                        ?: throw Util.missingProperty("settingBtnResId", "settingBtnResId", reader),
                addLessonBtnResId = addLessonBtnResId
                        ?: throw Util.missingProperty("addLessonBtnResId", "addLessonBtnResId",
                                reader),
                weekBottomResId = weekBottomResId
                        ?: throw Util.missingProperty("weekBottomResId", "weekBottomResId", reader),
                weekColor = weekColor ?: throw Util.missingProperty("weekColor", "weekColor",
                        reader),
                weekArrow = weekArrow ?: throw Util.missingProperty("weekArrow", "weekArrow",
                        reader),
                weekBgResId = weekBgResId ?: throw Util.missingProperty("weekBgResId",
                        "weekBgResId", reader),
                weekTextColor = weekTextColor ?: throw Util.missingProperty("weekTextColor",
                        "weekTextColor", reader),
                weekSelectedTextColor = weekSelectedTextColor
                        ?: throw Util.missingProperty("weekSelectedTextColor",
                                "weekSelectedTextColor", reader),
                weekDateColor = weekDateColor ?: throw Util.missingProperty("weekDateColor",
                        "weekDateColor", reader),
                weekSelectedDateColor = weekSelectedDateColor
                        ?: throw Util.missingProperty("weekSelectedDateColor",
                                "weekSelectedDateColor", reader),
                dayOfWeekResId = dayOfWeekResId ?: throw Util.missingProperty("dayOfWeekResId",
                        "dayOfWeekResId", reader),
                lessonTimeViewBgResId = lessonTimeViewBgResId
                        ?: throw Util.missingProperty("lessonTimeViewBgResId",
                                "lessonTimeViewBgResId", reader),
                lessonTimeIndexColor = lessonTimeIndexColor
                        ?: throw Util.missingProperty("lessonTimeIndexColor",
                                "lessonTimeIndexColor", reader),
                lessonTimeColor = lessonTimeColor ?: throw Util.missingProperty("lessonTimeColor",
                        "lessonTimeColor", reader),
                lessonWeekViewBgResId = lessonWeekViewBgResId
                        ?: throw Util.missingProperty("lessonWeekViewBgResId",
                                "lessonWeekViewBgResId", reader),
                lessonBgResId = lessonBgResId ?: throw Util.missingProperty("lessonBgResId",
                        "lessonBgResId", reader),
                lessonTextColor = lessonTextColor ?: throw Util.missingProperty("lessonTextColor",
                        "lessonTextColor", reader),
                addLessonBgResId = addLessonBgResId
                        ?: throw Util.missingProperty("addLessonBgResId", "addLessonBgResId",
                                reader)
        )
    }

    /**
     * value_ is typed nullable only to satisfy the JsonAdapter signature; a null value is rejected
     * rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: NetThemeModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written unconditionally because none of them can be null in
        // NetThemeModel, so the output always contains all 21 keys.
        writer.beginObject()
        // Write order follows the options list, keeping the output readable by fromJson above
        // regardless of order, and giving a predictable key sequence for comparisons.
        writer.name("topBgResId")
        stringAdapter.toJson(writer, value_.topBgResId)
        writer.name("qrBtnResId")
        stringAdapter.toJson(writer, value_.qrBtnResId)
        writer.name("stickerBtnResId")
        stringAdapter.toJson(writer, value_.stickerBtnResId)
        writer.name("settingBtnResId")
        stringAdapter.toJson(writer, value_.settingBtnResId)
        writer.name("addLessonBtnResId")
        stringAdapter.toJson(writer, value_.addLessonBtnResId)
        writer.name("weekBottomResId")
        stringAdapter.toJson(writer, value_.weekBottomResId)
        writer.name("weekColor")
        stringAdapter.toJson(writer, value_.weekColor)
        writer.name("weekArrow")
        stringAdapter.toJson(writer, value_.weekArrow)
        writer.name("weekBgResId")
        stringAdapter.toJson(writer, value_.weekBgResId)
        writer.name("weekTextColor")
        stringAdapter.toJson(writer, value_.weekTextColor)
        writer.name("weekSelectedTextColor")
        stringAdapter.toJson(writer, value_.weekSelectedTextColor)
        writer.name("weekDateColor")
        stringAdapter.toJson(writer, value_.weekDateColor)
        writer.name("weekSelectedDateColor")
        stringAdapter.toJson(writer, value_.weekSelectedDateColor)
        writer.name("dayOfWeekResId")
        stringAdapter.toJson(writer, value_.dayOfWeekResId)
        writer.name("lessonTimeViewBgResId")
        stringAdapter.toJson(writer, value_.lessonTimeViewBgResId)
        writer.name("lessonTimeIndexColor")
        stringAdapter.toJson(writer, value_.lessonTimeIndexColor)
        writer.name("lessonTimeColor")
        stringAdapter.toJson(writer, value_.lessonTimeColor)
        writer.name("lessonWeekViewBgResId")
        stringAdapter.toJson(writer, value_.lessonWeekViewBgResId)
        writer.name("lessonBgResId")
        stringAdapter.toJson(writer, value_.lessonBgResId)
        writer.name("lessonTextColor")
        stringAdapter.toJson(writer, value_.lessonTextColor)
        writer.name("addLessonBgResId")
        stringAdapter.toJson(writer, value_.addLessonBgResId)
        // Closing the object here leaves the writer ready for the next value in any enclosing
        // array or object.
        writer.endObject()
    }
}
