/*
 * Converts HomeContentResp to and from JSON with Moshi. Every property is nullable, so fromJson
 * never rejects a missing or null key. It fills locals from whichever of the six known names
 * appear, skips any others, and builds the response after the object closes. toJson writes all six
 * names in table order.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeContentRespJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HomeContentResp>() {
  /**
   * selectName returns these indices, 0 for content through 5 for id, and they must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content", "nickname", "avatar",
      "praised", "praisedSelf", "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "content")

  /**
   * This boxed Int lookup is shared by praised and praisedSelf and lets a JSON null pass through
   * as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "praised")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("HomeContentResp").append(')')
    }

  override fun fromJson(reader: JsonReader): HomeContentResp {
    var content: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var praised: Int? = null
    var praisedSelf: Int? = null
    // A repeated key keeps its last value, and an absent key leaves its field null; for example,
    // {"id":"7"} yields a response with only id set.
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> content = nullableStringAdapter.fromJson(reader)
        1 -> nickname = nullableStringAdapter.fromJson(reader)
        2 -> avatar = nullableStringAdapter.fromJson(reader)
        3 -> praised = nullableIntAdapter.fromJson(reader)
        4 -> praisedSelf = nullableIntAdapter.fromJson(reader)
        5 -> id = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are consumed so the loop continues at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HomeContentResp(
        content = content,
        nickname = nickname,
        avatar = avatar,
        praised = praised,
        praisedSelf = praisedSelf,
        id = id
    )
  }

  /**
   * Null input throws; the adapter can write null only when it is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: HomeContentResp?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)
    writer.name("nickname")
    nullableStringAdapter.toJson(writer, value_.nickname)
    writer.name("avatar")
    nullableStringAdapter.toJson(writer, value_.avatar)
    writer.name("praised")
    nullableIntAdapter.toJson(writer, value_.praised)
    writer.name("praisedSelf")
    nullableIntAdapter.toJson(writer, value_.praisedSelf)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
