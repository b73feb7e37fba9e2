/*
 * Converts BackupResp objects to and from JSON objects with Moshi, under fourteen named keys.
 * fromJson reads each recognised key into a local through one of three shared value adapters,
 * records in a bit mask which keys were seen, and skips any other key. When all fourteen keys
 * appear it calls the BackupResp constructor directly. Otherwise it calls the default-arguments
 * constructor, found once by reflection and then cached, so properties whose keys were absent get
 * their declared defaults. toJson writes every property under its key in a fixed order.
 */
package com.solnevik.schedule.beans.resp.board

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BackupRespJsonAdapter(moshi: Moshi) : JsonAdapter<BackupResp>() {
    /**
     * The position of each name is the index selectName returns, so this order must match the when
     * branches in fromJson and the mask bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "deleteStatus", "destination", "id", "image", "icon", "name", "iconWidth", "iconHeight",
        "origin", "type", "useTitle", "showStatus", "isVip", "stage"
    )

    /**
     * Shared by all nine Int? properties, although it is requested under the name of the first.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "deleteStatus")

    /**
     * Shared by the four String? properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "destination")

    /**
     * MutableList::class.java is java.util.List, so this adapter handles the List<Int>? stage
     * property.
     */
    private val nullableMutableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            Int::class.javaObjectType
        ), emptySet(), "stage"
    )

    /**
     * Caches the constructor found by reflection. Volatile makes a value stored by one thread
     * visible to others, and if two threads race, either lookup gives a usable constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BackupResp>? = null

    /**
     * 32 is the exact length of the resulting text, GeneratedJsonAdapter(BackupResp).
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("BackupResp").append(')')
    }

    /**
     * Every local starts as null, so an absent key and a key holding JSON null both leave null
     * here; they differ only in the mask, which decides whether the constructor default replaces
     * the value.
     */
    override fun fromJson(reader: JsonReader): BackupResp {
        var deleteStatus: Int? = null
        var destination: String? = null
        var id: Int? = null
        var image: String? = null
        var icon: String? = null
        var name: String? = null
        var iconWidth: Int? = null
        var iconHeight: Int? = null
        var origin: Int? = null
        var type: Int? = null
        var useTitle: Int? = null
        var showStatus: Int? = null
        var isVip: Int? = null
        var stage: List<Int>? = null
        // Each read field clears its bit; fields left set are filled by the default-arguments constructor
        var mask: Int = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 for an unrecognised key, so the name and its value
                    // are discarded.
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key overwrites the earlier value, and clearing its bit again changes
                // nothing.
                0 -> {
                    deleteStatus = nullableIntAdapter.fromJson(reader)
                    // 4294967294 is 0xFFFFFFFE, which clears bit 0; each later branch clears the
                    // bit equal to its option index, up to bit 13 for stage.
                    mask = mask and 4294967294L.toInt()
                }

                1 -> {
                    destination = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4294967293L.toInt()
                }

                2 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4294967291L.toInt()
                }

                3 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4294967287L.toInt()
                }

                4 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4294967279L.toInt()
                }

                5 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4294967263L.toInt()
                }

                6 -> {
                    iconWidth = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4294967231L.toInt()
                }

                7 -> {
                    iconHeight = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4294967167L.toInt()
                }

                8 -> {
                    origin = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4294967039L.toInt()
                }

                9 -> {
                    type = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4294966783L.toInt()
                }

                10 -> {
                    useTitle = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4294966271L.toInt()
                }

                11 -> {
                    showStatus = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4294965247L.toInt()
                }

                12 -> {
                    isVip = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4294963199L.toInt()
                }

                13 -> {
                    stage = nullableMutableListOfIntAdapter.fromJson(reader)
                    mask = mask and 4294959103L.toInt()
                }
            }
        }

        reader.endObject()

        // 4294950912 is 0xFFFFC000, with bits 0 to 13 clear, so it matches only when all fourteen
        // keys were read. JSON holding only id and name clears just bits 2 and 5, which leaves
        // twelve bits set and sends parsing to the reflective branch.
        return if (mask == 4294950912.toInt()) {
            BackupResp(
                deleteStatus,
                destination,
                id,
                image,
                icon,
                name,
                iconWidth,
                iconHeight,
                origin,
                type,
                useTitle,
                showStatus,
                isVip,
                stage
            )
        } else {
            // The parameters are the fourteen property types, followed by the primitive Int mask
            // and Kotlin's DefaultConstructorMarker, which is the shape of BackupResp's
            // default-arguments constructor.
            val localConstructor = constructorRef ?: BackupResp::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // The mask tells that constructor which arguments to replace with their defaults, and
            // the trailing null fills the marker parameter.
            localConstructor.newInstance(
                deleteStatus,
                destination,
                id,
                image,
                icon,
                name,
                iconWidth,
                iconHeight,
                origin,
                type,
                useTitle,
                showStatus,
                isVip,
                stage,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BackupResp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Properties are written in the same order as options, each through the adapter that reads
        // it. A null value goes to nullValue, which drops the key unless the writer has
        // serializeNulls enabled.
        writer.beginObject()
        writer.name("deleteStatus")
        nullableIntAdapter.toJson(writer, value_.deleteStatus)
        writer.name("destination")
        nullableStringAdapter.toJson(writer, value_.destination)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("iconWidth")
        nullableIntAdapter.toJson(writer, value_.iconWidth)
        writer.name("iconHeight")
        nullableIntAdapter.toJson(writer, value_.iconHeight)
        writer.name("origin")
        nullableIntAdapter.toJson(writer, value_.origin)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value_.type)
        writer.name("useTitle")
        nullableIntAdapter.toJson(writer, value_.useTitle)
        writer.name("showStatus")
        nullableIntAdapter.toJson(writer, value_.showStatus)
        writer.name("isVip")
        nullableIntAdapter.toJson(writer, value_.isVip)
        writer.name("stage")
        nullableMutableListOfIntAdapter.toJson(writer, value_.stage)
        writer.endObject()
    }
}
