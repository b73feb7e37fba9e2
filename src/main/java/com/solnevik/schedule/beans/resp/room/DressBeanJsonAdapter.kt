/*
 * Reads and writes DressBean as a flat JSON object through Moshi. The constructor takes one
 * delegate adapter per value type from the Moshi instance, and both fromJson and toJson route each
 * of the 19 keys through those delegates. fromJson gathers values into locals while it scans the
 * keys. It then copies them onto a fresh DressBean, so keys missing from the input leave that
 * bean's defaults in place. toJson writes every key in the same order as the options table,
 * whatever the values are.
 */
package com.solnevik.schedule.beans.resp.room

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * 给[DressBean] 做的适配器
 */
class DressBeanJsonAdapter(moshi: Moshi) : JsonAdapter<DressBean>() {
    /**
     * Fixed label returned when the adapter is printed or logged.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(DressBean)"
    }

    /**
     * Key table for selectName: a key's position here is its branch number in fromJson, so
     * "action" is 0 and "zSort" is 18. Inserting or reordering a name shifts every later index,
     * and the when block must change to match.
     */
    private val options = JsonReader.Options.of(
        "action", "categoryId", "extra", "finalGet", "homeImage", "homeImageHigh", "homeImageType", "homeImageWidth",
        "id", "isMove", "isRemove", "name", "placeAttribute", "res", "x", "y", "z", "zIndexLocal","zSort"
    )

