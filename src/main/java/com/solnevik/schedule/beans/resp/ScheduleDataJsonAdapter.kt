/*
 * Converts ScheduleData to and from a JSON object using Moshi, one JSON name per constructor
 * parameter. The constructor builds one delegate adapter per value type from the given Moshi, and
 * several fields of the same type share each adapter. fromJson reads names in any order into
 * locals and records in a bitmask which parameters with default values were present. It then calls
 * either the plain constructor or a reflected constructor that fills in defaults. toJson writes
 * all 22 properties in a fixed order.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScheduleDataJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduleData>() {
  /**
   * The position of each name here is the value selectName returns in fromJson, and it matches
   * both the parameter's position and its mask bit, so reordering this list would break the case
   * numbers and the mask constants.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("weeksNum", "id", "fontCenter",
      "widgetTheme", "firstDay", "themeId", "isRemind", "remindTime", "shareStr", "sharePicture",
      "firstWeek", "stickersExtraData", "fontExtraData", "bgExtraData", "classTime", "restTime",
      "classNum", "nowWeeksNum", "timeData", "detailsData", "transparency", "culumUp")

  /**
   * Every non-null Int field shares this adapter, including weeksNum, themeId, firstWeek,
   * classTime and transparency.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "weeksNum")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "fontCenter")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "widgetTheme")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstDay")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isRemind")

  private val mutableListOfTimeDataAdapter: JsonAdapter<MutableList<ScheduleData.TimeData>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, ScheduleData.TimeData::class.java),
      emptySet(), "timeData")

  private val mutableListOfDetailsDataAdapter: JsonAdapter<MutableList<ScheduleData.DetailsData>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, ScheduleData.DetailsData::class.java),
      emptySet(), "detailsData")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "culumUp")

  @Volatile
  private var constructorRef: Constructor<ScheduleData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ScheduleData)"
  /**
   * Expects the reader to be at the start of an object and consumes it through endObject. If a
   * name appears twice, the later value overwrites the earlier one, and its mask bit stays
   * cleared.
   */
  override fun fromJson(reader: JsonReader): ScheduleData {
    // The 0 and false starting values are placeholders; if a field is absent its bit stays set,
    // and the constructor replaces the placeholder with the parameter's default.
    var weeksNum: Int = 0
    var id: Int? = null
    var fontCenter: Boolean? = null
    var widgetTheme: String? = null
    // firstDay, themeId, shareStr, sharePicture, classTime, restTime, classNum and nowWeeksNum
    // have no mask bit, so leaving them out of the JSON throws missingProperty when the object is
    // built.
    var firstDay: String? = null
    var themeId: Int? = null
    var isRemind: Boolean = false
    var remindTime: Int? = null
    var shareStr: String? = null
    var sharePicture: String? = null
    var firstWeek: Int = 0
    // These three extra-data strings have no mask bit and no missing check, so an absent name
    // simply yields null.
    var stickersExtraData: String? = null
    var fontExtraData: String? = null
    var bgExtraData: String? = null
    var classTime: Int? = null
    var restTime: Int? = null
    var classNum: Int? = null
    var nowWeeksNum: Int? = null
    var timeData: MutableList<ScheduleData.TimeData>? = null
    var detailsData: MutableList<ScheduleData.DetailsData>? = null
    var transparency: Int = 0
    var culumUp: Long? = null
    // Each cleared bit marks a parameter with a default value that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a non-null field throws unexpectedNull instead of falling
          // back to the default.
          weeksNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weeksNum",
              "weeksNum", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit null still clears the bit, so null is passed rather than the parameter's
          // default value.
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          fontCenter = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          widgetTheme = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> firstDay = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstDay",
            "firstDay", reader)
        // Goes through the non-null Int adapter even though the local is Int?, so null in the JSON
        // fails here and absence fails later.
        5 -> themeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("themeId",
            "themeId", reader)
        6 -> {
          isRemind = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRemind",
              "isRemind", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          remindTime = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> shareStr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shareStr",
            "shareStr", reader)
        9 -> sharePicture = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sharePicture",
            "sharePicture", reader)
        10 -> {
          firstWeek = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstWeek",
              "firstWeek", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> stickersExtraData = nullableStringAdapter.fromJson(reader)
        12 -> fontExtraData = nullableStringAdapter.fromJson(reader)
        13 -> bgExtraData = nullableStringAdapter.fromJson(reader)
        14 -> classTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classTime",
            "classTime", reader)
        15 -> restTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("restTime",
            "restTime", reader)
        16 -> classNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classNum",
            "classNum", reader)
        17 -> nowWeeksNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nowWeeksNum",
            "nowWeeksNum", reader)
        18 -> {
          // The bit is cleared only after a non-null list is read, so a cleared bit 18 guarantees
          // the non-null value that the cast on the direct path relies on.
          timeData = mutableListOfTimeDataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("timeData", "timeData", reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          detailsData = mutableListOfDetailsDataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("detailsData", "detailsData", reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          transparency = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transparency",
              "transparency", reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          culumUp = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The defaultable parameters are bits 0–3, 6, 7, 10 and 18–21. Clearing all of them from -1
    // leaves low byte 0x30 (bits 4,5), next byte 0xfb (bit 10 gone), next 0xc3 (bits 18–21 gone),
    // top byte 0xff. Any missing default keeps its bit set and takes the else branch.
    if (mask0 == 0xffc3fb30.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ScheduleData(
          weeksNum = weeksNum,
          id = id,
          fontCenter = fontCenter,
          widgetTheme = widgetTheme,
          firstDay = firstDay ?: throw Util.missingProperty("firstDay", "firstDay", reader),
          themeId = themeId ?: throw Util.missingProperty("themeId", "themeId", reader),
          isRemind = isRemind,
          remindTime = remindTime,
          shareStr = shareStr ?: throw Util.missingProperty("shareStr", "shareStr", reader),
          sharePicture = sharePicture ?: throw Util.missingProperty("sharePicture", "sharePicture",
              reader),
          firstWeek = firstWeek,
          stickersExtraData = stickersExtraData,
          fontExtraData = fontExtraData,
          bgExtraData = bgExtraData,
          classTime = classTime ?: throw Util.missingProperty("classTime", "classTime", reader),
          restTime = restTime ?: throw Util.missingProperty("restTime", "restTime", reader),
          classNum = classNum ?: throw Util.missingProperty("classNum", "classNum", reader),
          nowWeeksNum = nowWeeksNum ?: throw Util.missingProperty("nowWeeksNum", "nowWeeksNum",
              reader),
          timeData = timeData as MutableList<ScheduleData.TimeData>,
          detailsData = detailsData as MutableList<ScheduleData.DetailsData>,
          transparency = transparency,
          culumUp = culumUp
      )
    } else {
      // Some defaults are missing, use the synthetic constructor that takes the mask
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ScheduleData> = this.constructorRef
          ?: ScheduleData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaObjectType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, MutableList::class.java, MutableList::class.java,
          Int::class.javaPrimitiveType, Long::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The Kotlin synthetic constructor receives the 22 values, then the mask, then a null
      // marker. For each set bit on a parameter that has a default, it ignores the passed value,
      // so null lists or 0 placeholders are fine here.
      return localConstructor.newInstance(
          weeksNum,
          id,
          fontCenter,
          widgetTheme,
          firstDay ?: throw Util.missingProperty("firstDay", "firstDay", reader),
          themeId ?: throw Util.missingProperty("themeId", "themeId", reader),
          isRemind,
          remindTime,
          shareStr ?: throw Util.missingProperty("shareStr", "shareStr", reader),
          sharePicture ?: throw Util.missingProperty("sharePicture", "sharePicture", reader),
          firstWeek,
          stickersExtraData,
          fontExtraData,
          bgExtraData,
          classTime ?: throw Util.missingProperty("classTime", "classTime", reader),
          restTime ?: throw Util.missingProperty("restTime", "restTime", reader),
          classNum ?: throw Util.missingProperty("classNum", "classNum", reader),
          nowWeeksNum ?: throw Util.missingProperty("nowWeeksNum", "nowWeeksNum", reader),
          timeData,
          detailsData,
          transparency,
          culumUp,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes a non-null value only; callers needing null support must wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ScheduleData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every property is written, including nulls; the writer's serializeNulls setting decides
    // whether null entries appear in the output.
    writer.beginObject()
    writer.name("weeksNum")
    intAdapter.toJson(writer, value_.weeksNum)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("fontCenter")
    nullableBooleanAdapter.toJson(writer, value_.fontCenter)
    writer.name("widgetTheme")
    nullableStringAdapter.toJson(writer, value_.widgetTheme)
    writer.name("firstDay")
    // The non-null String adapter is used because firstDay, shareStr and sharePicture are non-null
    // properties.
    stringAdapter.toJson(writer, value_.firstDay)
    writer.name("themeId")
    intAdapter.toJson(writer, value_.themeId)
    writer.name("isRemind")
    booleanAdapter.toJson(writer, value_.isRemind)
    writer.name("remindTime")
    nullableIntAdapter.toJson(writer, value_.remindTime)
    writer.name("shareStr")
    stringAdapter.toJson(writer, value_.shareStr)
    writer.name("sharePicture")
    stringAdapter.toJson(writer, value_.sharePicture)
    writer.name("firstWeek")
    intAdapter.toJson(writer, value_.firstWeek)
    writer.name("stickersExtraData")
    nullableStringAdapter.toJson(writer, value_.stickersExtraData)
    writer.name("fontExtraData")
    nullableStringAdapter.toJson(writer, value_.fontExtraData)
    writer.name("bgExtraData")
    nullableStringAdapter.toJson(writer, value_.bgExtraData)
    writer.name("classTime")
    intAdapter.toJson(writer, value_.classTime)
    writer.name("restTime")
    intAdapter.toJson(writer, value_.restTime)
    writer.name("classNum")
    intAdapter.toJson(writer, value_.classNum)
    writer.name("nowWeeksNum")
    intAdapter.toJson(writer, value_.nowWeeksNum)
    writer.name("timeData")
    // The list adapter delegates each element to the adapter Moshi supplies for TimeData.
    mutableListOfTimeDataAdapter.toJson(writer, value_.timeData)
    writer.name("detailsData")
    mutableListOfDetailsDataAdapter.toJson(writer, value_.detailsData)
    writer.name("transparency")
    intAdapter.toJson(writer, value_.transparency)
    writer.name("culumUp")
    // culumUp is written through the Long adapter, so numbers beyond Int range round-trip with
    // fromJson.
    nullableLongAdapter.toJson(writer, value_.culumUp)
    writer.endObject()
  }
}
