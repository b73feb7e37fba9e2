/*
 * Converts NoteData to and from JSON objects with Moshi. fromJson reads keys by name into nullable
 * locals, rejects explicit nulls for non-null fields and throws when a required field is absent.
 * When isVip is present it calls the primary constructor; otherwise it looks up Kotlin's defaults
 * constructor by reflection, caches it and passes a bitmask so isVip takes its declared default.
 * toJson writes the seven fields in declaration order.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.util.Objects

class NoteDataJsonAdapter(moshi: Moshi) : JsonAdapter<NoteData>() {

    /**
     * Volatile so a constructor cached by one thread is visible to others; a race only repeats the
     * lookup, which yields an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<NoteData>? = null

    /**
     * Option indices 0 to 6 must match the when branches in fromJson and the constructor parameter
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "headimgurl", "isRead", "lastCreateTime",
        "nickName", "sex", "userId", "isVip"
    )

    /**
     * Shared by headimgurl, lastCreateTime and nickName.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "headimgurl")

    /**
     * Shared by isRead, sex and userId.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "isRead")

    /**
     * Uses the boxed Boolean type so a JSON null is accepted and kept for isVip, the only nullable
     * field.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVip")

    override fun toString(): String =
        StringBuilder(30)
            .append("GeneratedJsonAdapter(")
            .append("NoteData").append(')')
            .toString()

    /**
     * mask0 starts with every bit set, meaning every defaulted parameter uses its default; only
     * bit 6 ever changes. Example: JSON with all seven keys leaves mask0 equal to 0xffffffbf and
     * takes the direct path, while JSON without isVip leaves -1 and makes isVip false.
     */
    override fun fromJson(reader: JsonReader): NoteData {
        reader.beginObject()

        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        var headimgurl: String? = null
        var isRead: Int? = null
        var lastCreateTime: String? = null
        var nickName: String? = null
        var sex: Int? = null
        var userId: Int? = null
        var isVip: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                // If a key appears twice, the later value overwrites the earlier one.
                0 -> headimgurl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("headimgurl", "headimgurl", reader)

                1 -> isRead = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isRead", "isRead", reader)

                2 -> lastCreateTime = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastCreateTime", "lastCreateTime", reader)

                3 -> nickName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nickName", "nickName", reader)

                4 -> sex = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sex", "sex", reader)

                5 -> userId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userId", "userId", reader)

                6 -> {
                    // An explicit JSON null stays null here and reaches the constructor, because
                    // the bit is still cleared.
                    isVip = nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 6 (value 64), the position of isVip as the seventh constructor
                    // parameter.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        // Missing-field checks run only after the whole object is consumed, so the error names the
        // first absent field in declaration order.
        reader.endObject()

        // All defaulted parameters were present: use the full constructor
        if (mask0 == 0xffffffbf.toInt()) {
            // A required field still null here never appeared in the JSON, so missingProperty
            // throws instead of constructing.
            headimgurl = headimgurl
                ?: throw Util.missingProperty("headimgurl", "headimgurl", reader)
            isRead = isRead
                ?: throw Util.missingProperty("isRead", "isRead", reader)
            lastCreateTime = lastCreateTime
                ?: throw Util.missingProperty("lastCreateTime", "lastCreateTime", reader)
            nickName = nickName
                ?: throw Util.missingProperty("nickName", "nickName", reader)
            sex = sex
                ?: throw Util.missingProperty("sex", "sex", reader)
            userId = userId
                ?: throw Util.missingProperty("userId", "userId", reader)

            return NoteData(headimgurl, isRead, lastCreateTime, nickName, sex, userId, isVip)
        }

        // Otherwise let the synthetic defaults constructor fill in the missing values
        val localConstructor: Constructor<NoteData> = this.constructorRef
            ?: NoteData::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Arguments are the seven fields, then the mask, then a null marker; with bit 6 set, the
        // null isVip is ignored and the declared default false is used.
        return localConstructor.newInstance(
            headimgurl ?: throw Util.missingProperty("headimgurl", "headimgurl", reader),
            isRead ?: throw Util.missingProperty("isRead", "isRead", reader),
            lastCreateTime ?: throw Util.missingProperty("lastCreateTime", "lastCreateTime", reader),
            nickName ?: throw Util.missingProperty("nickName", "nickName", reader),
            sex ?: throw Util.missingProperty("sex", "sex", reader),
            userId ?: throw Util.missingProperty("userId", "userId", reader),
            isVip,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: NoteData?) {
        // Null values are rejected; callers needing null output must wrap this adapter with
        // nullSafe.
        val value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("headimgurl")
        stringAdapter.toJson(writer, value_.headimgurl)
        writer.name("isRead")
        intAdapter.toJson(writer, value_.isRead)
        writer.name("lastCreateTime")
        stringAdapter.toJson(writer, value_.lastCreateTime)
        writer.name("nickName")
        stringAdapter.toJson(writer, value_.nickName)
        writer.name("sex")
        intAdapter.toJson(writer, value_.sex)
        writer.name("userId")
        intAdapter.toJson(writer, value_.userId)
        writer.name("isVip")
        nullableBooleanAdapter.toJson(writer, value_.isVip)
        writer.endObject()
    }
}
