/*
 * Converts SplashResp to and from JSON through Moshi, with one sub-adapter per value type, each
 * fetched once from the Moshi instance at construction. fromJson walks the object's keys, maps
 * each to a branch index through the options table and keeps each value in a local. It then builds
 * the object, throwing if a required field is absent. toJson writes all seven fields back in the
 * same fixed order.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NAME_SHADOWING", "DEPRECATION")
class SplashRespJsonAdapter(moshi: Moshi) : JsonAdapter<SplashResp>() {

  /**
   * Each name's position here is its branch number in fromJson's when, so reordering or inserting
   * names means renumbering those branches.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("endTime", "opBrightness", "opClarity", "opTextColor", "name", "id","openBg")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
    emptySet(), "endTime")

  /**
   * javaObjectType gives the boxed Float, so a JSON null can decode to null instead of failing as
   * a primitive would.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
    emptySet(), "opBrightness")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
    emptySet(), "opClarity")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
    emptySet(), "opTextColor")

  /**
   * This one instance serves name, id and openBg alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
    emptySet(), "name")


  override fun fromJson(reader: JsonReader): SplashResp {
    // Every local starts null so that, after the loop, a key that never appeared can be told apart
    // and reported.
    var endTime: Long? = null
    var opBrightness: Float? = null
    var opClarity: Int? = null
    var opTextColor: String? = null
    var name: String? = null
    var id: String? = null
    var openBg: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> { // Unknown name, skip it.
          // Both skips are needed so the reader moves past the unknown key and its whole value
          // before the next hasNext.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated key simply overwrites the earlier value.
          endTime = longAdapter.fromJson(reader)
          // An explicit JSON null for a required field fails here as unexpectedNull, while a key
          // that is absent fails later as missingProperty.
          if (endTime == null) {
            throw Util.unexpectedNull("endTime", "endTime",
              reader)
          }
        }
        1 -> {
          opBrightness = nullableFloatAdapter.fromJson(reader)
        }
        2 -> {
          opClarity = nullableIntAdapter.fromJson(reader)
        }
        3 -> {
          opTextColor = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name",
              reader)
          }
        }
        5 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id",
              reader)
          }
        }
        6 -> {
          openBg = stringAdapter.fromJson(reader)
          if (openBg == null) {
            throw Util.unexpectedNull("openBg", "openBg",
              reader)
          }
        }
      }
    }
    reader.endObject()
    // For example, {"name":"a","id":"b","openBg":"c"} has no endTime key, so construction throws
    // missingProperty for endTime even though the other fields parsed.
    return SplashResp(
      endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
      opBrightness = opBrightness,
      opClarity = opClarity,
      opTextColor = opTextColor,
      name = name ?: throw Util.missingProperty("name", "name", reader),
      id = id ?: throw Util.missingProperty("id", "id", reader),
      openBg = openBg ?: throw Util.missingProperty("openBg", "openBg", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: SplashResp?) {
    // Only non-null values are accepted, and callers writing possibly null values must use the
    // nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("endTime")
    longAdapter.toJson(writer, value_.endTime)
    writer.name("opBrightness")
    nullableFloatAdapter.toJson(writer, value_.opBrightness)
    writer.name("opClarity")
    nullableIntAdapter.toJson(writer, value_.opClarity)
    writer.name("opTextColor")
    nullableStringAdapter.toJson(writer, value_.opTextColor)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("openBg")
    stringAdapter.toJson(writer, value_.openBg)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("SplashResp").append(')')
  }
}
