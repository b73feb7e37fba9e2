/*
 * Converts ScheduleData.DetailsData objects to and from JSON objects through Moshi. Reading sends
 * each name through a fixed option table to a per-type delegate adapter and records in a bit mask
 * which defaulted fields arrived. It then calls either the primary constructor or a cached
 * reflective constructor that fills in declared defaults. Writing emits all ten fields in a fixed
 * order, and the only state kept between calls is the cached constructor.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScheduleData_DetailsDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScheduleData.DetailsData>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson depend on this order; reordering the names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "week", "startClassSort",
      "endClassSort", "className", "classroom", "remark", "teacherName", "colorId", "weekDataList")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "week")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "classroom")

  /**
   * The element type is the boxed Integer class, since a generic list cannot hold primitive ints.
   */
  private val mutableListOfIntAdapter: JsonAdapter<MutableList<Int>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Int::class.javaObjectType),
      emptySet(), "weekDataList")

  /**
   * Filled on the first use of the defaults path and reused after that; volatile so a value stored
   * by one thread is seen by others, and two threads racing on first use both look up and store
   * the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ScheduleData.DetailsData>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ScheduleData.DetailsData").append(')') }

  /**
   * A required field that is absent fails with missingProperty only after the loop, while an
   * explicit JSON null for a non-null field fails at once through unexpectedNull; a repeated name
   * overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): ScheduleData.DetailsData {
    var id: String? = null
    var week: Int? = null
    var startClassSort: Int? = null
    var endClassSort: Int? = null
    var className: String? = null
    var classroom: String? = null
    var remark: String? = null
    var teacherName: String? = null
    // Starts at 0 rather than null because on the reflective path it is passed to a primitive int
    // parameter even when absent, and the mask bit then makes the constructor use its default
    // instead.
    var colorId: Int? = 0
    var weekDataList: MutableList<Int>? = null
    // All bits start set; bit 8 is cleared when colorId is read and bit 9 when weekDataList is
    // read, matching the ninth and tenth constructor parameters.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> week = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("week", "week",
            reader)
        2 -> startClassSort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startClassSort",
            "startClassSort", reader)
        3 -> endClassSort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endClassSort",
            "endClassSort", reader)
        4 -> className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className",
            "className", reader)
        5 -> classroom = nullableStringAdapter.fromJson(reader)
        6 -> remark = nullableStringAdapter.fromJson(reader)
        7 -> teacherName = nullableStringAdapter.fromJson(reader)
        8 -> {
          colorId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colorId", "colorId",
              reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          weekDataList = mutableListOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weekDataList",
              "weekDataList", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is -1 with only bits 8 and 9 cleared, meaning both defaulted fields were read. Example:
    // input with colorId but no weekDataList leaves mask0 at 0xfffffeff, so control takes the
    // reflective branch and weekDataList gets its default.
    if (mask0 == 0xfffffcff.toInt()) {
      // All parameters with reflection defaults are present.
      return ScheduleData.DetailsData(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        week = week ?: throw Util.missingProperty("week", "week", reader),
        startClassSort = startClassSort ?: throw Util.missingProperty("startClassSort",
            "startClassSort", reader),
        endClassSort = endClassSort ?: throw Util.missingProperty("endClassSort", "endClassSort",
            reader),
        className = className ?: throw Util.missingProperty("className", "className", reader),
        classroom = classroom,
        remark = remark,
        teacherName = teacherName,
        colorId = colorId!!,
        weekDataList = weekDataList!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ScheduleData.DetailsData::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, MutableList::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits in the mask tell the constructor which parameters take their declared defaults,
      // and the trailing null fills the marker parameter.
      val `value` = localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          week ?: throw Util.missingProperty("week", "week", reader),
          startClassSort ?: throw Util.missingProperty("startClassSort", "startClassSort", reader),
          endClassSort ?: throw Util.missingProperty("endClassSort", "endClassSort", reader),
          className ?: throw Util.missingProperty("className", "className", reader),
          classroom,
          remark,
          teacherName,
          colorId,
          weekDataList,
          mask0,
          null
      )
      return `value`
    }
  }

  /**
   * Names are written in the same order as the option table, and the nullable string fields go to
   * the nullable adapter unchanged, so how a null there appears depends on the writer's own null
   * handling.
   */
  override fun toJson(writer: JsonWriter, value_: ScheduleData.DetailsData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("week")
    intAdapter.toJson(writer, value_.week)
    writer.name("startClassSort")
    intAdapter.toJson(writer, value_.startClassSort)
    writer.name("endClassSort")
    intAdapter.toJson(writer, value_.endClassSort)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.name("classroom")
    nullableStringAdapter.toJson(writer, value_.classroom)
    writer.name("remark")
    nullableStringAdapter.toJson(writer, value_.remark)
    writer.name("teacherName")
    nullableStringAdapter.toJson(writer, value_.teacherName)
    writer.name("colorId")
    intAdapter.toJson(writer, value_.colorId)
    writer.name("weekDataList")
    mutableListOfIntAdapter.toJson(writer, value_.weekDataList)
    writer.endObject()
  }
}
