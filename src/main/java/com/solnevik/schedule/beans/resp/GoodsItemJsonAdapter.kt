/*
 * Converts GoodsItem to and from JSON objects with Moshi. fromJson reads keys in any order into
 * nullable locals, matching names through the options table, and builds the item only after the
 * object is closed. toJson writes all eight properties in a fixed order. Three delegate adapters,
 * created once per adapter instance, convert the values.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoodsItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GoodsItem>() {
  /**
   * selectName returns each name's index here, cid as 0 through z as 7 and -1 for anything else,
   * so this order must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cid", "height", "image",
      "width", "gid", "x", "y", "z")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "cid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "image")

  /**
   * Requesting the boxed Integer type lets a JSON null for gid be stored as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "gid")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("GoodsItem").append(')')
    }

  override fun fromJson(reader: JsonReader): GoodsItem {
    // A local stays null until its key is read, so null after the loop means the key was absent; a
    // repeated key overwrites the earlier value.
    var cid: Int? = null
    var height: Int? = null
    var image: String? = null
    var width: Int? = null
    var gid: Int? = null
    var x: Int? = null
    var y: Int? = null
    var z: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required field that is present but null throws at once, before the rest of the object
        // is read.
        0 -> cid = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cid", "cid", reader)
        1 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
            reader)
        2 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
        3 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)
        // gid alone may be null or missing; either way it ends up null.
        4 -> gid = nullableIntAdapter.fromJson(reader)
        5 -> x = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
        6 -> y = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
        7 -> z = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("z", "z", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its value are consumed so the reader lands on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are reported only after endObject; an object lacking "x" fails here
    // even if every other field parsed.
    return GoodsItem(
        cid = cid ?: throw Util.missingProperty("cid", "cid", reader),
        height = height ?: throw Util.missingProperty("height", "height", reader),
        image = image ?: throw Util.missingProperty("image", "image", reader),
        width = width ?: throw Util.missingProperty("width", "width", reader),
        gid = gid,
        x = x ?: throw Util.missingProperty("x", "x", reader),
        y = y ?: throw Util.missingProperty("y", "y", reader),
        z = z ?: throw Util.missingProperty("z", "z", reader)
    )
  }

  /**
   * Null input throws; every key, gid included, is written in the order of the options table.
   */
  override fun toJson(writer: JsonWriter, value_: GoodsItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cid")
    intAdapter.toJson(writer, value_.cid)
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("width")
    intAdapter.toJson(writer, value_.width)
    writer.name("gid")
    nullableIntAdapter.toJson(writer, value_.gid)
    writer.name("x")
    intAdapter.toJson(writer, value_.x)
    writer.name("y")
    intAdapter.toJson(writer, value_.y)
    writer.name("z")
    intAdapter.toJson(writer, value_.z)
    writer.endObject()
  }
}
