/*
 * Reads and writes ClassData as a JSON object with nine named fields. fromJson matches each name
 * against options, stores the value in a local variable and clears that field's bit in mask0. If
 * all nine fields were seen, it calls the primary constructor. Otherwise it calls the reflective
 * default-aware constructor with the mask, so absent fields take their declared defaults. toJson
 * writes the fields in the same fixed order, and the reflected constructor is cached in
 * constructorRef after its first use.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClassDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClassData>() {
  /**
   * selectName returns the position of a name in this list, so the order here must match the when
   * branches in fromJson, and reordering it would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("className", "remark",
      "startClassSort", "endClassSort", "classroom", "endTime", "startTime", "colorId",
      "teacherName")

  /**
   * Used for the non-null string fields; if it yields null, fromJson throws Util.unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "className")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "classroom")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "colorId")

  /**
   * Volatile so that a constructor cached by one thread is seen by the others; two first calls
   * running at the same time both store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ClassData>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ClassData").append(')')
      }

  override fun fromJson(reader: JsonReader): ClassData {
    var className: String? = null
    var remark: String? = null
    var startClassSort: String? = null
    var endClassSort: String? = null
    var classroom: String? = null
    var endTime: String? = null
    var startTime: String? = null
    // Starts as 0 and not as the default -100, because when bit 7 stays set the default-aware
    // constructor ignores this value and uses -100.
    var colorId: Int? = 0
    var teacherName: String? = null
    // Each cleared bit marks a property that was read from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className",
              "className", reader)
          // Each branch clears its own bit. For example, after className and colorId are read,
          // mask0 is 0xffffff7e.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          remark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remark",
              "remark", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          startClassSort = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("startClassSort", "startClassSort", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          endClassSort = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("endClassSort", "endClassSort", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // An explicit JSON null is accepted here and still counts as present.
          classroom = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          endTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
              "endTime", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          startTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
              "startTime", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          colorId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colorId",
              "colorId", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          teacherName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe00 has the low nine bits cleared, one for each field. If colorId is missing, bit 7
    // stays set, mask0 is 0xfffffe80 and the else branch runs.
    if (mask0 == 0xfffffe00.toInt()) {
      // Every property was present, so the primary constructor can be used directly
      return ClassData(
          className = className as String,
          remark = remark as String,
          startClassSort = startClassSort as String,
          endClassSort = endClassSort as String,
          classroom = classroom,
          endTime = endTime as String,
          startTime = startTime as String,
          colorId = colorId as Int,
          teacherName = teacherName
      )
    } else {
      // Missing properties fall back to their defaults through the synthetic constructor
      val localConstructor: Constructor<ClassData> = this.constructorRef
          ?: ClassData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Stores the constructor so the reflective lookup happens only for the first
              // incomplete object.
              this.constructorRef = it }
      // Arguments follow the declared property order, then mask0 so the constructor uses defaults
      // for the fields whose bits are set, then null for the marker parameter.
      return localConstructor.newInstance(
          className,
          remark,
          startClassSort,
          endClassSort,
          classroom,
          endTime,
          startTime,
          colorId,
          teacherName,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ClassData?) {
    // A null value is rejected here, so callers that need null output must wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The fields are written in the same order as options, and the two nullable fields go through
    // nullableStringAdapter.
    writer.beginObject()
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.name("remark")
    stringAdapter.toJson(writer, value_.remark)
    writer.name("startClassSort")
    stringAdapter.toJson(writer, value_.startClassSort)
    writer.name("endClassSort")
    stringAdapter.toJson(writer, value_.endClassSort)
    writer.name("classroom")
    nullableStringAdapter.toJson(writer, value_.classroom)
    writer.name("endTime")
    stringAdapter.toJson(writer, value_.endTime)
    writer.name("startTime")
    stringAdapter.toJson(writer, value_.startTime)
    writer.name("colorId")
    intAdapter.toJson(writer, value_.colorId)
    writer.name("teacherName")
    nullableStringAdapter.toJson(writer, value_.teacherName)
    writer.endObject()
  }
}
