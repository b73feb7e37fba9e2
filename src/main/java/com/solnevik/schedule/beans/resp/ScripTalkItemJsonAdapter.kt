/*
 * Reads and writes ScripTalkItem as JSON through Moshi. fromJson matches each key against a fixed
 * name list and reads its value with one of four adapters that are built once from the shared
 * Moshi instance. It records in a bit mask which defaulted parameter was supplied, then builds the
 * object through a cached reflective constructor that applies defaults for set bits. toJson writes
 * all ten properties in a fixed order. Nine keys are required and must be non-null, while isVip
 * may be absent or null.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ScripTalkItemJsonAdapter(moshi: Moshi) : JsonAdapter<ScripTalkItem>() {
    /**
     * The order here must match the branches in fromJson, because selectName returns a key's
     * position in this list (for example "isVip" gives 9) or -1 for a name not in the list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "createTime", 
        "headimgurl", "id", "isMyself", "isRead", "nickName", "sex", "userId", "isVip")

    /**
     * One adapter serves content, createTime, headimgurl and nickName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "content")

    /**
     * Shared by id, isRead, sex and userId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isMyself")

    /**
     * Uses the boxed Boolean type so that isVip can carry null, unlike booleanAdapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVip")

    @Volatile
    private var constructorRef: Constructor<ScripTalkItem>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ScripTalkItem").append(')')
    }

    override fun fromJson(reader: JsonReader): ScripTalkItem {
        var content: String? = null
        var createTime: String? = null
        var headimgurl: String? = null
        var id: Int? = null
        var isMyself: Boolean? = null
        var isRead: Int? = null
        var nickName: String? = null
        var sex: Int? = null
        var userId: Int? = null
        var isVip: Boolean? = null
        // Bit i set means constructor parameter i takes its default. Starting at -1 sets every
        // bit, and only bit 9 is ever cleared.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader at the next key.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required key fails here, while a key that never
                    // appears fails later at construction.
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                        "content", reader)
                }
                1 -> {
                    createTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
                        "createTime", reader)
                }
                2 -> {
                    headimgurl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "headimgurl", "headimgurl", reader)
                }
                3 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                4 -> {
                    isMyself = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMyself",
                        "isMyself", reader)
                }
                5 -> {
                    isRead = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRead", "isRead",
                        reader)
                }
                6 -> {
                    nickName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickName",
                        "nickName", reader)
                }
                7 -> {
                    sex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sex", "sex", reader)
                }
                8 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
                        reader)
                }
                9 -> {
                    // Clear the isVip bit so the constructor takes the read value instead of its default
                    isVip = nullableBooleanAdapter.fromJson(reader)
                    // For example, -1 and 0xFFFFFDFF clears only bit 0x200, which is index 9, the
                    // tenth parameter isVip. This happens even when the value read is null, so an
                    // explicit null is kept and the default is not used.
                    mask = mask and 0xFFFFFDFF.toInt()
                }
            }
        }
        reader.endObject()

        // The parameter list is the ten property types followed by the int mask and the marker,
        // which is the form Kotlin uses for a constructor with default arguments.
        val constructorRef =this.constructorRef ?:
        ScripTalkItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // Each required value that is still null here was absent from the JSON and raises
        // missingProperty. The final null fills the marker slot.
        return constructorRef.newInstance(
            content ?: throw Util.missingProperty("content", "content", reader),
            createTime ?: throw Util.missingProperty("createTime", "createTime", reader),
            headimgurl ?: throw Util.missingProperty("headimgurl", "headimgurl", reader),
            id ?: throw Util.missingProperty("id", "id", reader),
             isMyself ?: throw Util.missingProperty("isMyself", "isMyself", reader),
             isRead ?: throw Util.missingProperty("isRead", "isRead", reader),
             nickName ?: throw Util.missingProperty("nickName", "nickName", reader),
             sex ?: throw Util.missingProperty("sex", "sex", reader),
             userId ?: throw Util.missingProperty("userId", "userId", reader),
            isVip,
            mask,
             null
        )
    }

    override fun toJson(writer: JsonWriter, value: ScripTalkItem?) {
        if (value == null) {
            // Only non-null values are accepted, so callers must wrap the adapter with nullSafe to
            // allow null.
            throw NullPointerException("value was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("createTime")
        stringAdapter.toJson(writer, value.createTime)
        writer.name("headimgurl")
        stringAdapter.toJson(writer, value.headimgurl)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("isMyself")
        booleanAdapter.toJson(writer, value.isMyself)
        writer.name("isRead")
        intAdapter.toJson(writer, value.isRead)
        writer.name("nickName")
        stringAdapter.toJson(writer, value.nickName)
        writer.name("sex")
        intAdapter.toJson(writer, value.sex)
        writer.name("userId")
        intAdapter.toJson(writer, value.userId)
        writer.name("isVip")
        nullableBooleanAdapter.toJson(writer, value.isVip)
        writer.endObject()
    }
}
