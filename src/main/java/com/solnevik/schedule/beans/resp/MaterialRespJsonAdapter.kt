/*
 * Converts MaterialResp to and from JSON objects with Moshi, decoding the list through an adapter
 * built for the parameterized type MutableList<MainData>. fromJson tracks only mainData in its
 * presence mask, because key has no declared default. A missing mainData sends construction
 * through a cached reflective default-arguments constructor, while toJson always writes both
 * names.
 */
package com.solnevik.schedule.beans.resp

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class MaterialRespJsonAdapter(moshi: Moshi) : JsonAdapter<MaterialResp>() {
  /**
   * Index 0 is key and index 1 is mainData; only index 1 maps to a mask bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "mainData")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "key")

  /**
   * Types.newParameterizedType builds MutableList<MainData>, so each element is decoded with the
   * adapter Moshi supplies for MainData.
   */
  private val mutableListOfMainDataAdapter: JsonAdapter<MutableList<MainData>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, MainData::class.java),
      emptySet(), "mainData")

  @Volatile
  private var constructorRef: Constructor<MaterialResp>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("MaterialResp").append(')') }

  override fun fromJson(reader: JsonReader): MaterialResp {
    var key: String? = null
    var mainData: MutableList<MainData>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // key has no declared default, so it clears no bit; when absent it stays null and is
        // passed as null.
        0 -> {
            // Nullable value is always set
            key = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
            // A JSON null here throws rather than falling back to the empty default list.
            mainData = mutableListOfMainDataAdapter.fromJson(reader)
            if (mainData == null) {
                throw Util.unexpectedNull("mainData", "mainData", reader)
            }
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 1 is ever cleared, so 0xfffffffd means mainData was read. Example: {"key":"a"}
    // leaves mask0 at -1, and the reflective constructor substitutes the empty default list; the
    // still-set bit 0 has no effect because key has no default.
    if (mask0 == 0xfffffffd.toInt()) {
      return MaterialResp(
        key = key,
        mainData = mainData!!
      )
    } else {
      @Suppress("UNCHECKED_CAST") var constructorRef = this.constructorRef
      if (constructorRef == null) {
        // Parameters are key, mainData, the int mask and the marker type, in that order.
        constructorRef = MaterialResp::class.java.getDeclaredConstructor(String::class.java,
            MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      }

      // The trailing null fills the marker slot.
      return constructorRef.newInstance(key, mainData, mask0, null)
    }
  }

  /**
   * Null values are rejected; callers that must write null need the nullSafe() wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: MaterialResp?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)

    writer.name("mainData")
    mutableListOfMainDataAdapter.toJson(writer, value_.mainData)

    writer.endObject()
  }
}
