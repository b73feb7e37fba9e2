/*
 * Moshi uses this adapter to read and write FriendNickNameBean as JSON, passing the three keys
 * through shared nullable adapters. While reading, fromJson records in a bit mask which keys were
 * present. When all three keys appear, it calls the constructor directly. Otherwise it calls the
 * synthetic defaults constructor by reflection, so missing properties get their declared defaults.
 * That constructor is looked up once and cached for later calls.
 */
package com.solnevik.schedule.beans.common

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FriendNickNameBeanJsonAdapter(moshi: Moshi) : 
		JsonAdapter<FriendNickNameBean>() {
	/**
	 * Indexes 0, 1 and 2 from selectName match the when branches in fromJson, so the key order
	 * here must match them.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("userId", "nickName", "master")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
			String::class.java, emptySet(), "userId")

	private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
			Boolean::class.javaObjectType, emptySet(), "master")

	/**
	 * Volatile makes a constructor cached by one thread visible to other threads; if two threads
	 * race, both simply do the same lookup.
	 */
	@Volatile
	private var constructorRef: Constructor<FriendNickNameBean>? = null

    override fun fromJson(reader: JsonReader): FriendNickNameBean {
        var userId: String? = null
        var nickName: String? = null
        var master: Boolean? = null

        // Starts with all bits set; each matched key clears one bit (bit 0 userId, bit 1 nickName,
        // bit 2 master).
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skips keys not in options together with their values, so unknown fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    nickName = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    master = nullableBooleanAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffff8 only if all three bits were cleared. For JSON with only
        // userId, the mask stays 0xfffffffe, so the reflective branch runs and nickName and master
        // take their defaults.
        if (_mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return FriendNickNameBean(
                    userId = userId,
                    nickName = nickName,
                    master = master,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<FriendNickNameBean> = this.constructorRef ?:
                    (FriendNickNameBean::class.java.getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)).also { this.constructorRef = it }
            // The mask tells the defaults constructor which arguments to replace with defaults;
            // the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    userId,
                    nickName,
                    master,
                    _mask0,
                    null
			)
		}
	}

    /**
     * Always writes the three keys in a fixed order, each through the same adapter used when
     * reading.
     */
    override fun toJson(writer: JsonWriter, value_: FriendNickNameBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value_.userId)

        writer.name("nickName")
        nullableStringAdapter.toJson(writer, value_.nickName)

        writer.name("master")
        nullableBooleanAdapter.toJson(writer, value_.master)

        writer.endObject()
    }
    override fun toString(): String = buildString(40) {
		append("GeneratedJsonAdapter(").append("FriendNickNameBean").append(')')
	}
}
