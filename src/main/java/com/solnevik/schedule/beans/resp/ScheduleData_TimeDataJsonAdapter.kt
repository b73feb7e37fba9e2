/*
 * Converts ScheduleData.TimeData to and from JSON through Moshi, using an int delegate for
 * classSort and one string delegate for both times. All three fields are required and have no
 * defaults, so the object is built directly with no mask or reflection.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScheduleData_TimeDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScheduleData.TimeData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("classSort", "startTime",
      "endTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "classSort")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "startTime")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ScheduleData.TimeData").append(')') }

  override fun fromJson(reader: JsonReader): ScheduleData.TimeData {
    var classSort: Int? = null
    var startTime: String? = null
    var endTime: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices 0 to 2 follow the order of the options table; -1 means a name outside it, and both
      // that name and its value are skipped.
      when (reader.selectName(options)) {
        0 -> classSort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classSort",
            "classSort", reader)
        1 -> startTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
            "startTime", reader)
        2 -> endTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
            "endTime", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence of each field is checked only here, after the whole object is consumed; an explicit
    // null has already failed inside the loop.
    return ScheduleData.TimeData(
        classSort = classSort ?: throw Util.missingProperty("classSort", "classSort", reader),
        startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
        endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader)
    )
  }

  /**
   * Writes the three fields in table order; a null value is rejected rather than written, so
   * callers that need nulls must wrap the adapter.
   */
  override fun toJson(writer: JsonWriter, value_: ScheduleData.TimeData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("classSort")
    intAdapter.toJson(writer, value_.classSort)
    writer.name("startTime")
    stringAdapter.toJson(writer, value_.startTime)
    writer.name("endTime")
    stringAdapter.toJson(writer, value_.endTime)
    writer.endObject()
  }
}
