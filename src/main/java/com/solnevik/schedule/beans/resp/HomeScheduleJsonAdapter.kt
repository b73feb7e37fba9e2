package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.solnevik.schedule.beans.database.TodoEntity
import java.lang.reflect.Constructor

/** GENERATED CODE **/
class HomeScheduleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HomeSchedule>() {
  /**
   * The position of each name is the index selectName returns, so it must match the when branches
   * and the mask bit order in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("classData", "isHoliday",
      "content", "nickname", "avatar", "id", "praised", "praisedSelf", "themeId", "todoData")

  private val mutableListOfClassDataAdapter: JsonAdapter<MutableList<ClassData>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, ClassData::class.java),
      emptySet(), "classData")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isHoliday")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "praised")

  private val nullableMutableListOfTodoEntityAdapter: JsonAdapter<MutableList<TodoEntity>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, TodoEntity::class.java),
      emptySet(), "todoData")

  /**
   * Caches the reflective defaults constructor after its first lookup; concurrent first calls may
   * each look it up, and the last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<HomeSchedule>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("HomeSchedule").append(')') }

  override fun fromJson(reader: JsonReader): HomeSchedule {
    var classData: MutableList<ClassData>? = null
    var isHoliday: Boolean = false
    var content: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var id: String? = null
    var praised: Int = 0
    var praisedSelf: Int = 0
    var themeId: String? = null
    var todoData: MutableList<TodoEntity>? = null
    var todoData_set = false
    // Starts with every bit set; each of the nine constructor properties clears its own bit when
    // read (classData bit 0 through themeId bit 8), and a bit still set later tells the
    // constructor to use that property's default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any non-null property raises an error naming it instead of falling
          // back to the default.
          classData = mutableListOfClassDataAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("classData", "classData", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          isHoliday = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isHoliday",
              "isHoliday", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "content", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
              "nickname", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar",
              reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          praised = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("praised", "praised",
              reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          praisedSelf = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("praisedSelf",
              "praisedSelf", reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          themeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("themeId",
              "themeId", reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          todoData = nullableMutableListOfTodoEntityAdapter.fromJson(reader)
          todoData_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe00 is -1 with only the low nine bits cleared, meaning every constructor property was
    // present, so no defaults are needed.
    if (mask == 0xfffffe00.toInt()) {
      return HomeSchedule(
        classData = classData as MutableList<ClassData>,
        isHoliday = isHoliday,
        content = content as String,
        nickname = nickname as String,
        avatar = avatar as String,
        id = id as String,
        praised = praised,
        praisedSelf = praisedSelf,
        themeId = themeId as String
      ).apply {
        // When the key was absent, the value the new object already holds is kept.
        this.todoData = if (todoData_set) todoData else this.todoData
      }
    } else {
      // Example: JSON with only classData and id leaves mask at 0xffffffde, so this branch runs;
      // the looked-up parameter list is the nine properties, the Int mask and the marker type.
      val localConstructor: Constructor<HomeSchedule> = this.constructorRef ?:
          HomeSchedule::class.java.getDeclaredConstructor(MutableList::class.java, Boolean::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The set mask bits make the constructor substitute defaults (false, empty strings, 0,
      // themeId "0") for the placeholder locals passed here; the trailing null fills the marker
      // slot.
      return localConstructor.newInstance(
          classData,
          isHoliday,
          content,
          nickname,
          avatar,
          id,
          praised,
          praisedSelf,
          themeId,
          mask,
          null
      ).apply {
        this.todoData = if (todoData_set) todoData else this.todoData
      }
    }
  }

  /**
   * Rejects a null value outright; callers that need nullable output must wrap the adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: HomeSchedule?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("classData")
    mutableListOfClassDataAdapter.toJson(writer, value.classData)
    writer.name("isHoliday")
    booleanAdapter.toJson(writer, value.isHoliday)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("nickname")
    stringAdapter.toJson(writer, value.nickname)
    writer.name("avatar")
    stringAdapter.toJson(writer, value.avatar)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("praised")
    intAdapter.toJson(writer, value.praised)
    writer.name("praisedSelf")
    intAdapter.toJson(writer, value.praisedSelf)
    writer.name("themeId")
    stringAdapter.toJson(writer, value.themeId)
    writer.name("todoData")
    nullableMutableListOfTodoEntityAdapter.toJson(writer, value.todoData as MutableList<TodoEntity>?)
    writer.endObject()
  }
}
