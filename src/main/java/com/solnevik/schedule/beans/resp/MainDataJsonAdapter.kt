/*
 * Converts MainData to and from a JSON object. fromJson walks the object's keys, matching each
 * against a fixed name table and handing its value to a type-specific adapter built once in the
 * constructor. It skips unknown keys, then builds MainData, throwing if a required property was
 * null or absent. toJson writes all eight properties in a fixed order.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MainDataJsonAdapter(moshi: Moshi) : JsonAdapter<MainData>() {

  /**
   * The position of each name here is the index fromJson's when branches on, so reordering this
   * list would send values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("coverPicture", "createTime",
      "id", "selected", "lastModificationTime", "materialData", "name", "sort")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "coverPicture")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "createTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "selected")

  /**
   * The parameterized MutableList<MaterialData> type makes Moshi decode and encode each element
   * with MaterialData's own adapter.
   */
  private val mutableListOfMaterialDataAdapter: JsonAdapter<MutableList<MaterialData>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, MaterialData::class.java),
      emptySet(), "materialData")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("MainData").append(')') }

  
  override fun fromJson(reader: JsonReader): MainData {
    reader.beginObject()
    var coverPicture: String? = null
    var createTime: String? = null
    var id: Int? = null
    // These start at the constructor defaults, so a missing "selected" key gives false, while an
    // explicit "selected": null gives null because the branch for index 3 assigns without a null
    // check.
    var selected: Boolean? = false
    var lastModificationTime: String? = null
    // Starting with an empty list means a missing "materialData" key never reaches
    // missingProperty, whereas "materialData": null throws unexpectedNull.
    var materialData: MutableList<MaterialData>? = mutableListOf()
    var name: String? = null
    var sort: Int? = null

    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key not in the list; a repeated
      // key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> coverPicture = nullableStringAdapter.fromJson(reader)
        1 -> createTime = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("createTime", "createTime", reader)
        2 -> id = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        3 -> selected = nullableBooleanAdapter.fromJson(reader)
        4 -> lastModificationTime = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("lastModificationTime", "lastModificationTime", reader)
        5 -> materialData = mutableListOfMaterialDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("materialData", "materialData", reader)
        6 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        7 -> sort = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sort", "sort", reader)
        -1 -> {
          // For an input such as {"extra": 1}, both the name and its value must be consumed to
          // keep the reader positioned at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required local still null here means its key never appeared, and the matching
    // missingProperty error is thrown.
    return MainData(
        coverPicture = coverPicture,
        createTime = createTime ?: throw Util.missingProperty("createTime", "createTime", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        selected = selected,
        lastModificationTime = lastModificationTime ?: throw
            Util.missingProperty("lastModificationTime", "lastModificationTime", reader),
        materialData = materialData ?: throw Util.missingProperty("materialData", "materialData",
            reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        sort = sort ?: throw Util.missingProperty("sort", "sort", reader)
    )
  }

  
  override fun toJson(writer: JsonWriter, value_: MainData?) {
    // A null value is rejected outright; callers that need to write null must wrap this adapter in
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coverPicture")
    nullableStringAdapter.toJson(writer, value_.coverPicture)
    writer.name("createTime")
    stringAdapter.toJson(writer, value_.createTime)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("selected")
    nullableBooleanAdapter.toJson(writer, value_.selected)
    writer.name("lastModificationTime")
    stringAdapter.toJson(writer, value_.lastModificationTime)
    writer.name("materialData")
    mutableListOfMaterialDataAdapter.toJson(writer, value_.materialData)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("sort")
    intAdapter.toJson(writer, value_.sort)
    writer.endObject()
  }
}
