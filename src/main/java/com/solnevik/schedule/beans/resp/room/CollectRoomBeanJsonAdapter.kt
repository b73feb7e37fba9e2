/*
 * Moshi adapter that turns a JSON object into a CollectRoomBean and back. fromJson reads keys in
 * any order through selectName and records which ones appeared in a bitmask. It then builds the
 * bean either with the primary constructor or with the Kotlin defaults constructor, which it finds
 * by reflection and caches. toJson writes the eight fields in a fixed order.
 */
package com.solnevik.schedule.beans.resp.room

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CollectRoomBeanJsonAdapter(moshi: Moshi) : JsonAdapter<CollectRoomBean>() {
  /**
   * selectName returns the index of the matched name in this list, so this order must match the
   * when branches in fromJson; unmatched names give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "floorId",
      "floorName", "id", "maxSeat", "roomId", "roomName", "useSeat")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  /**
   * javaObjectType selects the boxed Integer adapter, so a JSON null maps to a null Int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "floorId")

  /**
   * Cached after the first reflective lookup; concurrent first calls may each look it up and store
   * an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<CollectRoomBean>? = null

  /**
   * Capacity 37 is the exact length: 21 for the prefix, 15 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("CollectRoomBean").append(')') }

  override fun fromJson(reader: JsonReader): CollectRoomBean {
    var code: String? = null
    var floorId: Int? = null
    var floorName: String? = null
    var id: Int? = null
    var maxSeat: Int? = null
    var roomId: Int? = null
    var roomName: String? = null
    var useSeat: Int? = null
    // All bits start set; reading field n clears bit n even when its JSON value is null, so a bit
    // still set means that key was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          floorId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          floorName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          maxSeat = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          roomId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          roomName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          useSeat = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All low eight bits clear means every key was present, so no defaults are needed; e.g. a body
    // with only code and roomId leaves 0xffffffde and takes the reflective path.
    if (mask0 == 0xffffff00.toInt()) {
      return CollectRoomBean(
          code = code,
          floorId = floorId,
          floorName = floorName,
          id = id,
          maxSeat = maxSeat,
          roomId = roomId,
          roomName = roomName,
          useSeat = useSeat
      )
    } else {
      // The synthetic constructor takes the eight values plus the mask and a marker; parameters
      // whose mask bit is set get their declared default, which is null for every field here.
      val localConstructor = this.constructorRef ?:
          CollectRoomBean::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                  Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                  Int::class.javaObjectType, Int::class.javaPrimitiveType,
                  DefaultConstructorMarker::class.java).also{ this.constructorRef = it }
      return localConstructor.newInstance(
          code,
          floorId,
          floorName,
          id,
          maxSeat,
          roomId,
          roomName,
          useSeat,
          mask0,
          null
      )
    }
  }

  /**
   * Every field name is written; whether null values appear depends on the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value_: CollectRoomBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("floorId")
    nullableIntAdapter.toJson(writer, value_.floorId)
    writer.name("floorName")
    nullableStringAdapter.toJson(writer, value_.floorName)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("maxSeat")
    nullableIntAdapter.toJson(writer, value_.maxSeat)
    writer.name("roomId")
    nullableIntAdapter.toJson(writer, value_.roomId)
    writer.name("roomName")
    nullableStringAdapter.toJson(writer, value_.roomName)
    writer.name("useSeat")
    nullableIntAdapter.toJson(writer, value_.useSeat)
    writer.endObject()
  }
}
