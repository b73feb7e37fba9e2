/*
 * Converts UpdateCurriculumTimeBody to and from JSON objects with Moshi. fromJson reads fields by
 * name into nullable locals, skips unknown keys and throws on an explicit null, while a bit mask
 * records which defaulted properties appeared. If all four defaulted properties appeared, it calls
 * the primary constructor. Otherwise it calls the Kotlin synthetic defaults constructor, looked up
 * once and cached in constructorRef, so absent fields take their declared defaults. toJson writes
 * all five fields in a fixed order.
 */
package com.solnevik.schedule.beans.req

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UpdateCurriculumTimeBodyJsonAdapter(moshi: Moshi) :
      JsonAdapter<UpdateCurriculumTimeBody>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("classTime",
          "restTime",
          "classNum",
          "timeData",
          "curriculumId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "classTime")

  private val mutableListOfTimeDataAdapter:
      JsonAdapter<MutableList<UpdateCurriculumTimeBody.TimeData>> =
      moshi.adapter<MutableList<UpdateCurriculumTimeBody.TimeData>>(Types.newParameterizedType(MutableList::class.java,
      UpdateCurriculumTimeBody.TimeData::class.java), emptySet(), "timeData")

  @Volatile
  private var constructorRef: Constructor<UpdateCurriculumTimeBody>? = null

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("UpdateCurriculumTimeBody").append(')')
    }

  public override fun fromJson(reader: JsonReader): UpdateCurriculumTimeBody {
    var classTime: Int? = 0
    var restTime: Int? = 0
    var classNum: Int? = null
    var timeData: MutableList<UpdateCurriculumTimeBody.TimeData>? = null
    var curriculumId: Int? = 0
    // A set bit means that constructor parameter was not read and should take its default; bit n
    // matches parameter n, so bit 2 (classNum) is never cleared because classNum has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            classTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classTime",
                "classTime", reader)
            mask0 = mask0 and 0xfffffffe.toInt()
          }
        1 -> {
            restTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("restTime",
                "restTime", reader)
            mask0 = mask0 and 0xfffffffd.toInt()
          }
        // classNum clears no mask bit; its presence is only checked when the object is built.
        2 -> classNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classNum",
              "classNum", reader)
        3 -> {
            timeData = mutableListOfTimeDataAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("timeData", "timeData", reader)
            // Clears bit 3, timeData's position among the constructor parameters.
            mask0 = mask0 and 0xfffffff7.toInt()
          }
        4 -> {
            curriculumId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("curriculumId",
                "curriculumId", reader)
            mask0 = mask0 and 0xffffffef.toInt()
          }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    // 0xffffffe4 is -1 with bits 0, 1, 3 and 4 cleared, so classTime, restTime, timeData and
    // curriculumId were all present; if curriculumId is missing, bit 4 stays set, mask0 is
    // 0xfffffff4 and the reflective path runs.
    if (mask0 == 0xffffffe4.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UpdateCurriculumTimeBody(
          classTime = classTime!!,
          restTime = restTime!!,
          classNum = classNum ?: throw Util.missingProperty("classNum", "classNum", reader),
          timeData = timeData as MutableList<UpdateCurriculumTimeBody.TimeData>,
          curriculumId = curriculumId!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UpdateCurriculumTimeBody> =
          this.constructorRef ?: UpdateCurriculumTimeBody::class.java.getDeclaredConstructor(Int::
          class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          MutableList::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Passes the five properties, then the mask saying which to replace with defaults, then null
      // for the marker parameter; an absent timeData goes in as null and becomes the default empty
      // list.
      return localConstructor.newInstance(
          classTime,
          restTime,
          classNum ?: throw Util.missingProperty("classNum", "classNum", reader),
          timeData,
          curriculumId,
          mask0,
          null
      )
    }
  }

  /**
   * Accepts only non-null values and writes every property, defaulted ones included, in
   * declaration order.
   */
  public override fun toJson(writer: JsonWriter, value_: UpdateCurriculumTimeBody?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("classTime")
    intAdapter.toJson(writer, value_.classTime)
    writer.name("restTime")
    intAdapter.toJson(writer, value_.restTime)
    writer.name("classNum")
    intAdapter.toJson(writer, value_.classNum)
    writer.name("timeData")
    mutableListOfTimeDataAdapter.toJson(writer, value_.timeData)
    writer.name("curriculumId")
    intAdapter.toJson(writer, value_.curriculumId)
    writer.endObject()
  }
}
