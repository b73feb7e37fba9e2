/*
 * Converts between JSON objects and `User` values using Moshi. `fromJson` reads keys in any order
 * and matches each one to its index in the options table. It keeps the values in locals and
 * records in a bit mask which defaulted parameters were seen. It then builds `User` either through
 * a direct constructor call or through a cached reflective constructor that fills the absent
 * fields with `User`'s defaults. `toJson` writes every property back under the same key names in a
 * fixed order. The delegate adapters and the cached constructor are the only state kept between
 * calls.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Uses the `Moshi` instance only to resolve delegate adapters during construction; no reference to
 * it is kept afterwards.
 */
class UserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<User>() {
    /**
     * The index of each name here is the branch number in `fromJson`'s `when`, so reordering or
     * inserting names shifts every case. The key "class" is read into `className` because `class`
     * is a Kotlin keyword.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("headimgurl", "id", "level",
        "loginType", "nickName", "openId", "sex", "token", "isBasicInfo", "tokenValidTime", "stage",
        "schoolId", "schoolName", "specialtyId", "specialtyName", "class", "labels", "isSchoolInfo",
        "phone", "signature", "preview", "credit", "diamond", "vipState", "vipLevel", "vipExpiration",
        "roomId", "warnState", "hasAgreePrivacy", "bindOpenId")

    /**
     * One adapter per distinct type is shared by every property of that type. The name argument is
     * just the first property that uses it, so `stringAdapter` also serves `nickName` and
     * `openId`.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "headimgurl")

    /**
     * The primitive `Int` adapter serves the required int fields. A JSON null on one of them is
     * turned into an `unexpectedNull` error in `fromJson`.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * `javaObjectType` requests the boxed Integer type, so a JSON null is accepted and yields null
     * instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "level")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "token")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isBasicInfo")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "schoolId")

    /**
     * Parameterized as `MutableList<Label>` so that Moshi's collection adapter decodes each
     * element with the `Label` adapter.
     */
    private val nullableMutableListOfLabelAdapter: JsonAdapter<MutableList<Label>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, Label::class.java),
            emptySet(), "labels")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSchoolInfo")

    @Volatile
    private var constructorRef: Constructor<User>? = null

    /**
     * `buildString(26)` presizes the builder to the 26 characters of the fixed label it appends.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("User").append(')')
    }

    /**
     * Reads one JSON object into a `User`. It throws `unexpectedNull` when a required key holds
     * null and `missingProperty` when a required key never appears.
     */
    override fun fromJson(reader: JsonReader): User {
        var headimgurl: String? = null
        var id: Int? = null
        var level: Int? = null
        var loginType: Int? = null
        var nickName: String? = null
        var openId: String? = null
        var sex: Int? = null
        var token: String? = null
        // `isBasicInfo` is a primitive parameter, so it starts at false rather than null. If the
        // key is absent that false is passed but ignored, because its mask bit stays set.
        var isBasicInfo: Boolean = false
        var tokenValidTime: String? = null
        var stage: Int? = null
        var schoolId: Long? = null
        var schoolName: String? = null
        var specialtyId: Long? = null
        var specialtyName: String? = null
        var className: String? = null
        var labels: MutableList<Label>? = null
        var isSchoolInfo: Boolean? = null
        var phone: String? = null
        var signature: String? = null
        var preview: String? = null
        var credit: Int? = null
        var diamond: Int? = null
        var vipState: Int? = null
        var vipLevel: String? = null
        var vipExpiration: String? = null
        var roomId: Int? = null
        var warnState: Int? = null
        var hasAgreePrivacy: Boolean? = null
        var bindOpenId: Int? = null
        // Bit i stands for constructor parameter i. Starting at -1 sets every bit, and reading a
        // defaulted property clears its bit; for example, `isBasicInfo` is parameter 8 and clears
        // 0x100.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            // `selectName` returns the key's index in `options`, or -1 for an unknown key. An
            // unknown key and its value are skipped so that extra fields do not fail parsing.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A required string that holds JSON null throws at once, while an absent key is
                // caught only after `endObject`. A repeated key overwrites the earlier value.
                0 -> headimgurl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headimgurl",
                        "headimgurl", reader)

                1 -> id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)

                // `level`, `token`, `tokenValidTime`, `labels` and `hasAgreePrivacy` clear no mask
                // bit. They are passed exactly as read, or as null when absent, on both
                // construction paths.
                2 -> {
                    level = this.nullableIntAdapter.fromJson(reader)
                }

                3 -> loginType = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loginType",
                        "loginType", reader)

                4 -> nickName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickName",
                        "nickName", reader)

                5 -> openId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openId",
                        "openId", reader)

                6 -> sex = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sex", "sex",
                        reader)

                7 -> {
                    token = this.nullableStringAdapter.fromJson(reader)
                }

                8 -> {
                    isBasicInfo = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBasicInfo",
                        "isBasicInfo", reader)
                    // The bit is cleared only after a non-null value is read. A JSON null has
                    // already thrown, so the `false` placeholder can never be mistaken for a
                    // supplied value.
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    tokenValidTime = this.nullableStringAdapter.fromJson(reader)
                }

                10 -> {
                    stage = this.nullableIntAdapter.fromJson(reader)
                    // A JSON null still clears the bit, so an explicit null replaces `User`'s
                    // default with null rather than falling back to it.
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }

                11 -> {
                    schoolId = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    schoolName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }

                13 -> {
                    specialtyId = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }

                14 -> {
                    specialtyName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }

                15 -> {
                    className = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }

                16 -> {
                    // `labels` has no mask bit; an absent or null "labels" key leaves the list
                    // null.
                    labels = this.nullableMutableListOfLabelAdapter.fromJson(reader)
                }

                17 -> {
                    isSchoolInfo = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }

                18 -> {
                    phone = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }

                19 -> {
                    signature = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFF7FFFF.toInt()
                }

                20 -> {
                    preview = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFEFFFFF.toInt()
                }

                21 -> {
                    credit = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFDFFFFF.toInt()
                }

                22 -> {
                    diamond = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFBFFFFF.toInt()
                }

                23 -> {
                    vipState = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFF7FFFFF.toInt()
                }

                24 -> {
                    vipLevel = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFEFFFFFF.toInt()
                }

                25 -> {
                    vipExpiration = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFDFFFFFF.toInt()
                }

                26 -> {
                    roomId = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFBFFFFFF.toInt()
                }

                27 -> {
                    warnState = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xF7FFFFFF.toInt()
                }

                28 -> {
                    hasAgreePrivacy = this.nullableBooleanAdapter.fromJson(reader)
                }

                29 -> {
                    bindOpenId = this.nullableIntAdapter.fromJson(reader)
                    // `bindOpenId` clears bit 29. Bit 28 belongs to `hasAgreePrivacy`, which
                    // clears none.
                    mask0 = mask0 and 0xDFFFFFFF.toInt()
                }
            }
        }
        // Required-field checks run only after the whole object is consumed, so a missing key is
        // reported after all other keys have been read.
        reader.endObject()

        // The constant keeps set exactly bits 0–7, 9, 16, 28, 30 and 31, which are the bits no
        // branch clears, so equality means every defaulted key was present. If "phone" is omitted,
        // bit 18 stays set: mask0 becomes 0xD00502FF and the reflective path is taken.
        if (mask0 == 0xD00102FF.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly

            @Suppress("UNCHECKED_CAST")
            return User(
                headimgurl = headimgurl ?: throw Util.missingProperty("headimgurl", "headimgurl",
                    reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                level = level,
                loginType = loginType ?: throw Util.missingProperty("loginType", "loginType",
                    reader),
                nickName = nickName ?: throw Util.missingProperty("nickName", "nickName", reader),
                openId = openId ?: throw Util.missingProperty("openId", "openId", reader),
                sex = sex ?: throw Util.missingProperty("sex", "sex", reader),
                token = token,
                isBasicInfo = isBasicInfo,
                tokenValidTime = tokenValidTime,
                stage = stage,
                schoolId = schoolId,
                schoolName = schoolName,
                specialtyId = specialtyId,
                specialtyName = specialtyName,
                `class` = className,
                labels = labels,
                isSchoolInfo = isSchoolInfo,
                phone = phone,
                signature = signature,
                preview = preview,
                credit = credit,
                diamond = diamond,
                vipState = vipState,
                vipLevel = vipLevel,
                vipExpiration = vipExpiration,
                roomId = roomId,
                warnState = warnState,
                hasAgreePrivacy = hasAgreePrivacy,
                bindOpenId = bindOpenId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            return (this.constructorRef ?: User::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
                String::class.java, Int::class.javaObjectType, Long::class.javaObjectType,
                String::class.java, Long::class.javaObjectType, String::class.java,
                String::class.java, List::class.java, Boolean::class.javaObjectType,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                String::class.java, String::class.java, Int::class.javaObjectType,
                Int::class.javaObjectType, Boolean::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The lookup runs only while `constructorRef` is null, and later calls reuse the
                // cached constructor.
                this.constructorRef = it
            }).newInstance(
                headimgurl ?: throw Util.missingProperty("headimgurl", "headimgurl", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                level,
                loginType ?: throw Util.missingProperty("loginType", "loginType", reader),
                nickName ?: throw Util.missingProperty("nickName", "nickName", reader),
                openId ?: throw Util.missingProperty("openId", "openId", reader),
                sex ?: throw Util.missingProperty("sex", "sex", reader),
                token,
                isBasicInfo,
                tokenValidTime,
                stage,
                schoolId,
                schoolName,
                specialtyId,
                specialtyName,
                className,
                labels,
                isSchoolInfo,
                phone,
                signature,
                preview,
                credit,
                diamond,
                vipState,
                vipLevel,
                vipExpiration,
                roomId,
                warnState,
                hasAgreePrivacy,
                bindOpenId,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all 30 keys in the options order, each through the same delegate adapter `fromJson`
     * uses, so the output keys match what `fromJson` reads.
     */
    override fun toJson(writer: JsonWriter, value_: User?) {
        // A null `User` is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("headimgurl")
        this.stringAdapter.toJson(writer, value_.headimgurl)
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("level")
        this.nullableIntAdapter.toJson(writer, value_.level)
        writer.name("loginType")
        this.intAdapter.toJson(writer, value_.loginType)
        writer.name("nickName")
        this.stringAdapter.toJson(writer, value_.nickName)
        writer.name("openId")
        this.stringAdapter.toJson(writer, value_.openId)
        writer.name("sex")
        this.intAdapter.toJson(writer, value_.sex)
        writer.name("token")
        this.nullableStringAdapter.toJson(writer, value_.token)
        writer.name("isBasicInfo")
        this.booleanAdapter.toJson(writer, value_.isBasicInfo)
        writer.name("tokenValidTime")
        this.nullableStringAdapter.toJson(writer, value_.tokenValidTime)
        writer.name("stage")
        this.nullableIntAdapter.toJson(writer, value_.stage)
        writer.name("schoolId")
        this.nullableLongAdapter.toJson(writer, value_.schoolId)
        writer.name("schoolName")
        this.nullableStringAdapter.toJson(writer, value_.schoolName)
        writer.name("specialtyId")
        this.nullableLongAdapter.toJson(writer, value_.specialtyId)
        writer.name("specialtyName")
        this.nullableStringAdapter.toJson(writer, value_.specialtyName)
        // Written under "class" so that a round trip lands back in `className` in `fromJson`.
        writer.name("class")
        this.nullableStringAdapter.toJson(writer, value_.`class`)
        writer.name("labels")
        // The cast lets the `MutableList<Label>` adapter accept the property for writing.
        this.nullableMutableListOfLabelAdapter.toJson(writer, value_.labels as MutableList<Label>?)
        writer.name("isSchoolInfo")
        this.nullableBooleanAdapter.toJson(writer, value_.isSchoolInfo)
        writer.name("phone")
        this.nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("signature")
        this.nullableStringAdapter.toJson(writer, value_.signature)
        writer.name("preview")
        this.nullableStringAdapter.toJson(writer, value_.preview)
        writer.name("credit")
        this.nullableIntAdapter.toJson(writer, value_.credit)
        writer.name("diamond")
        this.nullableIntAdapter.toJson(writer, value_.diamond)
        writer.name("vipState")
        this.nullableIntAdapter.toJson(writer, value_.vipState)
        writer.name("vipLevel")
        this.nullableStringAdapter.toJson(writer, value_.vipLevel)
        writer.name("vipExpiration")
        this.nullableStringAdapter.toJson(writer, value_.vipExpiration)
        writer.name("roomId")
        this.nullableIntAdapter.toJson(writer, value_.roomId)
        writer.name("warnState")
        this.nullableIntAdapter.toJson(writer, value_.warnState)
        writer.name("hasAgreePrivacy")
        this.nullableBooleanAdapter.toJson(writer, value_.hasAgreePrivacy)
        writer.name("bindOpenId")
        this.nullableIntAdapter.toJson(writer, value_.bindOpenId)
        writer.endObject()
    }
}
