/*
 * Converts PopConfigData to and from JSON with Moshi. Reading fills one local per field by
 * matching each key against a fixed name table, then builds the object after the closing brace;
 * writing emits every field in the same order. Values go through nullable delegate adapters taken
 * from the Moshi instance at construction, one per value type. An absent key leaves its field null
 * rather than failing.
 */
package com.solnevik.schedule.beans.resp

import com.solnevik.schedule.beans.req.CreateOrderReqData

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PopConfigDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PopConfigData>() {
  /**
   * Names must stay in the order the when branches expect: selectName returns a position in this
   * list, so "width" at position 11 maps to branch 11.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code",
      "gif", "rpText", "destination", "height", "id", "picture", "text", "url", "useTitle",
      "vipShow", "width", "extra")

  /**
   * One String adapter serves all seven string fields, just as the Int and Boolean adapters below
   * serve three and two fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "height")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "useTitle")

  private val nullableCreateOrderReqDataAdapter: JsonAdapter<CreateOrderReqData?> =
      moshi.adapter(CreateOrderReqData::class.java, emptySet(), "extra")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PopConfigData").append(')')
  }

  /**
   * Expects the reader at the start of an object; any other value makes beginObject throw.
   */
  override fun fromJson(reader: JsonReader): PopConfigData {
    reader.beginObject()
    var code: String? = null
    var gif: String? = null
    var rpText: String? = null
    var destination: String? = null
    var height: Int? = null
    var id: Int? = null
    var picture: String? = null
    var text: String? = null
    var url: String? = null
    var useTitle: Boolean? = null
    var vipShow: Boolean? = null
    var width: Int? = null
    var extra: CreateOrderReqData? = null
    while (reader.hasNext()) {
      // A key repeated in the input is read again and its later value overwrites the earlier one;
      // an explicit null stores null just like an absent key.
      when (reader.selectName(options)) {
        0 -> code = nullableStringAdapter.fromJson(reader)
        1 -> gif = nullableStringAdapter.fromJson(reader)
        2 -> rpText = nullableStringAdapter.fromJson(reader)
        3 -> destination = nullableStringAdapter.fromJson(reader)
        4 -> height = nullableIntAdapter.fromJson(reader)
        5 -> id = nullableIntAdapter.fromJson(reader)
        6 -> picture = nullableStringAdapter.fromJson(reader)
        7 -> text = nullableStringAdapter.fromJson(reader)
        8 -> url = nullableStringAdapter.fromJson(reader)
        9 -> useTitle = nullableBooleanAdapter.fromJson(reader)
        10 -> vipShow = nullableBooleanAdapter.fromJson(reader)
        11 -> width = nullableIntAdapter.fromJson(reader)
        12 -> extra = nullableCreateOrderReqDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped as a whole, including any nested object or array, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, leaving the reader after this object for whatever encloses it.
    reader.endObject()
    // Every field not seen in the input is passed as null, so an input of {} yields an object of
    // all nulls.
    return PopConfigData(
        code = code,
        gif = gif,
        rpText = rpText,
        destination = destination,
        height = height,
        id = id,
        picture = picture,
        text = text,
        url = url,
        useTitle = useTitle,
        vipShow = vipShow,
        width = width,
        extra = extra
    )
  }

  override fun toJson(writer: JsonWriter, value: PopConfigData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written and null fields are handed to the delegates; whether a name with a
    // null value appears depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value.code)
    writer.name("gif")
    nullableStringAdapter.toJson(writer, value.gif)
    writer.name("rpText")
    nullableStringAdapter.toJson(writer, value.rpText)
    writer.name("destination")
    nullableStringAdapter.toJson(writer, value.destination)
    writer.name("height")
    nullableIntAdapter.toJson(writer, value.height)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("picture")
    nullableStringAdapter.toJson(writer, value.picture)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("useTitle")
    nullableBooleanAdapter.toJson(writer, value.useTitle)
    writer.name("vipShow")
    nullableBooleanAdapter.toJson(writer, value.vipShow)
    writer.name("width")
    nullableIntAdapter.toJson(writer, value.width)
    writer.name("extra")
    // The order payload is delegated whole to the adapter Moshi supplies for CreateOrderReqData.
    nullableCreateOrderReqDataAdapter.toJson(writer, value.extra)
    writer.endObject()
  }
}
