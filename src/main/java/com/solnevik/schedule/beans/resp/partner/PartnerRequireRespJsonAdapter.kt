/*
 * Converts PartnerRequireResp to and from a JSON object by hand, matching each JSON name to a
 * property. fromJson reads the names in any order, skips unknown ones, and records in a bit mask
 * which properties actually appeared. When all eight appeared it calls the constructor directly;
 * otherwise it calls the Kotlin default-arguments constructor so missing properties get their
 * declared defaults. toJson writes all eight properties in a fixed order.
 */
package com.solnevik.schedule.beans.resp.partner

import com.solnevik.schedule.beans.resp.Label

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PartnerRequireRespJsonAdapter(moshi: Moshi) : JsonAdapter<PartnerRequireResp>() {
    /**
     * The order of these names fixes the index that selectName returns, which must match the when
     * branches 0 to 7 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "isRelease", "publicStatus",
            "requireContent", "labelsArr", "inviteCode", "selfIntroduction", "inviteUrl")

    /**
     * One Int adapter is shared by id and publicStatus; the name argument is used only in Moshi's
     * error messages.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "id")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRelease")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "requireContent")

    /**
     * The list type must be built as a parameterized type so that Moshi decodes each element as a
     * Label rather than an untyped map.
     */
    private val nullableMutableListOfLabelAdapter: JsonAdapter<MutableList<Label>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, Label::class.java), emptySet(), "labelsArr")

    /**
     * Caches the reflected default-arguments constructor after first use; Volatile makes a stored
     * reference visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PartnerRequireResp>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PartnerRequireResp").append(')')
    }

    override fun fromJson(reader: JsonReader): PartnerRequireResp {
        var id: Int? = null
        var isRelease: Boolean? = null
        var publicStatus: Int? = null
        var requireContent: String? = null
        var labelsArr: MutableList<Label>? = null
        var inviteCode: String? = null
        var selfIntroduction: String? = null
        var inviteUrl: String? = null
        // Each cleared bit marks a property present in the JSON; set bits use the constructor defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options, so unexpected JSON fields are
            // ignored rather than failing.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be skipped to keep the reader positioned at
                    // the next property.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so a present null is kept as
                    // null rather than replaced by the default.
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    isRelease = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    publicStatus = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    requireContent = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    labelsArr = nullableMutableListOfLabelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    inviteCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    selfIntroduction = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    inviteUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // The upper 24 bits are never cleared, so this equals 0xffffff00 only when bits 0 to 7
        // were all cleared; if, for example, id was absent, the mask is 0xffffff01 and the else
        // branch runs.
        if (mask0 == 0xffffff00.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return PartnerRequireResp(id = id, isRelease = isRelease, publicStatus = publicStatus,
                requireContent = requireContent, labelsArr = labelsArr, inviteCode =
                inviteCode, selfIntroduction = selfIntroduction, inviteUrl = inviteUrl,
            )
        } else {
            val localConstructor: Constructor<PartnerRequireResp>? = constructorRef
            // The synthetic constructor takes the eight values, then the int mask telling it which
            // defaults to apply, then a DefaultConstructorMarker.
            constructorRef =
                localConstructor ?: PartnerRequireResp::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, Boolean::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java, MutableList::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            // The final null fills the marker parameter, which only distinguishes the synthetic
            // constructor's signature.
            return constructorRef!!.newInstance(
                id,
                isRelease,
                publicStatus,
                requireContent,
                labelsArr,
                inviteCode,
                selfIntroduction,
                inviteUrl,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PartnerRequireResp?): Unit {
        if (value_ == null) {
            // Null input is rejected; callers wanting null output must wrap the adapter with
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are passed to their adapters too; whether they appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("isRelease")
        nullableBooleanAdapter.toJson(writer, value_.isRelease)
        writer.name("publicStatus")
        nullableIntAdapter.toJson(writer, value_.publicStatus)
        writer.name("requireContent")
        nullableStringAdapter.toJson(writer, value_.requireContent)
        writer.name("labelsArr")
        nullableMutableListOfLabelAdapter.toJson(writer, value_.labelsArr)
        writer.name("inviteCode")
        nullableStringAdapter.toJson(writer, value_.inviteCode)
        writer.name("selfIntroduction")
        nullableStringAdapter.toJson(writer, value_.selfIntroduction)
        writer.name("inviteUrl")
        nullableStringAdapter.toJson(writer, value_.inviteUrl)
        writer.endObject()
    }
}
