/*
 * Moshi adapter that converts BaseListResp<T> objects to and from a JSON object with the keys
 * "data", "msg" and "status". On reading, selectName maps each key to an index in the options
 * table, and unknown keys are skipped. A no-argument BaseListResp is then built, and only the keys
 * that appeared override its defaults. On writing, all three keys are always emitted, and a null
 * value throws instead of writing JSON null.
 */
package com.solnevik.schedule.beans.resp

import java.lang.reflect.Type
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BaseListRespJsonAdapter<T> constructor(moshi: Moshi, types: Array<Type>) : JsonAdapter<BaseListResp<T>>() { 
  init {
    // Exactly one Type must be passed, because types[0] becomes the element type of the List
    // adapter for "data".
    require(types.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  /**
   * The order of these names fixes the indices 0, 1 and 2 that the when branches in fromJson match
   * on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "msg", "status")

  private val nullableListOfTNullableAnyAdapter: JsonAdapter<List<T>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(),
      "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "msg")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "status")

  override fun toString(): String = StringBuilder(34)
      .append("GeneratedJsonAdapter(").append("BaseListResp").append(')')
      .toString()

  override fun fromJson(reader: JsonReader): BaseListResp<T> {
    var data_: List<T>? = null
    var msg_: String? = null
    var status_: Int? = null
    var msg_set: Boolean = false
    var data_set: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data_ = nullableListOfTNullableAnyAdapter.fromJson(reader)
          data_set = true
        }
        1 -> {
          msg_ = nullableStringAdapter.fromJson(reader)
          msg_set = true
        }
        2 -> {
          // An explicit JSON null for status throws instead of keeping the default.
          status_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = BaseListResp<T>(
    )
    // The set flags tell an absent key from an explicit null: {"data":null} stores null, while a
    // missing "data" key keeps the constructor default.
    result.data = if (data_set) data_ else result.data
    result.msg = if (msg_set) msg_ else result.msg
    // No flag is needed here, since a read status is never null; a missing key keeps
    // result.status.
    result.status = status_ ?: result.status
    return result
  }

  override fun toJson(writer: JsonWriter, value_: BaseListResp<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableListOfTNullableAnyAdapter.toJson(writer, value_.data)
    writer.name("msg")
    nullableStringAdapter.toJson(writer, value_.msg)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
