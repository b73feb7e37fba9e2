/*
 * Converts RespStatus to and from JSON with Moshi, where all three fields are nullable. Unlike a
 * strict adapter, a missing key or a JSON null just leaves that field null, and unknown keys are
 * skipped.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RespStatusJsonAdapter(moshi: Moshi) : JsonAdapter<RespStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "msg", "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "status")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "msg")

  /**
   * data is read through the Any adapter, so its Kotlin type follows the JSON shape, for example a
   * Map for an object or a List for an array.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "data")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("RespStatus").append(')') }

  override fun fromJson(reader: JsonReader): RespStatus {
    var status: Int? = null
    var msg: String? = null
    var data: Any? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = nullableIntAdapter.fromJson(reader)
        1 -> msg = nullableStringAdapter.fromJson(reader)
        2 -> data = nullableAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RespStatus(
        status = status,
        msg = msg,
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: RespStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableIntAdapter.toJson(writer, value_.status)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value_.msg)
    writer.name("data")
    // Null fields are passed on to the nullable adapters; whether the key then appears as null or
    // is dropped depends on the writer's serializeNulls setting.
    nullableAnyAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
