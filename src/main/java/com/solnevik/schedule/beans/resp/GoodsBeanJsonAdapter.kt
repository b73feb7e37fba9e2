/*
 * Converts GoodsBean to and from JSON objects with Moshi, handing each property value to a
 * per-type adapter obtained once when the adapter is built. fromJson matches keys by index against
 * the options table and collects values into locals. It then builds the bean through the regular
 * constructor, or through a synthetic defaults constructor found by reflection and cached in
 * constructorRef when any of four defaulted properties is absent. toJson writes all twenty
 * properties in one fixed order. The options order, the when branches, the mask bit positions and
 * the constructor parameter list must be kept in step whenever a property is added or moved.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi passed in is only used here to resolve the nested adapters, so all lookups happen once
 * per adapter instance rather than per call.
 */
class GoodsBeanJsonAdapter(moshi: Moshi) : JsonAdapter<GoodsBean>() {

    /**
     * Volatile so a constructor stored by one thread is seen by others; under concurrent first use
     * the lookup can run more than once, with each run storing an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GoodsBean>? = null

    /**
     * selectName returns a key's position in this list, so the when branches in fromJson depend on
     * this exact order; inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cid", "discount", "id", "items",
        "name", "pid", "preview", "priceCredit", "classifyType", "priceMasonry", "free", "method",
        "sex", "num", "status", "goodsIdList", "payType", "selected", "isVipLimit", "giftStatus")

    /**
     * One adapter serves every non-nullable Int property, although it is requested under the name
     * of the first one.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "cid")

    private val mutableListOfGoodsItemAdapter: JsonAdapter<MutableList<GoodsItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                GoodsItem::class.java
            ), emptySet(), "items"
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val previewBeanAdapter: JsonAdapter<PreviewBean> = moshi.adapter(PreviewBean::class.java, emptySet(), "preview")
    /**
     * The boxed Boolean type lets a JSON null come back as null instead of failing; free, selected
     * and isVipLimit all share it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "free")
    /**
     * Primitive Boolean adapter used only for status, where a null result is turned into an
     * unexpectedNull failure.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "status")
    private val nullableMutableListOfIntAdapter: JsonAdapter<MutableList<Int>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            Int::class.javaObjectType
        ), emptySet(), "goodsIdList")
    /**
     * Boxed Int adapter used only for payType, so a JSON null is kept as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "payType")

    override fun toString(): String = "GeneratedJsonAdapter(GoodsBean)"

    override fun fromJson(reader: JsonReader): GoodsBean {
        var cid: Int? = null
        var discount: Int? = null
        var id: Int? = null
        var selected: Boolean? = null
        var items: MutableList<GoodsItem>? = null
        var name: String? = null
        var pid: Int? = null
        var preview: PreviewBean? = null
        var priceCredit: Int? = null
        // classifyType starts at 0 rather than null because it is never checked for absence; if
        // its key is missing its mask bit stays set and the synthetic constructor uses the
        // declared default instead of this 0.
        var classifyType = 0
        var priceMasonry: Int? = null
        var free: Boolean? = null
        var method: Int? = null
        var sex: Int? = null
        var num: Int? = null
        var status: Boolean? = null
        var goodsIdList: MutableList<Int>? = null
        var payType: Int? = null
        var isVipLimit: Boolean? = null
        var giftStatus: Int? = null
        // A set bit marks a parameter with a default value that the JSON did not contain
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1 and is skipped, and a repeated key simply overwrites the
            // earlier value in its local.
            when (reader.selectName(options)) {
                // A JSON null for a required property fails at once here, while a key that never
                // appears is only reported after the whole object is read.
                0 -> cid = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cid", "cid", reader)
                1 -> discount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount", "discount", reader)
                2 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                3 -> items = mutableListOfGoodsItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
                4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                5 -> pid = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pid", "pid", reader)
                6 -> preview = previewBeanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preview", "preview", reader)
                7 -> priceCredit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceCredit", "priceCredit", reader)
                8 -> {
                    classifyType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classifyType", "classifyType", reader)
                    // Clears bit 8, matching classifyType's position as the ninth constructor
                    // parameter, not its index in options.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> priceMasonry = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceMasonry", "priceMasonry", reader)
                // No mask bit is cleared for free, so a missing key and an explicit null both
                // leave it null.
                10 -> free = nullableBooleanAdapter.fromJson(reader)
                11 -> method = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method", "method", reader)
                12 -> sex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sex", "sex", reader)
                13 -> num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("num", "num", reader)
                14 -> status = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                // Like free, goodsIdList takes a JSON null or a missing key as null and touches no
                // mask bit.
                15 -> goodsIdList = nullableMutableListOfIntAdapter.fromJson(reader)
                16 -> {
                    payType = nullableIntAdapter.fromJson(reader)
                    // Clears bit 16 for payType even when the JSON value is null, so an explicit
                    // null overrides the default with null.
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    selected = nullableBooleanAdapter.fromJson(reader)
                    // Bit 17 is selected's constructor position; an explicit null is passed
                    // through as null, as with payType.
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    isVipLimit = nullableBooleanAdapter.fromJson(reader)
                    // Bit 18 is isVipLimit's constructor position.
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> giftStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giftStatus", "giftStatus", reader)
                -1 -> {
                    // Both the name and its value must be consumed to keep the reader aligned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfff8feff is -1 with bits 8, 16, 17 and 18 cleared, so equality means all four
        // defaulted keys appeared. For example, JSON lacking only "payType" leaves bit 16 set,
        // giving 0xfff9feff, and falls through to the reflective path.
        if (mask0 == 0xfff8feff.toInt()) {
            return GoodsBean(
                cid = cid ?: throw Util.missingProperty("cid", "cid", reader),
                discount = discount ?: throw Util.missingProperty("discount", "discount", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                items = items ?: throw Util.missingProperty("items", "items", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                pid = pid ?: throw Util.missingProperty("pid", "pid", reader),
                preview = preview ?: throw Util.missingProperty("preview", "preview", reader),
                priceCredit = priceCredit ?: throw Util.missingProperty("priceCredit", "priceCredit", reader),
                classifyType = classifyType,
                priceMasonry = priceMasonry ?: throw Util.missingProperty("priceMasonry", "priceMasonry", reader),
                free = free,
                method = method ?: throw Util.missingProperty("method", "method", reader),
                sex = sex ?: throw Util.missingProperty("sex", "sex", reader),
                num = num ?: throw Util.missingProperty("num", "num", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                goodsIdList = goodsIdList,
                payType = payType,
                selected = selected,
                isVipLimit = isVipLimit,
                giftStatus = giftStatus ?: throw Util.missingProperty("giftStatus", "giftStatus", reader)
            )
        }

        // The synthetic constructor fills in defaults for every parameter whose mask bit is set
        val localConstructor: Constructor<GoodsBean> = this.constructorRef
            ?: GoodsBean::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                MutableList::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                PreviewBean::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                MutableList::class.java,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Arguments are evaluated left to right, so the first absent required property throws
        // before newInstance runs; mask0 tells the synthetic constructor which defaults to apply,
        // and the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            cid ?: throw Util.missingProperty("cid", "cid", reader),
            discount ?: throw Util.missingProperty("discount", "discount", reader),
            id ?: throw Util.missingProperty("id", "id", reader),
            items ?: throw Util.missingProperty("items", "items", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            pid ?: throw Util.missingProperty("pid", "pid", reader),
            preview ?: throw Util.missingProperty("preview", "preview", reader),
            priceCredit ?: throw Util.missingProperty("priceCredit", "priceCredit", reader),
            classifyType,
            priceMasonry ?: throw Util.missingProperty("priceMasonry", "priceMasonry", reader),
            free,
            method ?: throw Util.missingProperty("method", "method", reader),
            sex ?: throw Util.missingProperty("sex", "sex", reader),
            num ?: throw Util.missingProperty("num", "num", reader),
            status ?: throw Util.missingProperty("status", "status", reader),
            goodsIdList,
            payType,
            selected,
            isVipLimit,
            giftStatus ?: throw Util.missingProperty("giftStatus", "giftStatus", reader),
            mask0,
            null
        )
    }

    /**
     * A null bean is rejected here, since the adapter itself is not null-safe.
     */
    override fun toJson(writer: JsonWriter, value_: GoodsBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Properties are always written in this fixed order, whatever order they were read in.
        writer.beginObject()
        writer.name("cid")
        intAdapter.toJson(writer, value_.cid)
        writer.name("discount")
        intAdapter.toJson(writer, value_.discount)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("items")
        mutableListOfGoodsItemAdapter.toJson(writer, value_.items)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("pid")
        intAdapter.toJson(writer, value_.pid)
        writer.name("preview")
        previewBeanAdapter.toJson(writer, value_.preview)
        writer.name("priceCredit")
        intAdapter.toJson(writer, value_.priceCredit)
        writer.name("classifyType")
        intAdapter.toJson(writer, value_.classifyType)
        writer.name("priceMasonry")
        intAdapter.toJson(writer, value_.priceMasonry)
        writer.name("free")
        nullableBooleanAdapter.toJson(writer, value_.free)
        writer.name("method")
        intAdapter.toJson(writer, value_.method)
        writer.name("sex")
        intAdapter.toJson(writer, value_.sex)
        writer.name("num")
        intAdapter.toJson(writer, value_.num)
        writer.name("status")
        booleanAdapter.toJson(writer, value_.status)
        writer.name("goodsIdList")
        // The nullable properties are handed to their adapters as they are, so a null value
        // reaches the writer as a JSON null.
        nullableMutableListOfIntAdapter.toJson(writer, value_.goodsIdList)
        writer.name("payType")
        nullableIntAdapter.toJson(writer, value_.payType)
        writer.name("selected")
        nullableBooleanAdapter.toJson(writer, value_.selected)
        writer.name("isVipLimit")
        nullableBooleanAdapter.toJson(writer, value_.isVipLimit)
        writer.name("giftStatus")
        intAdapter.toJson(writer, value_.giftStatus)
        writer.endObject()
    }
}
