/*
 * Converts UpdateCurriculumTimeBody.TimeData to and from JSON objects with Moshi. fromJson matches
 * keys against options, reads classSort as an Int and both times as Strings, skips unknown keys,
 * and throws on an explicit null. No property has a default, so the constructor is called
 * directly, and any missing key throws once the object has been closed.
 */
package com.solnevik.schedule.beans.req

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateCurriculumTimeBody_TimeDataJsonAdapter(moshi: Moshi) :
      JsonAdapter<UpdateCurriculumTimeBody.TimeData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("classSort",
      "startTime",
      "endTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "classSort")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "startTime")

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("UpdateCurriculumTimeBody.TimeData").append(')')
    }

  public override fun fromJson(reader: JsonReader): UpdateCurriculumTimeBody.TimeData {
    // Null means the key has not been seen yet; a repeated key overwrites the earlier value.
    var classSort: Int? = null
    var startTime: String? = null
    var endTime: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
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
    // Presence checks run in declaration order, so with several keys missing the error names
    // classSort before startTime or endTime.
    return UpdateCurriculumTimeBody.TimeData(
        classSort = classSort ?: throw Util.missingProperty("classSort", "classSort", reader),
        startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
        endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateCurriculumTimeBody.TimeData?):
      Unit {
    // Rejects a null value; the body then writes classSort, startTime and endTime in that order.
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
