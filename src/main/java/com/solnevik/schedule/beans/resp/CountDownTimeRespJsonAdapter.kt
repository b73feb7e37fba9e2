package com.solnevik.schedule.beans.resp

import com.solnevik.schedule.beans.database.TodoEntity
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CountDownTimeRespJsonAdapter(moshi: Moshi) : JsonAdapter<CountDownTimeResp>() {
    /**
     * Position in this table is the index returned by selectName, so the when branches in fromJson
     * and the mask bits depend on this exact order; adding or moving a name means updating both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bg", "days", "endTime", "id", "openBg",
            "isDefaultBg", "isTop", "name", "bgBrightness", "opBrightness", "bgClarity", "opClarity",
            "bgTextColor", "opTextColor", "wgBg", "wgTextColor", "midBg", "midTextColor", "type", "typeForCd",
            "todoData")

    /**
     * There is one adapter per value type, shared by every property of that type; the trailing
     * name argument only labels the first property that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "bg")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "days")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
            emptySet(), "endTime")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "isDefaultBg")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType,
            emptySet(), "bgBrightness")

    private val nullableMutableListOfTodoEntityAdapter: JsonAdapter<MutableList<TodoEntity>?> =
            moshi.adapter<MutableList<TodoEntity>?>(Types.newParameterizedType(MutableList::class.java,
                    TodoEntity::class.java), emptySet(), "todoData")

    /**
     * Holds the defaults-aware constructor after its first reflective lookup; volatile so other
     * threads see it once written, and concurrent first calls may each look it up and store the
     * same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CountDownTimeResp>? = null

    override fun toString(): String {
        // The capacity 39 is the exact length of the result: 21 characters for the prefix, 17 for
        // the class name and 1 for the closing parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("CountDownTimeResp").append(')')
        }
    }

    /**
     * Every local starts null, so an absent key and a key given as JSON null both leave null here;
     * only the mask tells them apart for the defaultable parameters.
     */
    override fun fromJson(reader: JsonReader): CountDownTimeResp {
        var bg: String? = null
        var days: Int? = null
        var endTime: Long? = null
        var id: String? = null
        var openBg: String? = null
        var isDefaultBg: Boolean? = null
        var isTop: Boolean? = null
        var name: String? = null
        var bgBrightness: Float? = null
        var opBrightness: Float? = null
        var bgClarity: Int? = null
        var opClarity: Int? = null
        var bgTextColor: String? = null
        var opTextColor: String? = null
        var wgBg: String? = null
        var wgTextColor: String? = null
        var midBg: String? = null
        var midTextColor: String? = null
        var type: Int? = null
        var typeForCd: String? = null
        var todoData: MutableList<TodoEntity>? = null
        // All 32 bits start set, and each branch for a defaultable parameter clears the bit whose
        // position equals that parameter's index (isTop is 6, bgBrightness 8, through typeForCd
        // 19); a bit still set later tells the defaults-aware constructor to use the declared
        // default.
        var mask0 = -1
        var todoDataSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, including nested
                    // objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    bg = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    days = nullableIntAdapter.fromJson(reader)
                }

                2 -> {
                    endTime = nullableLongAdapter.fromJson(reader)
                }

                3 -> {
                    id = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    openBg = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    isDefaultBg = nullableBooleanAdapter.fromJson(reader)
                }

                6 -> {
                    isTop = nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 6 (0x40); the name branch below clears no bit, and the expected
                    // mask further down keeps bit 7 set.
                    mask0 = mask0 and 0xFFFFFFBFL.toInt()
                }

                7 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }

                8 -> {
                    bgBrightness = nullableFloatAdapter.fromJson(reader)
                    // Branches 8 to 19 clear bits 8 to 19 in turn; for example, 0xFFFFFEFF clears
                    // 0x100.
                    mask0 = mask0 and 0xFFFFFEFFL.toInt()
                }

                9 -> {
                    opBrightness = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFFL.toInt()
                }

                10 -> {
                    bgClarity = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFFL.toInt()
                }

                11 -> {
                    opClarity = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FFL.toInt()
                }

                12 -> {
                    bgTextColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFFL.toInt()
                }

                13 -> {
                    opTextColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFFL.toInt()
                }

                14 -> {
                    wgBg = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFFL.toInt()
                }

                15 -> {
                    wgTextColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFFL.toInt()
                }

                16 -> {
                    midBg = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFEFFFFL.toInt()
                }

                17 -> {
                    midTextColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFDFFFFL.toInt()
                }

                18 -> {
                    type = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFBFFFFL.toInt()
                }

                19 -> {
                    typeForCd = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFF7FFFFL.toInt()
                }

                20 -> {
                    todoData = nullableMutableListOfTodoEntityAdapter.fromJson(reader)
                    todoDataSet = true
                }
            }
        }
        reader.endObject()
        // 0xFFF000BF is the mask with bit 6 and bits 8 to 19 cleared, reached only when all 13
        // defaultable keys were present, so no defaults are needed. For example, JSON carrying
        // only isTop gives 0xFFFFFFBF, fails this test and takes the reflective route.
        if (mask0 == 0xFFF000BFL.toInt()) {
            return CountDownTimeResp(bg, days, endTime, id, openBg, isDefaultBg, isTop, name,
                    bgBrightness, opBrightness, bgClarity, opClarity, bgTextColor, opTextColor,
                    wgBg, wgTextColor, midBg, midTextColor, type,
                    typeForCd).also {
                it.todoData = if (todoDataSet) todoData else it.todoData
            }
        }
        // The parameter list mirrors the 20 constructor properties in order, followed by the
        // primitive int mask and the marker type; changing the constructor's parameters or their
        // order makes this lookup throw NoSuchMethodException.
        val localConstructor = constructorRef
                ?: (CountDownTimeResp::class.java.getDeclaredConstructor(
                        String::class.java,
                        Int::class.javaObjectType,
                        Long::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        Float::class.javaObjectType,
                        Float::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it })
        // Passes mask0 so that every defaultable parameter whose bit is still set takes its
        // declared default instead of the null in its local, and passes null for the trailing
        // marker argument.
        return localConstructor.newInstance(
                bg,
                days,
                endTime,
                id,
                openBg,
                isDefaultBg,
                isTop,
                name,
                bgBrightness,
                opBrightness,
                bgClarity,
                opClarity,
                bgTextColor,
                opTextColor,
                wgBg,
                wgTextColor,
                midBg,
                midTextColor,
                type,
                typeForCd,
                mask0,
                null
        ).also {
            it.todoData = if (todoDataSet) todoData else it.todoData
        }
    }

    override fun toJson(writer: JsonWriter, value_: CountDownTimeResp?) {
        // Only non-null values are accepted, and callers that need null support wrap the adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its value is null; whether those null pairs reach the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("bg")
        nullableStringAdapter.toJson(writer, value_.bg)

        writer.name("days")
        nullableIntAdapter.toJson(writer, value_.days)

        writer.name("endTime")
        nullableLongAdapter.toJson(writer, value_.endTime)

        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("openBg")
        nullableStringAdapter.toJson(writer, value_.openBg)

        writer.name("isDefaultBg")
        nullableBooleanAdapter.toJson(writer, value_.isDefaultBg)

        writer.name("isTop")
        nullableBooleanAdapter.toJson(writer, value_.isTop)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("bgBrightness")
        nullableFloatAdapter.toJson(writer, value_.bgBrightness)

        writer.name("opBrightness")
        nullableFloatAdapter.toJson(writer, value_.opBrightness)

        writer.name("bgClarity")
        nullableIntAdapter.toJson(writer, value_.bgClarity)

        writer.name("opClarity")
        nullableIntAdapter.toJson(writer, value_.opClarity)

        writer.name("bgTextColor")
        nullableStringAdapter.toJson(writer, value_.bgTextColor)

        writer.name("opTextColor")
        nullableStringAdapter.toJson(writer, value_.opTextColor)

        writer.name("wgBg")
        nullableStringAdapter.toJson(writer, value_.wgBg)

        writer.name("wgTextColor")
        nullableStringAdapter.toJson(writer, value_.wgTextColor)

        writer.name("midBg")
        nullableStringAdapter.toJson(writer, value_.midBg)

        writer.name("midTextColor")
        nullableStringAdapter.toJson(writer, value_.midTextColor)

        writer.name("type")
        nullableIntAdapter.toJson(writer, value_.type)

        writer.name("typeForCd")
        nullableStringAdapter.toJson(writer, value_.typeForCd)

        writer.name("todoData")
        nullableMutableListOfTodoEntityAdapter.toJson(writer, value_.todoData as MutableList<TodoEntity>?)

        writer.endObject()
    }
}
