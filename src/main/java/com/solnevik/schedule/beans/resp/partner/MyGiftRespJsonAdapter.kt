/*
 * Reads and writes MyGiftResp as a JSON object with Moshi, using one key per constructor
 * parameter. fromJson matches each key against options, decodes its value with one of three shared
 * nullable adapters, and clears that key's bit in mask0. If all fourteen keys arrived, it calls
 * the primary constructor directly. Otherwise it looks up the constructor that takes the mask,
 * caches it and lets that constructor fill in the defaults. toJson writes the same fourteen keys
 * in the same order.
 */
package com.solnevik.schedule.beans.resp.partner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MyGiftRespJsonAdapter(moshi: Moshi) : JsonAdapter<MyGiftResp>() {
    /**
     * Positions in this list are the indexes selectName returns, so the when branches and mask
     * bits in fromJson depend on this exact order. Adding or moving a name means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "nickname", "createdTime", "effectUrl",
        "icon", "id", "isOpen", "tacit", "pairId", "type",
        "userHeadimgurl", "message", "userId", "framesStart", "framesEnd"
    )

    /**
     * One adapter is shared by all six String properties. Likewise, the Long adapter serves
     * createdTime and the Int adapter serves the seven Int properties, not only the property named
     * in each call.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nickname")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "createdTime")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<MyGiftResp>? = null

    override fun toString(): String {
        return StringBuilder(32).append("GeneratedJsonAdapter(").append("MyGiftResp").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): MyGiftResp {
        reader.beginObject()
        // each bit still set marks a property that was absent from the JSON
        var mask0 = -1
        var nickname: String? = null
        var createdTime: Long? = null
        var effectUrl: String? = null
        var icon: String? = null
        var id: Int? = null
        var isOpen: Int? = null
        var tacit: Int? = null
        var pairId: String? = null
        var type: Int? = null
        var userHeadimgurl: String? = null
        var message: String? = null
        var userId: Int? = null
        var framesStart: Int? = null
        var framesEnd: Int? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their value, so the next loop pass
                    // starts at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    nickname = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 records that nickname was present. An explicit JSON null
                    // clears the bit too, so a null value and an absent key both leave nickname
                    // null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    createdTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    effectUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    isOpen = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    tacit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    pairId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    type = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    userHeadimgurl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    userId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    framesStart = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    framesEnd = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
            }
        }
        reader.endObject()
        // When all fourteen keys were seen, bits 0 to 13 are cleared and only the upper 18 bits
        // stay set. Example: JSON without message leaves bit 10 set, so mask0 becomes 0xffffc400
        // and the code falls through to the reflective path.
        if (mask0 == 0xffffc000.toInt()) {
            return MyGiftResp(
                nickname = nickname,
                createdTime = createdTime,
                effectUrl = effectUrl,
                icon = icon,
                id = id,
                isOpen = isOpen,
                tacit = tacit,
                pairId = pairId,
                type = type,
                userHeadimgurl = userHeadimgurl,
                message = message,
                userId = userId,
                framesStart = framesStart,
                framesEnd = framesEnd
            )
        }
        // some properties are missing: use the defaults constructor with the mask
        val localConstructor: Constructor<MyGiftResp> = this.constructorRef
            ?: MyGiftResp::class.java.getDeclaredConstructor(
                String::class.java, Long::class.javaObjectType, String::class.java, String::class.java,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The defaults constructor takes the fourteen values, the mask telling which parameters to
        // replace with their defaults, and a null marker. Every default in MyGiftResp is null, so
        // the result matches what the direct constructor call would give.
        return localConstructor.newInstance(
            nickname, createdTime, effectUrl, icon, id, isOpen, tacit, pairId, type,
            userHeadimgurl, message, userId, framesStart, framesEnd, mask0, null
        )
    }

    /**
     * Writes all fourteen keys in options order. Null properties are handed to the writer's null
     * handling, so whether those keys appear in the output depends on how the writer is
     * configured.
     */
    override fun toJson(writer: JsonWriter, value: MyGiftResp?) {
        if (value == null) {
            // A null gift cannot be written by this adapter; callers that may pass null need the
            // nullSafe wrapper the message names.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value.nickname)
        writer.name("createdTime")
        nullableLongAdapter.toJson(writer, value.createdTime)
        writer.name("effectUrl")
        nullableStringAdapter.toJson(writer, value.effectUrl)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("isOpen")
        nullableIntAdapter.toJson(writer, value.isOpen)
        writer.name("tacit")
        nullableIntAdapter.toJson(writer, value.tacit)
        writer.name("pairId")
        nullableStringAdapter.toJson(writer, value.pairId)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value.type)
        writer.name("userHeadimgurl")
        nullableStringAdapter.toJson(writer, value.userHeadimgurl)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("userId")
        nullableIntAdapter.toJson(writer, value.userId)
        writer.name("framesStart")
        nullableIntAdapter.toJson(writer, value.framesStart)
        writer.name("framesEnd")
        nullableIntAdapter.toJson(writer, value.framesEnd)
        writer.endObject()
    }
}
