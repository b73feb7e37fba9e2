/*
 * Converts JSON objects to QueryInvitedInfoResp and back through Moshi, reading the fifteen known
 * keys into local variables and building the object only after the whole JSON object has been
 * read. Integer and string values go through two shared nullable delegate adapters, which are
 * fetched from the Moshi instance at construction. The last four keys map to constructor
 * parameters that have defaults. A bit mask records which of those four appeared, so missing ones
 * can take the class's defaults through a reflective constructor that is looked up once and
 * cached. Writing emits all fifteen keys in a fixed order.
 */
package com.solnevik.schedule.beans.resp.homeLink

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * One instance can serve any number of reads and writes; its only mutable state is the cached
 * constructor.
 */
public class QueryInvitedInfoRespJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QueryInvitedInfoResp>() {
    /**
     * Order matters: selectName returns an index into this list, and the when branches in fromJson
     * rely on those indices. Matching is case-sensitive, so "Nickname" (index 8) and "nickname"
     * (index 14) are separate keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("AUserId", "BUserId", "Code",
        "CreatedTime", "FloorCode", "FloorId", "FloorName", "Id", "Nickname", "RoomId", "UpdatedTime",
        "status", "userId", "headimgurl", "nickname")

    /**
     * Int::class.javaObjectType asks for the boxed Integer type, so a JSON null reads as null
     * instead of failing. This one adapter serves every Int? property, not just AUserId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "AUserId")

    /**
     * Shared by every String? property; a JSON null yields null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "Code")

    @Volatile
    private var constructorRef: Constructor<QueryInvitedInfoResp>? = null

    public override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("QueryInvitedInfoResp").append(')')
        }

    /**
     * Keys may arrive in any order. A repeated key overwrites its earlier value, and any of the
     * first eleven keys that is absent stays null.
     */
    public override fun fromJson(reader: JsonReader): QueryInvitedInfoResp {
        var AUserId: Int? = null
        var BUserId: Int? = null
        var Code: String? = null
        var CreatedTime: String? = null
        var FloorCode: String? = null
        var FloorId: Int? = null
        var FloorName: String? = null
        var Id: Int? = null
        var Nickname: String? = null
        var RoomId: Int? = null
        var UpdatedTime: String? = null
        var status: Int? = null
        var userId: Int? = null
        var headimgurl: String? = null
        var partnerName: String? = null
        // Bits cleared for the parameters with default values that were read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for a name not in the list.
            when (reader.selectName(options)) {
                0 -> {
                    // AUserId
                    AUserId = nullableIntAdapter.fromJson(reader)
                }

                1 -> {
                    // BUserId
                    BUserId = nullableIntAdapter.fromJson(reader)
                }

                2 -> {
                    // Code
                    Code = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    // CreatedTime
                    CreatedTime = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    // FloorCode
                    FloorCode = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    // FloorId
                    FloorId = nullableIntAdapter.fromJson(reader)
                }

                6 -> {
                    // FloorName
                    FloorName = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    // Id
                    Id = nullableIntAdapter.fromJson(reader)
                }

                8 -> {
                    // Nickname
                    Nickname = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    // RoomId
                    RoomId = nullableIntAdapter.fromJson(reader)
                }

                10 -> {
                    // UpdatedTime
                    UpdatedTime = nullableStringAdapter.fromJson(reader)
                }

                11 -> {
                    // status
                    status = nullableIntAdapter.fromJson(reader)
                    // Clearing bit 11 marks status as read even when the JSON value is null, so an
                    // explicit null is passed on rather than replaced by the default.
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    // userId
                    userId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    // headimgurl
                    headimgurl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                // The JSON key "nickname" fills partnerName and clears bit 14.
                14 -> {
                    // nickname
                    partnerName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values, including nested objects or arrays, are
                    // discarded rather than rejected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffff87ff is -1 with bits 11 through 14 cleared, so equality means all four defaulted
        // keys were read and the ordinary constructor can be called.
        if (mask0 == 0xffff87ff.toInt()) {
            // All parameters with default values are present
            return QueryInvitedInfoResp(
                        AUserId = AUserId,
                        BUserId = BUserId,
                        Code = Code,
                        CreatedTime = CreatedTime,
                        FloorCode = FloorCode,
                        FloorId = FloorId,
                        FloorName = FloorName,
                        Id = Id,
                        Nickname = Nickname,
                        RoomId = RoomId,
                        UpdatedTime = UpdatedTime,
                        status = status,
                        userId = userId,
                        headimgurl = headimgurl,
                        partnerName = partnerName
                    )
        } else {
            // Use the synthetic defaults constructor for the missing parameters
            val localConstructor: Constructor<QueryInvitedInfoResp> = this.constructorRef
                ?: QueryInvitedInfoResp::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, String::class.java,
                    Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The cached constructor takes the fifteen values plus the int mask and a marker; each
            // set bit tells it to use that parameter's default. Example: if only status and userId
            // were read, mask0 is 0xffffe7ff, and bits 13 and 14 remain set. The constructor
            // therefore ignores the nulls passed for headimgurl and partnerName and applies their
            // defaults.
            return localConstructor.newInstance(
                        AUserId,
                        BUserId,
                        Code,
                        CreatedTime,
                        FloorCode,
                        FloorId,
                        FloorName,
                        Id,
                        Nickname,
                        RoomId,
                        UpdatedTime,
                        status,
                        userId,
                        headimgurl,
                        partnerName,
                        mask0,
                        /* DefaultConstructorMarker */ null
                    )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: QueryInvitedInfoResp?) {
        // A null value is rejected here; wrapping the adapter with nullSafe() would write JSON
        // null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written whether null or not. A null is emitted as JSON null only when
        // the writer has serializeNulls enabled; otherwise the writer drops both the name and the
        // value.
        writer.beginObject()
        writer.name("AUserId")
        nullableIntAdapter.toJson(writer, value_.AUserId)
        writer.name("BUserId")
        nullableIntAdapter.toJson(writer, value_.BUserId)
        writer.name("Code")
        nullableStringAdapter.toJson(writer, value_.Code)
        writer.name("CreatedTime")
        nullableStringAdapter.toJson(writer, value_.CreatedTime)
        writer.name("FloorCode")
        nullableStringAdapter.toJson(writer, value_.FloorCode)
        writer.name("FloorId")
        nullableIntAdapter.toJson(writer, value_.FloorId)
        writer.name("FloorName")
        nullableStringAdapter.toJson(writer, value_.FloorName)
        writer.name("Id")
        nullableIntAdapter.toJson(writer, value_.Id)
        writer.name("Nickname")
        nullableStringAdapter.toJson(writer, value_.Nickname)
        writer.name("RoomId")
        nullableIntAdapter.toJson(writer, value_.RoomId)
        writer.name("UpdatedTime")
        nullableStringAdapter.toJson(writer, value_.UpdatedTime)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("userId")
        nullableIntAdapter.toJson(writer, value_.userId)
        writer.name("headimgurl")
        nullableStringAdapter.toJson(writer, value_.headimgurl)
        // partnerName goes out under "nickname", mirroring fromJson, so the output reads back into
        // the same fields.
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value_.partnerName)
        writer.endObject()
    }
}
