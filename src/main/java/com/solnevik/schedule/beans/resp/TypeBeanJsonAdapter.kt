/*
 * Converts TypeBean objects to and from JSON objects with the keys id, typeId, name, required and
 * classifyType, using one Moshi adapter per field type. fromJson reads the keys in any order into
 * local nullables. It then builds the bean through the primary constructor, or through a cached
 * reflective constructor that applies the class default for classifyType when that key was absent.
 * The cached constructor is the adapter's only mutable state.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TypeBeanJsonAdapter(moshi: Moshi) : JsonAdapter<TypeBean>() {
  /**
   * The position of each key here is the index selectName returns in fromJson, so reordering these
   * names means reordering its when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "typeId", "name",
      "required", "classifyType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      setOf(), "required")

  /**
   * The boxed Int type lets an explicit JSON null reach classifyType as null, unlike intAdapter
   * used for id and typeId.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(),
      "classifyType")

  /**
   * Looked up on first need; concurrent first calls may each look it up, and each finds the same
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<TypeBean>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("TypeBean").append(')')
  }

  override fun fromJson(reader: JsonReader): TypeBean {
    // Bit 4 (0x10) tracks classifyType, the fifth parameter, and a set bit tells the defaults
    // constructor to use its default; -1 starts with every bit set.
    var typeMask: Int = -1
    var id: Int? = null
    var typeId: Int? = null
    var name: String? = null
    var required: Boolean? = null
    var classifyType: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for a required field fails here; an absent key is reported later by
        // missingProperty.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> typeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeId", "typeId", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        3 -> required = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("required", "required", reader)
        4 -> {
          // An explicit null still counts as present, so {"classifyType": null} yields null rather
          // than the class default.
          classifyType = nullableIntAdapter.fromJson(reader)
          // Clear the bit for classifyType to mark it as present.
          typeMask = typeMask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With classifyType present the mask is -1 with bit 4 cleared, i.e. 0xffffffef = -17, taking
    // this branch; without it the mask stays -1 and falls through.
    if (typeMask == 0xffffffef.toInt()) {
      // Every defaulted parameter was present, so the primary constructor can be called directly.
      return TypeBean(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        typeId = typeId ?: throw Util.missingProperty("typeId", "typeId", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        required = required ?: throw Util.missingProperty("required", "required", reader),
        classifyType = classifyType
      )
    }
    // The parameter list is the five fields plus the int mask and a marker slot, which is passed
    // null below.
    val localConstructor: Constructor<TypeBean> = this.constructorRef
        ?: TypeBean::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
            Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Reflectively invoke the synthetic defaults constructor.
    return localConstructor.newInstance(
      id ?: throw Util.missingProperty("id", "id", reader),
      typeId ?: throw Util.missingProperty("typeId", "typeId", reader),
      name ?: throw Util.missingProperty("name", "name", reader),
      required ?: throw Util.missingProperty("required", "required", reader),
      classifyType,
      typeMask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: TypeBean?) {
    // A null bean is rejected; wrap the adapter with nullSafe to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    this.intAdapter.toJson(writer, value_.id)
    writer.name("typeId")
    this.intAdapter.toJson(writer, value_.typeId)
    writer.name("name")
    this.stringAdapter.toJson(writer, value_.name)
    writer.name("required")
    this.booleanAdapter.toJson(writer, value_.required)
    writer.name("classifyType")
    this.nullableIntAdapter.toJson(writer, value_.classifyType)
    writer.endObject()
  }
}
