/*
 * Maps JSON objects to UserInfoResp and back with Moshi, giving each of the 27 property names a
 * fixed position in the options table. fromJson reads the object's fields in any order into local
 * variables, delegating each value to one of the cached per-type adapters, then builds the result
 * through the direct constructor or a cached reflective one, depending on the presence mask.
 * toJson writes every property in a fixed order through the same adapters. The only state shared
 * between calls is the lazily cached constructor; the adapters are built once at construction time
 * from the supplied Moshi.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * ```kotlin
 * class UserInfoResp(
 *     val clockDays: Int?,
 *     val displayClock: Boolean?,
 *     val displayNote: Boolean?,
 *     val displaySelfStudy: Boolean?,
 *     val displayPraisedPost: Boolean?,
 *     val publicNote: Boolean?,
 *     val displayWish: Boolean?,
 *     val displaySelfStudyContent: Boolean?,
 *     val headimgurl: String?,
 *     val nickname: String?,
 *     val roomData: SpecialRoomData?,
 *     val schoolName: String?,
 *     val selfStudyDays: Int,
 *     val selfStudySeconds: Int,
 *     val selfStudyPaiNum: Int?,
 *     val signature: String?,
 *     val preview: String?,
 *     val stage: Int,
 *     val isVip: Boolean?,
 *     val studyState: StudyState?,
 *     val username: String?,
 *     val isFriend: Boolean?,
 *     val onlyFriendChat: Boolean?,
 *     val friendQuestions: MutableList<String>?,
 *     val labels: MutableList<Label>?,
 *     val level : Int?,
 *     val lvText : String?,
 * )
 * ```
 */
class UserInfoRespJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfoResp>() {
    /**
     * Each name's position is the index selectName returns, so the when branches in fromJson
     * depend on this exact order; inserting or reordering a name shifts every later index and
     * would route values into the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "clockDays",
        "displayClock",
        "displayNote",
        "displaySelfStudy",
        "displayPraisedPost",
        "publicNote",
        "displayWish",
        "displaySelfStudyContent",
        "headimgurl",
        "nickname",
        "roomData",
        "schoolName",
        "selfStudyDays",
        "selfStudySeconds",
        "selfStudyPaiNum",
        "signature",
        "preview",
        "stage",
        "isVip",
        "studyState",
        "username",
        "isFriend",
        "onlyFriendChat",
        "friendQuestions",
        "labels",
        "level",
        "lvText"
    )

    /**
     * Boxed Int type, so a JSON null reads as null; one instance serves clockDays, selfStudyPaiNum
     * and level.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "clockDays"
    )

    /**
     * Shared by all ten nullable Boolean properties, reading a JSON null as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "displayClock"
    )

    /**
     * Shared by every nullable String property: headimgurl, nickname, schoolName, signature,
     * preview, username and lvText.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "headimgurl"
    )

    private val nullableSpecialRoomDataAdapter: JsonAdapter<SpecialRoomData?> = moshi.adapter(
        SpecialRoomData::class.java,
        emptySet(), "roomData"
    )

    /**
     * Primitive Int type, used only for the required selfStudyDays, selfStudySeconds and stage;
     * fromJson adds its own null check on each of these reads.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "selfStudyDays"
    )

    private val nullableStudyStateAdapter: JsonAdapter<StudyState?> = moshi.adapter(
        StudyState::class.java,
        emptySet(), "studyState"
    )

    /**
     * Built from a parameterized List<String> type, so Moshi resolves an adapter for the element
     * type rather than a raw list.
     */
    private val nullableMutableListOfStringAdapter: JsonAdapter<MutableList<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java
            ),
            emptySet(),
            "friendQuestions"
        )

    private val nullableMutableListOfLabelAdapter: JsonAdapter<MutableList<Label>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                Label::class.java
            ),
            emptySet(),
            "labels"
        )

    /**
     * Caches the reflective defaults constructor after the first lookup in fromJson; concurrent
     * first calls may each perform the lookup, and whichever write lands last is kept, since every
     * lookup finds the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserInfoResp>? = null

    /**
     * The capacity of 34 matches the result exactly: 20 characters for the prefix word, 1 for each
     * parenthesis and 12 for the class name.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("UserInfoResp").append(')')
    }

    /**
     * Reads one JSON object and throws if a required Int is absent or null; fields the options
     * table does not list are skipped, and a repeated name overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): UserInfoResp {
        // Every local starts as null so that absence can be told apart from a read value,
        // including the required Ints, which are only non-null once read.
        var clockDays: Int? = null
        var displayClock: Boolean? = null
        var displayNote: Boolean? = null
        var displaySelfStudy: Boolean? = null
        var displayPraisedPost: Boolean? = null
        var publicNote: Boolean? = null
        var displayWish: Boolean? = null
        var displaySelfStudyContent: Boolean? = null
        var headimgurl: String? = null
        var nickname: String? = null
        var roomData: SpecialRoomData? = null
        var schoolName: String? = null
        var selfStudyDays: Int? = null
        var selfStudySeconds: Int? = null
        var selfStudyPaiNum: Int? = null
        var signature: String? = null
        var preview: String? = null
        var stage: Int? = null
        var isVip: Boolean? = null
        var studyState: StudyState? = null
        var username: String? = null
        var isFriend: Boolean? = null
        var onlyFriendChat: Boolean? = null
        var friendQuestions: MutableList<String>? = null
        var labels: MutableList<Label>? = null
        var level: Int? = null
        var lvText: String? = null
        // Presence mask in which a set bit means that constructor parameter was not read; only bit
        // 0, for clockDays, is ever cleared, so it stays -1 unless clockDays appears.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next name against the options table and returns its index, or
            // -1 for a name not in the table.
            when (reader.selectName(options)) {
                0 -> {
                    // Clearing the bit even when the JSON value is null records that clockDays was
                    // present, so an explicit null reaches the constructor rather than the
                    // default.
                    clockDays = nullableIntAdapter.fromJson(reader)
                    // Clear bit 0: clockDays was present
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> displayClock = nullableBooleanAdapter.fromJson(reader)

                2 -> displayNote = nullableBooleanAdapter.fromJson(reader)

                3 -> displaySelfStudy = nullableBooleanAdapter.fromJson(reader)

                4 -> displayPraisedPost = nullableBooleanAdapter.fromJson(reader)

                5 -> publicNote = nullableBooleanAdapter.fromJson(reader)

                6 -> displayWish = nullableBooleanAdapter.fromJson(reader)

                7 -> displaySelfStudyContent = nullableBooleanAdapter.fromJson(reader)

                8 -> headimgurl = nullableStringAdapter.fromJson(reader)

                9 -> nickname = nullableStringAdapter.fromJson(reader)

                10 -> roomData = nullableSpecialRoomDataAdapter.fromJson(reader)

                11 -> schoolName = nullableStringAdapter.fromJson(reader)

                12 -> {
                    // A JSON null for a required Int ends parsing here with an error naming the
                    // property, instead of leaving the local null.
                    selfStudyDays = intAdapter.fromJson(reader)
                                            ?: throw Util.unexpectedNull("selfStudyDays", "selfStudyDays", reader)
                }

                13 -> {
                    selfStudySeconds = intAdapter.fromJson(reader)
                                               ?: throw Util.unexpectedNull("selfStudySeconds", "selfStudySeconds", reader)
                }

                14 -> selfStudyPaiNum = nullableIntAdapter.fromJson(reader)

                15 -> signature = nullableStringAdapter.fromJson(reader)

                16 -> preview = nullableStringAdapter.fromJson(reader)

                // Same required-Int rule as selfStudyDays and selfStudySeconds; an absent stage is
                // caught later, at construction.
                17 -> {
                    stage = intAdapter.fromJson(reader)
                                  ?: throw Util.unexpectedNull("stage", "stage", reader)
                }

                18 -> isVip = nullableBooleanAdapter.fromJson(reader)

                19 -> studyState = nullableStudyStateAdapter.fromJson(reader)

                20 -> username = nullableStringAdapter.fromJson(reader)

                21 -> isFriend = nullableBooleanAdapter.fromJson(reader)

                22 -> onlyFriendChat = nullableBooleanAdapter.fromJson(reader)

                23 -> friendQuestions = nullableMutableListOfStringAdapter.fromJson(reader)

                24 -> labels = nullableMutableListOfLabelAdapter.fromJson(reader)

                25 -> level = nullableIntAdapter.fromJson(reader)

                26 -> lvText = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, or the next loop pass would
                    // read this value as a name.
                    reader.skipValue()
                }
            }
        }
        // Must follow the loop so the reader is positioned after the object before the result is
        // built.
        reader.endObject()
        // Example: for {"clockDays":3,"selfStudyDays":1,"selfStudySeconds":60,"stage":2} the mask
        // becomes -1 and 0xFFFFFFFE, which is 0xFFFFFFFE, so this branch calls the constructor
        // directly; each missingProperty check runs as its argument is evaluated.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            // All parameters with reflection default values are present.
            return UserInfoResp(
                clockDays = clockDays,
                displayClock = displayClock,
                displayNote = displayNote,
                displaySelfStudy = displaySelfStudy,
                displayPraisedPost = displayPraisedPost,
                publicNote = publicNote,
                displayWish = displayWish,
                displaySelfStudyContent = displaySelfStudyContent,
                headimgurl = headimgurl,
                nickname = nickname,
                roomData = roomData,
                schoolName = schoolName,
                selfStudyDays = selfStudyDays ?: throw Util.missingProperty(
                    "selfStudyDays", "selfStudyDays", reader
                ),
                selfStudySeconds = selfStudySeconds ?: throw Util.missingProperty(
                    "selfStudySeconds", "selfStudySeconds", reader
                ),
                selfStudyPaiNum = selfStudyPaiNum,
                signature = signature,
                preview = preview,
                stage = stage ?: throw Util.missingProperty("stage", "stage", reader),
                isVip = isVip,
                studyState = studyState,
                username = username,
                isFriend = isFriend,
                onlyFriendChat = onlyFriendChat,
                friendQuestions = friendQuestions,
                labels = labels,
                level = level,
                lvText = lvText
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<UserInfoResp> = this.constructorRef
                    ?: UserInfoResp::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        SpecialRoomData::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Boolean::class.javaObjectType,
                        StudyState::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        MutableList::class.java,
                        MutableList::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java
                    ).also { this.constructorRef = it }
            // Without clockDays the mask is still -1 and this path runs: the mask and a null
            // marker are added after the 27 property values, in the parameter order given to
            // getDeclaredConstructor, and that order must match the argument order here.
            return localConstructor.newInstance(
                clockDays,
                displayClock,
                displayNote,
                displaySelfStudy,
                displayPraisedPost,
                publicNote,
                displayWish,
                displaySelfStudyContent,
                headimgurl,
                nickname,
                roomData,
                schoolName,
                selfStudyDays ?: throw Util.missingProperty(
                    "selfStudyDays", "selfStudyDays", reader
                ),
                selfStudySeconds ?: throw Util.missingProperty(
                    "selfStudySeconds", "selfStudySeconds", reader
                ),
                selfStudyPaiNum,
                signature,
                preview,
                stage ?: throw Util.missingProperty("stage", "stage", reader),
                isVip,
                studyState,
                username,
                isFriend,
                onlyFriendChat,
                friendQuestions,
                labels,
                level,
                lvText,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Emits every property as a name and value pair in a fixed order; whether a null value still
     * appears as a pair depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: UserInfoResp?) {
        // A null root value is rejected because this adapter always writes an object; the message
        // points to nullSafe() for callers that need to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // beginObject and endObject bracket all the pairs, and each name call must be followed by
        // exactly one value write before the next name.
        writer.beginObject()
        writer.name("clockDays")
        nullableIntAdapter.toJson(writer, value_.clockDays)
        writer.name("displayClock")
        nullableBooleanAdapter.toJson(writer, value_.displayClock)
        writer.name("displayNote")
        nullableBooleanAdapter.toJson(writer, value_.displayNote)
        writer.name("displaySelfStudy")
        nullableBooleanAdapter.toJson(writer, value_.displaySelfStudy)
        writer.name("displayPraisedPost")
        nullableBooleanAdapter.toJson(writer, value_.displayPraisedPost)
        writer.name("publicNote")
        nullableBooleanAdapter.toJson(writer, value_.publicNote)
        writer.name("displayWish")
        nullableBooleanAdapter.toJson(writer, value_.displayWish)
        writer.name("displaySelfStudyContent")
        nullableBooleanAdapter.toJson(writer, value_.displaySelfStudyContent)
        writer.name("headimgurl")
        nullableStringAdapter.toJson(writer, value_.headimgurl)
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value_.nickname)
        writer.name("roomData")
        nullableSpecialRoomDataAdapter.toJson(writer, value_.roomData)
        writer.name("schoolName")
        nullableStringAdapter.toJson(writer, value_.schoolName)
        writer.name("selfStudyDays")
        // The required Int properties go through the primitive adapter, matching how fromJson
        // reads them.
        intAdapter.toJson(writer, value_.selfStudyDays)
        writer.name("selfStudySeconds")
        intAdapter.toJson(writer, value_.selfStudySeconds)
        writer.name("selfStudyPaiNum")
        nullableIntAdapter.toJson(writer, value_.selfStudyPaiNum)
        writer.name("signature")
        nullableStringAdapter.toJson(writer, value_.signature)
        writer.name("preview")
        nullableStringAdapter.toJson(writer, value_.preview)
        writer.name("stage")
        intAdapter.toJson(writer, value_.stage)
        writer.name("isVip")
        nullableBooleanAdapter.toJson(writer, value_.isVip)
        writer.name("studyState")
        nullableStudyStateAdapter.toJson(writer, value_.studyState)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value_.username)
        writer.name("isFriend")
        nullableBooleanAdapter.toJson(writer, value_.isFriend)
        writer.name("onlyFriendChat")
        nullableBooleanAdapter.toJson(writer, value_.onlyFriendChat)
        writer.name("friendQuestions")
        // The list is written as a JSON array through the element-aware adapter; a null list goes
        // out as null.
        nullableMutableListOfStringAdapter.toJson(writer, value_.friendQuestions as MutableList<String>?)
        writer.name("labels")
        nullableMutableListOfLabelAdapter.toJson(writer, value_.labels as MutableList<Label>?)
        writer.name("level")
        nullableIntAdapter.toJson(writer, value_.level)
        writer.name("lvText")
        nullableStringAdapter.toJson(writer, value_.lvText)
        // Closes the object opened at the start, after the last pair, lvText.
        writer.endObject()
    }
}
