/*
 * Converts MaterialData to and from JSON objects with Moshi, using one delegate adapter per value
 * type that is shared by every property of that type. fromJson matches each name against a fixed
 * options table and reads the value into a local. It rejects null for non-nullable properties and
 * clears that property's bit in a presence mask. After the object ends, the mask chooses the
 * primary constructor when all nineteen properties were present, or a cached reflective
 * default-arguments constructor that fills in the missing ones. toJson writes all nineteen names
 * in a fixed order, and the only state kept between calls is that constructor cache.
 */
package com.solnevik.schedule.beans.resp

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MaterialDataJsonAdapter(moshi: Moshi) : JsonAdapter<MaterialData>() {
  /**
   * selectName returns the index of the matched name in this list, or -1 for an unknown name, so
   * the order here must match the when-branches in fromJson; index n clears bit n of the mask,
   * e.g. index 8 (uploadTime) clears 0x100.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "progress", "showPb",
      "selected", "isDefault", "textColor", "isVip", "coverPicture", "uploadTime", "uploadUser",
      "createTime", "fileUrl", "gifPicture", "height", "id", "name", "picture", "sort", "width")

  /**
   * Each delegate is shared by every property of its type; the nullable variants let an explicit
   * JSON null through, while results from the others are null-checked in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "progress")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showPb")

  /**
   * Built from the primitive class, matching the primitive parameters of the reflective
   * constructor looked up in fromJson.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "selected")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uploadTime")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "height")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  @Volatile
  private var constructorRef: Constructor<MaterialData>? = null

  /**
   * Capacity 34 is exactly the length of the result: 21 characters of prefix, 12 of the type name
   * and one closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("MaterialData").append(')') }

  /**
   * Reads one JSON object; unknown names are skipped, a repeated name overwrites the earlier
   * value, and a JSON null for a non-nullable property throws with that property's name and the
   * reader path.
   */
  override fun fromJson(reader: JsonReader): MaterialData {
    var code: String? = null
    var progress: Int? = null
    var showPb: Boolean? = null
    // Primitive-typed properties start from false, 0 or 0.0 rather than null because, when absent,
    // these values are still handed to the reflective constructor, whose primitive parameters
    // cannot unbox a null; that constructor then uses the declared default instead.
    var selected: Boolean? = false
    var isDefault: Boolean? = false
    var textColor: String? = null
    var isVip: Boolean? = false
    var coverPicture: String? = null
    var uploadTime: String? = null
    var uploadUser: String? = null
    var createTime: String? = null
    var fileUrl: String? = null
    var gifPicture: String? = null
    var height: Double? = 0.0
    var id: Int? = 0
    var name: String? = null
    var picture: String? = null
    var sort: Int? = 0
    var width: Double? = 0.0
    // Starts with all 32 bits set; each property read clears its own bit, so a bit still set at
    // the end marks a property absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            code = stringAdapter.fromJson(reader)
            if (code == null) {
                throw Util.unexpectedNull("code", "code", reader)
            }
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            // Nullable value is always set
            progress = nullableIntAdapter.fromJson(reader)
            // An explicit JSON null still clears the bit, so that null reaches the constructor
            // instead of the declared default.
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            // Nullable value is always set
            showPb = nullableBooleanAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            selected = booleanAdapter.fromJson(reader)
            if (selected == null) {
                throw Util.unexpectedNull("selected", "selected", reader)
            }
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
            isDefault = booleanAdapter.fromJson(reader)
            if (isDefault == null) {
                throw Util.unexpectedNull("isDefault", "isDefault", reader)
            }
            mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
            textColor = stringAdapter.fromJson(reader)
            if (textColor == null) {
                throw Util.unexpectedNull("textColor", "textColor", reader)
            }
            mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
            isVip = booleanAdapter.fromJson(reader)
            if (isVip == null) {
                throw Util.unexpectedNull("isVip", "isVip", reader)
            }
            mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
            coverPicture = stringAdapter.fromJson(reader)
            if (coverPicture == null) {
                throw Util.unexpectedNull("coverPicture", "coverPicture", reader)
            }
            mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
            // Nullable value is always set
            uploadTime = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
            // Nullable value is always set
            uploadUser = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
            createTime = stringAdapter.fromJson(reader)
            if (createTime == null) {
                throw Util.unexpectedNull("createTime", "createTime", reader)
            }
            mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
            fileUrl = stringAdapter.fromJson(reader)
            if (fileUrl == null) {
                throw Util.unexpectedNull("fileUrl", "fileUrl", reader)
            }
            mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
            // Nullable value is always set
            gifPicture = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
            height = doubleAdapter.fromJson(reader)
            if (height == null) {
                throw Util.unexpectedNull("height", "height", reader)
            }
            mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
            id = intAdapter.fromJson(reader)
            if (id == null) {
                throw Util.unexpectedNull("id", "id", reader)
            }
            mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
            name = stringAdapter.fromJson(reader)
            if (name == null) {
                throw Util.unexpectedNull("name", "name", reader)
            }
            mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
            picture = stringAdapter.fromJson(reader)
            if (picture == null) {
                throw Util.unexpectedNull("picture", "picture", reader)
            }
            mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
            sort = intAdapter.fromJson(reader)
            if (sort == null) {
                throw Util.unexpectedNull("sort", "sort", reader)
            }
            mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
            width = doubleAdapter.fromJson(reader)
            if (width == null) {
                throw Util.unexpectedNull("width", "width", reader)
            }
            mask0 = mask0 and 0xfffbffff.toInt()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All 19 properties were read, so no defaults are needed.
    if (mask0 == 0xfff80000.toInt()) {
      // The !! assertions hold because every bit being cleared means every property was read, and
      // each non-nullable one was null-checked when read.
      return MaterialData(
        code = code!!,
        progress = progress,
        showPb = showPb,
        selected = selected!!,
        isDefault = isDefault!!,
        textColor = textColor!!,
        isVip = isVip!!,
        coverPicture = coverPicture!!,
        uploadTime = uploadTime,
        uploadUser = uploadUser,
        createTime = createTime!!,
        fileUrl = fileUrl!!,
        gifPicture = gifPicture,
        height = height!!,
        id = id!!,
        name = name!!,
        picture = picture!!,
        sort = sort!!,
        width = width!!
      )
    } else {
      // Copies the volatile field into a local once, so the rest of this branch works with a
      // single reference.
      @Suppress("UNCHECKED_CAST") var constructorRef = this.constructorRef
      if (constructorRef == null) {
        // Looks up the Kotlin default-arguments constructor: the nineteen property types in
        // declaration order, then an int mask and the marker type; primitive and boxed classes
        // here must match the property types exactly or the lookup fails.
        constructorRef = MaterialData::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
            Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      }

      // mask0 goes in the mask slot, so each parameter whose bit is still set takes its declared
      // default; the trailing null fills the marker slot.
      return constructorRef.newInstance(code, progress, showPb, selected, isDefault, textColor,
          isVip, coverPicture, uploadTime, uploadUser, createTime, fileUrl, gifPicture, height, id,
          name, picture, sort, width, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: MaterialData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Names are written in the same order as the options table, with nullable properties going
    // through the nullable adapters.
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)

    writer.name("progress")
    nullableIntAdapter.toJson(writer, value_.progress)

    writer.name("showPb")
    nullableBooleanAdapter.toJson(writer, value_.showPb)

    writer.name("selected")
    booleanAdapter.toJson(writer, value_.selected)

    writer.name("isDefault")
    booleanAdapter.toJson(writer, value_.isDefault)

    writer.name("textColor")
    stringAdapter.toJson(writer, value_.textColor)

    writer.name("isVip")
    booleanAdapter.toJson(writer, value_.isVip)

    writer.name("coverPicture")
    stringAdapter.toJson(writer, value_.coverPicture)

    writer.name("uploadTime")
    nullableStringAdapter.toJson(writer, value_.uploadTime)

    writer.name("uploadUser")
    nullableStringAdapter.toJson(writer, value_.uploadUser)

    writer.name("createTime")
    stringAdapter.toJson(writer, value_.createTime)

    writer.name("fileUrl")
    stringAdapter.toJson(writer, value_.fileUrl)

    writer.name("gifPicture")
    nullableStringAdapter.toJson(writer, value_.gifPicture)

    writer.name("height")
    doubleAdapter.toJson(writer, value_.height)

    writer.name("id")
    intAdapter.toJson(writer, value_.id)

    writer.name("name")
    stringAdapter.toJson(writer, value_.name)

    writer.name("picture")
    stringAdapter.toJson(writer, value_.picture)

    writer.name("sort")
    intAdapter.toJson(writer, value_.sort)

    writer.name("width")
    doubleAdapter.toJson(writer, value_.width)

    writer.endObject()
  }
}
