/*
 * Reads and writes GiftGoods as a JSON object through Moshi. fromJson matches each key against
 * options, reads its value with one of two shared nullable adapters and clears one bit of mask0
 * for each field seen; unknown keys are skipped. When all thirteen fields were present, it calls
 * the primary constructor directly. Otherwise it builds the object through the Kotlin defaults
 * constructor, which is found by reflection once and cached in constructorRef. toJson writes the
 * same thirteen names in the same order.
 */
package com.solnevik.schedule.beans.resp.partner

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GiftGoodsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftGoods>() {
    /**
     * selectName returns a key's position in this list, or -1 when the key is absent, so the order
     * here must match the when branches in fromJson and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("credit",
            "diamond", "effectUrl", "icon", "id", "isVip", "num", "purchaseType",
            "tacit", "title","message","framesStart","framesEnd")

    /**
     * Every Int? field uses this adapter in both directions, not only credit.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "credit")

    /**
     * Every String? field uses this adapter, including effectUrl, icon, title and message.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "effectUrl")

    /**
     * It is looked up on the first call that needs the defaults constructor and reused afterwards;
     * it is volatile so that a reference stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<GiftGoods>? = null

    override
    fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("GiftGoods").append(')')
    }

    override
    fun fromJson(reader: JsonReader): GiftGoods = reader.run {
        var credit_1: Int? = null
        var diamond_1: Int? = null
        var effectUrl_1: String? = null
        var icon_1: String? = null
        var id_1: Int? = null
        var isVip_1: Int? = null
        var num_1: Int? = null
        var purchaseType_1: Int? = null
        var tacit_1: Int? = null
        var title_1: String? = null

        var message_1 : String? = null
        var framesStart_1: Int? =null
        var framesEnd_1: Int? = null
        // Starts with all bits set, and branch n clears bit n, so after the loop a low bit that is
        // still set marks a field absent from the JSON.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    credit_1 = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    diamond_1 = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    effectUrl_1 = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    icon_1 = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    id_1 = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    isVip_1 = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    num_1 = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    purchaseType_1 = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    tacit_1 = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    title_1 = nullableStringAdapter.fromJson(this)
                    // With only id and title in the JSON, bits 4 and 9 are cleared and mask0 ends
                    // as 0xfffffdef, which takes the reflective path below.
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    message_1= nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    framesStart_1 = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    framesEnd_1 = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                -1 -> {
                    // unknown name, skip
                    skipName()
                    // Both calls are needed because an unmatched selectName leaves the name
                    // unread; the name and then its value are dropped, so the reader lands on the
                    // next key.
                    skipValue()
                }
            }
        }
        endObject()
        when (mask0) {
            // This value is the mask with all thirteen low bits cleared, reached only when every
            // key appeared, so the plain constructor can take every value as read.
            0xffffe000.toInt() -> return GiftGoods(
                    credit = credit_1,
                    diamond = diamond_1,
                    effectUrl = effectUrl_1,
                    icon = icon_1,
                    id = id_1,
                    isVip = isVip_1,
                    num = num_1,
                    purchaseType = purchaseType_1,
                    tacit = tacit_1,
                    title = title_1,
                    message = message_1,
                    framesStart = framesStart_1,
                    framesEnd = framesEnd_1
            )
            else -> {
                // Reflectively invoke the synthetic defaults constructor marker
                val localConstructor = this@GiftGoodsJsonAdapter.constructorRef ?:
                GiftGoods::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@GiftGoodsJsonAdapter.constructorRef = it }
                // The defaults constructor takes the thirteen values, then mask0, whose set bits
                // make those parameters take their declared defaults, then a null marker; the
                // lookup above lists these same types in this same order, with a primitive int for
                // the mask.
                localConstructor.newInstance(
                        credit_1,
                        diamond_1,
                        effectUrl_1,
                        icon_1,
                        id_1,
                        isVip_1,
                        num_1,
                        purchaseType_1,
                        tacit_1,
                        title_1,
                        message_1,
                        framesStart_1,
                        framesEnd_1,
                        mask0,
                null)
            }
        }
    }

    override
    fun toJson(writer: JsonWriter, value_: GiftGoods?) {
        // A null GiftGoods is rejected here, so callers must wrap the adapter with nullSafe to
        // write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the options order, and each value, null or not, is handed to its
        // shared adapter.
        writer.beginObject()
        writer.name("credit")
        nullableIntAdapter.toJson(writer, value_.credit)
        writer.name("diamond")
        nullableIntAdapter.toJson(writer, value_.diamond)
        writer.name("effectUrl")
        nullableStringAdapter.toJson(writer, value_.effectUrl)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("isVip")
        nullableIntAdapter.toJson(writer, value_.isVip)
        writer.name("num")
        nullableIntAdapter.toJson(writer, value_.num)
        writer.name("purchaseType")
        nullableIntAdapter.toJson(writer, value_.purchaseType)
        writer.name("tacit")
        nullableIntAdapter.toJson(writer, value_.tacit)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("message")
        nullableStringAdapter.toJson(writer,value_.message)
        writer.name("framesStart")
        nullableIntAdapter.toJson(writer,value_.framesStart)
        writer.name("framesEnd")
        nullableIntAdapter.toJson(writer,value_.framesEnd)
        writer.endObject()
    }
}
