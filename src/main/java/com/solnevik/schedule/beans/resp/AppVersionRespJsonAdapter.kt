/*
 * Converts AppVersionResp to and from a JSON object using Moshi. fromJson matches each key to an
 * index in options, keeps the values in nullable locals, and builds the object only after the
 * whole JSON object is read. toJson writes all seven fields back in a fixed order. One shared
 * adapter reads and writes the string values and another does the booleans.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AppVersionRespJsonAdapter(moshi: Moshi) :
  JsonAdapter<AppVersionResp>() {
  /**
   * Indices 0 to 6 here must line up with the when branches in fromJson. For example, "isOpen"
   * selects 4, so reordering these names would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("av", "cid", "description",
      "forcedUpdate", "isOpen", "title", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "av")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "forcedUpdate")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AppVersionResp").append(')') 
  }

  /**
   * A key given as JSON null fails at once through unexpectedNull. A key that never appears fails
   * after endObject through missingProperty. A repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): AppVersionResp {
    var av: String? = null
    var cid: String? = null
    var description: String? = null
    var forcedUpdate: Boolean? = null
    var isOpen: Boolean? = null
    var title: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> av = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("av", "av", reader)
        1 -> cid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cid", "cid",
            reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        3 -> forcedUpdate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forcedUpdate", "forcedUpdate", reader)
        4 -> isOpen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOpen",
            "isOpen", reader)
        5 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        6 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well, or the next selectName would start on it.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so with both av and url absent the error names av.
    return AppVersionResp(
        av = av ?: throw Util.missingProperty("av", "av", reader),
        cid = cid ?: throw Util.missingProperty("cid", "cid", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        forcedUpdate = forcedUpdate ?: throw Util.missingProperty("forcedUpdate", "forcedUpdate", reader),
        isOpen = isOpen ?: throw Util.missingProperty("isOpen", "isOpen", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AppVersionResp?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Field order here matches options, but reading does not depend on key order.
    writer.beginObject()
    writer.name("av")
    stringAdapter.toJson(writer, value_.av)
    writer.name("cid")
    stringAdapter.toJson(writer, value_.cid)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("forcedUpdate")
    booleanAdapter.toJson(writer, value_.forcedUpdate)
    writer.name("isOpen")
    booleanAdapter.toJson(writer, value_.isOpen)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