    /**
     * The nullable String adapter is shared by action, homeImage and name; the last argument is
     * only the field name passed with the lookup.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "action")
    /**
     * Int::class.java is the primitive int. The branches that use this adapter also guard a null
     * result with Util.unexpectedNull instead of storing it.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "categoryId")
    private val nullableDressExtraAdapter = moshi.adapter<DressExtra?>(DressExtra::class.java, emptySet(), "extra")
    /**
     * javaObjectType selects the boxed java.lang.Boolean, which lets a JSON null for finalGet come
     * back as null.
     */
    private val nullableBooleanAdapter =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "finalGet")
    /**
     * Boxed Int adapter shared by id, isMove, isRemove and placeAttribute, all of which may be
     * null.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "id")
    /**
     * Primitive float adapter shared by x and y.
     */
    private val floatAdapter = moshi.adapter<Float>(Float::class.java, emptySet(), "x")


    /**
     * Scans the object once and fills one local per recognised key. The assignment block at the
     * end then decides whether each local replaces the bean's default.
     */
    override fun fromJson(reader: JsonReader): DressBean {
        reader.beginObject()
        var action: String? = null
        // Each *Set flag records that its key was present even when the value was null, so an
        // explicit null can overwrite a default.
        var actionSet = false

        // Fields without a flag reject a JSON null by throwing, so here a null local can only mean
        // the key was absent.
        var categoryId: Int? = null
        var extra: DressExtra? = null
        var extraSet = false

        var finalGet: Boolean? = null
        var finalGetSet = false
        var homeImage: String? = null
        var homeImageSet = false
        var homeImageHigh: Int? = null
        var homeImageType: Int? = null
        var homeImageWidth: Int? = null
        var id: Int? = null
        var idSet = false
        var isMove: Int? = null
        var isMoveSet = false
        var isRemove: Int? = null
        var isRemoveSet = false
        var name: String? = null
        var nameSet = false

        var placeAttribute: Int? = null
        var placeAttributeSet = false
        var res: Int? = null
        var x: Float? = null
        var y: Float? = null
        var z: Int? = null
        var zIndexLocal: Int? = null
        var zSort: Int? = null

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any key not listed.
            when (reader.selectName(options)) {
                0 -> {
                    action = nullableStringAdapter.fromJson(reader)
                    actionSet = true
                }
                // A JSON null for categoryId fails the whole parse with a JsonDataException that
                // names the field and the reader's path.
                1 -> categoryId =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId", "categoryId", reader)
                2 -> {
                    extra = nullableDressExtraAdapter.fromJson(reader)
                    extraSet = true
                }
                3 -> {
                    finalGet = nullableBooleanAdapter.fromJson(reader)
                    finalGetSet = true
                }
                4 -> {
                    homeImage = nullableStringAdapter.fromJson(reader)
                    homeImageSet = true
                }
                5 -> homeImageHigh =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "homeImageHigh",
                        "homeImageHigh",
                        reader
                    )
                6 -> homeImageType =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "homeImageType",
                        "homeImageType",
                        reader
                    )
                7 -> homeImageWidth =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "homeImageWidth",
                        "homeImageWidth",
                        reader
                    )
                8 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    idSet = true
                }
                9 -> {
                    isMove = nullableIntAdapter.fromJson(reader)
                    isMoveSet = true
                }
                10 -> {
                    isRemove = nullableIntAdapter.fromJson(reader)
                    isRemoveSet = true
                }
                11 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    nameSet = true
                }
                12 -> {
                    placeAttribute = nullableIntAdapter.fromJson(reader)
                    placeAttributeSet = true
                }
                13 -> res = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("res", "res", reader)
                14 -> x = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
                15 -> y = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
                16 -> z = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("z", "z", reader)
                17 -> zIndexLocal =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "zIndexLocal",
                        "zIndexLocal",
                        reader
                    )
                18 -> zSort =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zSort", "zSort", reader)
                -1 -> {
                    // Unknown keys are skipped name first, then value, so input with extra fields
                    // still parses. Dropping either call would leave the reader out of step with
                    // the object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace so an enclosing adapter resumes after this object.
        reader.endObject()
        // Worked case: input {"name":null,"res":3} sets nameSet, so name becomes null, and res
        // becomes 3. categoryId was never seen, so it keeps DressBean's own default.
        return DressBean().apply {
            this.action = if (actionSet) action else this.action
            // An unseen required field is still null here, so the elvis falls back to the bean's
            // current value.
            this.categoryId = categoryId ?: this.categoryId
            this.extra = if (extraSet) extra else this.extra
            this.finalGet = if (finalGetSet) finalGet else this.finalGet
            this.homeImage = if (homeImageSet) homeImage else this.homeImage
            this.homeImageHigh = homeImageHigh ?: this.homeImageHigh
            this.homeImageType = homeImageType ?: this.homeImageType
            this.homeImageWidth = homeImageWidth ?: this.homeImageWidth
            this.id = if (idSet) id else this.id
            this.isMove = if (isMoveSet) isMove else this.isMove
            this.isRemove = if (isRemoveSet) isRemove else this.isRemove
            this.name = if (nameSet) name else this.name
            this.placeAttribute = if (placeAttributeSet) placeAttribute else this.placeAttribute
            this.res = res ?: this.res
            this.x = x ?: this.x
            this.y = y ?: this.y
            this.z = z ?: this.z
            this.zIndexLocal = zIndexLocal ?: this.zIndexLocal
            this.zSort = zSort ?: this.zSort
        }
    }

    /**
     * Writes all 19 keys on every call, and the nullable delegates write nulls as JSON null. A
     * null bean itself is rejected; nullSafe() must wrap the adapter to allow one.
     */
    override fun toJson(writer: JsonWriter, value_: DressBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as the options table, each value through the delegate that
        // reads it.
        return writer.run {
            beginObject()
            name("action")
            nullableStringAdapter.toJson(writer, value_.action)
            name("categoryId")
            intAdapter.toJson(writer, value_.categoryId)
            name("extra")
            nullableDressExtraAdapter.toJson(writer, value_.extra)
            name("finalGet")
            nullableBooleanAdapter.toJson(writer, value_.finalGet)
            name("homeImage")
            nullableStringAdapter.toJson(writer, value_.homeImage)
            name("homeImageHigh")
            intAdapter.toJson(writer, value_.homeImageHigh)
            name("homeImageType")
            intAdapter.toJson(writer, value_.homeImageType)
            name("homeImageWidth")
            intAdapter.toJson(writer, value_.homeImageWidth)
            name("id")
            nullableIntAdapter.toJson(writer, value_.id)
            name("isMove")
            nullableIntAdapter.toJson(writer, value_.isMove)
            name("isRemove")
            nullableIntAdapter.toJson(writer, value_.isRemove)
            name("name")
            nullableStringAdapter.toJson(writer, value_.name)
            name("placeAttribute")
            nullableIntAdapter.toJson(writer, value_.placeAttribute)
            name("res")
            intAdapter.toJson(writer, value_.res)
            name("x")
            floatAdapter.toJson(writer, value_.x)
            name("y")
            floatAdapter.toJson(writer, value_.y)
            name("z")
            intAdapter.toJson(writer, value_.z)
            name("zIndexLocal")
            intAdapter.toJson(writer, value_.zIndexLocal)
            name("zSort")
            intAdapter.toJson(writer, value_.zSort)
            endObject()
        }
    }
}
