package com.solnevik.schedule.beans.database

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "UNCHECKED_CAST")
class TodoEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TodoEntity>() {
    /**
     * Key order fixes the indices that selectName returns, from id at 0 to buddyViewStatus at 14;
     * the when branches and the mask bit numbers below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "isDone",
        "name", "notifyTime", "order", "repeatType", "repeat", "backgroundImg",
        "timeLimit", "type", "doneTime", "color", "startTime", "createTime","buddyViewStatus")

    /**
     * Shared by every non-null Int property (id, repeatType, timeLimit, type, doneTime), despite
     * the "id" label.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isDone")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "notifyTime")

    /**
     * The boxed Integer type lets an explicit JSON null for order or buddyViewStatus come back as
     * null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "order")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "color")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "startTime")

    @Volatile
    private var constructorRef: Constructor<TodoEntity>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"TodoEntity"})"

    override fun fromJson(reader: JsonReader): TodoEntity {
        // Required locals start null so a missing key can be detected after the loop; if a key
        // appears twice, the later value overwrites the earlier one.
        var id: Int? = null
        var isDone: Boolean? = null
        var name: String? = null
        var notifyTime: Long? = null
        var order: Int? = null
        var repeatType: Int? = null
        var repeat: String? = null
        var backgroundImg: String? = null
        var timeLimit: Int? = null
        var type: Int? = null
        // Starts at 0 rather than null so that doneTime!! in the direct path cannot fail. When the
        // key is absent, bit 10 stays set and the synthetic constructor applies its own default.
        var doneTime: Int? = 0
        var color: String? = null
        var startTime : Long? = null
        var createTime: Long? = null
        var buddyViewStatus: Int? = null

        // -1 has all 32 bits set. Reading a key clears its bit only for the four defaulted
        // parameters (bits 10, 11, 13 and 14); every other bit stays set.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a name it cannot match, so both the name and its
                    // value must be skipped to keep the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> isDone = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDone",
                    "isDone", reader)
                2 -> name =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                3 -> notifyTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notifyTime",
                    "notifyTime", reader)
                // order has no default and accepts null, so reading it changes no mask bit.
                4 -> order = nullableIntAdapter.fromJson(reader)
                5 -> repeatType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repeatType",
                    "repeatType", reader)
                6 -> repeat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repeat",
                    "repeat", reader)
                7 -> backgroundImg = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("backgroundImg", "backgroundImg", reader)
                8 -> timeLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeLimit",
                    "timeLimit", reader)
                9 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                    reader)
                10 -> {
                    doneTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("doneTime",
                        "doneTime", reader)
                    // Clears bit 10 (0x400) to mark doneTime as supplied.
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    // An explicit JSON null is kept as null and still clears bit 11, so the
                    // default color applies only when the key is missing altogether.
                    color = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    // startTime has no declared default, so no bit is cleared, and an absent key
                    // leaves it null.
                    startTime = nullableLongAdapter.fromJson(reader)
                }
                13->{
                    createTime = nullableLongAdapter.fromJson(reader)
                    // Clears bit 13 (0x2000).
                    mask = mask and 0xffffdfff.toInt()
                }

                14->{
                    buddyViewStatus = nullableIntAdapter.fromJson(reader)
                    // Clears bit 14 (0x4000).
                    mask = mask and 0xffffbfff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffff93ff is -1 with bits 10, 11, 13 and 14 cleared (0x400+0x800+0x2000+0x4000 =
        // 0x6c00). For example, JSON that lacks only color leaves bit 11 set, so the mask is
        // 0xffff9bff and the reflective path runs.
        if (mask == 0xffff93ff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TodoEntity(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                isDone = isDone ?: throw Util.missingProperty("isDone", "isDone", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                notifyTime = notifyTime ?: throw Util.missingProperty("notifyTime", "notifyTime",
                    reader),
                order = order,
                repeatType = repeatType ?: throw Util.missingProperty("repeatType",
                    "repeatType", reader),
                repeat = repeat ?: throw Util.missingProperty("repeat", "repeat", reader),
                backgroundImg = backgroundImg
                        ?: throw Util.missingProperty("backgroundImg", "backgroundImg", reader),
                timeLimit = timeLimit ?: throw Util.missingProperty("timeLimit", "timeLimit",
                    reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                doneTime = doneTime!!,
                color = color,
                startTime = startTime,
                createTime = createTime,
                buddyViewStatus = buddyViewStatus
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress()
            val localConstructor: Constructor<TodoEntity> =
                    constructorRef ?: TodoEntity::class.java.getDeclaredConstructor(
                        Int::class.java, Boolean::class.java, String::class.java, Long::class.java,
                        Int::class.javaObjectType, Int::class.java, String::class.java, String::class.java,
                        Int::class.java, Int::class.java, Int::class.java, String::class.java, Long::class.javaObjectType, Long::class.javaObjectType,Int::class.javaObjectType,
                        Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Arguments follow the declared parameter order, followed by the mask and a null
            // marker. Each set bit makes the constructor replace its argument with the default, so
            // the placeholder passed for an absent doneTime, color, createTime or buddyViewStatus
            // is discarded. Missing required keys still throw missingProperty here.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                isDone ?: throw Util.missingProperty("isDone", "isDone", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                notifyTime ?: throw Util.missingProperty("notifyTime", "notifyTime", reader),
                order,
                repeatType ?: throw Util.missingProperty("repeatType", "repeatType", reader),
                repeat ?: throw Util.missingProperty("repeat", "repeat", reader),
                backgroundImg ?: throw Util.missingProperty("backgroundImg", "backgroundImg",
                    reader),
                timeLimit ?: throw Util.missingProperty("timeLimit", "timeLimit", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                doneTime,
                color,
                startTime,
                createTime,
                buddyViewStatus,
                mask,
                null
            )
        }
    }

    /**
     * Writes all fifteen keys in the same order as options, each through the adapter for its type;
     * nullable properties are handed to the nullable adapters unchanged.
     */
    override fun toJson(writer: JsonWriter, value_: TodoEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("isDone")
        booleanAdapter.toJson(writer, value_.isDone)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("notifyTime")
        longAdapter.toJson(writer, value_.notifyTime)
        writer.name("order")
        nullableIntAdapter.toJson(writer, value_.order)
        writer.name("repeatType")
        intAdapter.toJson(writer, value_.repeatType)
        writer.name("repeat")
        stringAdapter.toJson(writer, value_.repeat)
        writer.name("backgroundImg")
        stringAdapter.toJson(writer, value_.backgroundImg)
        writer.name("timeLimit")
        intAdapter.toJson(writer, value_.timeLimit)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("doneTime")
        intAdapter.toJson(writer, value_.doneTime)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)
        writer.name("startTime")
        nullableLongAdapter.toJson(writer, value_.startTime)
        writer.name("createTime")
        nullableLongAdapter.toJson(writer, value_.createTime)
        writer.name("buddyViewStatus")
        nullableIntAdapter.toJson(writer, value_.buddyViewStatus)
        writer.endObject()
    }
}
