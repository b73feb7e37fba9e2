/*
 * NoteListItemJsonAdapter is a Moshi JsonAdapter that converts NoteListItem to and from a JSON
 * object, one key per constructor property. fromJson matches each name against a fixed options
 * table and decodes the value with a shared per-type adapter. A bit mask records which keys were
 * seen. When every key is present, the primary constructor is called. Otherwise the Kotlin
 * defaults constructor is found once by reflection, cached, and called with the mask so absent
 * properties take their declared defaults. toJson writes all fourteen keys in the same fixed
 * order.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused")
class NoteListItemJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<NoteListItem>() {

	@Volatile
	private var constructorRef: Constructor<NoteListItem>? = null

	/**
	 * Each name's position in this list is the number that selectName returns. The `when` branches
	 * and mask bits in fromJson rely on this order, so reordering or inserting a name means
	 * renumbering both.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("id",
			"className",
			"content",
			"week",
			"title",
			"time",
			"timeStr",
			"bookId",
			"stickersExtraData",
			"bgExtraData",
			"fontData",
			"type",
			"fontType",
			"itemType")

	private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
			emptySet(), "id")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"className")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "content")

	/**
	 * bookId and itemType share this boxed adapter, so a JSON null is kept as null and not
	 * rejected.
	 */
	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
			emptySet(), "bookId")

	/**
	 * A JSON null for type or fontType leaves this adapter with no value, and fromJson then
	 * throws.
	 */
	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
			emptySet(), "type")

	override fun toString(): String = "GeneratedJsonAdapter(NoteListItem)"

	override fun fromJson(reader: JsonReader): NoteListItem {
		var id: Long = 0L
		var className: String? = null
		var content: String? = null
		var week: String? = null
		var title: String? = null
		var time: String? = null
		var timeStr: String? = null
		var bookId: Int? = null
		var stickersExtraData: String? = null
		var bgExtraData: String? = null
		var fontData: String? = null
		var type: Int = 0
		var fontType: Int = 0
		var itemType: Int? = null
		// Each cleared bit marks a property read from the JSON
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				0 -> {
					id = this.longAdapter.fromJson(reader) ?: throw
							Util.unexpectedNull("id", "id", reader)
					// Branch n clears bit n. Here that is bit 0, for id, and later branches clear
					// bits 1 through 13 the same way.
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				1 -> {
					className = this.stringAdapter.fromJson(reader) ?: throw
							Util.unexpectedNull("className", "className", reader)
					mask0 = mask0 and 0xfffffffd.toInt()
				}
				2 -> {
					// Unlike the non-null string fields, an explicit JSON null is accepted here
					// and clears the bit. A present null therefore stays null, while an absent key
					// falls back to the default "".
					content = this.nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffb.toInt()
				}
				3 -> {
					week = this.stringAdapter.fromJson(reader) ?: throw
							Util.unexpectedNull("week", "week", reader)
					mask0 = mask0 and 0xfffffff7.toInt()
				}
				4 -> {
					title = this.stringAdapter.fromJson(reader) ?: throw
							Util.unexpectedNull("title", "title", reader)
					mask0 = mask0 and 0xffffffef.toInt()
				}
				5 -> {
					time = this.stringAdapter.fromJson(reader) ?: throw
							Util.unexpectedNull("time", "time", reader)
					mask0 = mask0 and 0xffffffdf.toInt()
				}
				6 -> {
					timeStr = this.stringAdapter.fromJson(reader) ?: throw
							Util.unexpectedNull("timeStr", "timeStr", reader)
					mask0 = mask0 and 0xffffffbf.toInt()
				}
				7 -> {
					bookId = this.nullableIntAdapter.fromJson(reader)
					mask0 = mask0 and 0xffffff7f.toInt()
				}
				8 -> {
					stickersExtraData = this.stringAdapter.fromJson(reader) ?: throw
							Util.unexpectedNull("stickersExtraData", "stickersExtraData", reader)
					mask0 = mask0 and 0xfffffeff.toInt()
				}
				9 -> {
					bgExtraData = this.stringAdapter.fromJson(reader) ?: throw
							Util.unexpectedNull("bgExtraData", "bgExtraData", reader)
					mask0 = mask0 and 0xfffffdff.toInt()
				}
				10 -> {
					fontData = this.stringAdapter.fromJson(reader) ?: throw
							Util.unexpectedNull("fontData", "fontData", reader)
					mask0 = mask0 and 0xfffffbff.toInt()
				}
				11 -> {
					type = this.intAdapter.fromJson(reader) ?: throw
							Util.unexpectedNull("type", "type", reader)
					mask0 = mask0 and 0xfffff7ff.toInt()
				}
				12 -> {
					fontType = this.intAdapter.fromJson(reader) ?: throw
							Util.unexpectedNull("fontType", "fontType", reader)
					mask0 = mask0 and 0xffffefff.toInt()
				}
				13 -> {
					// An explicit null stays null, but a missing itemType key leaves bit 13 set,
					// so the defaults constructor supplies 0.
					itemType = this.nullableIntAdapter.fromJson(reader)
					mask0 = mask0 and 0xffffdfff.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// This value has all 14 low bits clear. For example, JSON with every key except "content"
		// leaves mask0 at 0xffffc004, which fails this test and takes the reflective path.
		if (mask0 == 0xffffc000.toInt()) {
			// All properties were present, call the constructor directly
			return NoteListItem(
				id = id,
				className = className as String,
				content = content,
				week = week as String,
				title = title as String,
				time = time as String,
				timeStr = timeStr as String,
				bookId = bookId,
				stickersExtraData = stickersExtraData as String,
				bgExtraData = bgExtraData as String,
				fontData = fontData as String,
				type = type,
				fontType = fontType,
				itemType = itemType
			)
		}
		// Some properties are missing, use the synthetic defaults constructor with the mask
		val localConstructor: Constructor<NoteListItem> = this.constructorRef
				?: NoteListItem::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
						String::class.java, String::class.java, String::class.java, String::class.java,
						String::class.java, String::class.java, Int::class.javaObjectType,
						String::class.java, String::class.java, String::class.java,
						Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
						Int::class.javaObjectType, Int::class.javaPrimitiveType,
						Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
		// Arguments follow the declaration order, followed by mask0 and a null marker. Each set
		// mask bit makes the constructor ignore the passed placeholder, such as null or 0, and use
		// the property's default instead.
		return localConstructor.newInstance(id, className, content, week, title, time, timeStr,
				bookId, stickersExtraData, bgExtraData, fontData, type, fontType, itemType, mask0,
				null)
	}

	override fun toJson(writer: JsonWriter, value_: NoteListItem?) {
		// Nullable values are rejected here; callers needing null support must wrap the adapter
		// with nullSafe().
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// All keys are written every time, including the default values. A null content, bookId or
		// itemType is handed to the nullable adapters to emit.
		writer.beginObject()
		writer.name("id")
		this.longAdapter.toJson(writer, value_.id)
		writer.name("className")
		this.stringAdapter.toJson(writer, value_.className)
		writer.name("content")
		this.nullableStringAdapter.toJson(writer, value_.content)
		writer.name("week")
		this.stringAdapter.toJson(writer, value_.week)
		writer.name("title")
		this.stringAdapter.toJson(writer, value_.title)
		writer.name("time")
		this.stringAdapter.toJson(writer, value_.time)
		writer.name("timeStr")
		this.stringAdapter.toJson(writer, value_.timeStr)
		writer.name("bookId")
		this.nullableIntAdapter.toJson(writer, value_.bookId)
		writer.name("stickersExtraData")
		this.stringAdapter.toJson(writer, value_.stickersExtraData)
		writer.name("bgExtraData")
		this.stringAdapter.toJson(writer, value_.bgExtraData)
		writer.name("fontData")
		this.stringAdapter.toJson(writer, value_.fontData)
		writer.name("type")
		this.intAdapter.toJson(writer, value_.type)
		writer.name("fontType")
		this.intAdapter.toJson(writer, value_.fontType)
		writer.name("itemType")
		this.nullableIntAdapter.toJson(writer, value_.itemType)
		writer.endObject()
	}
}
