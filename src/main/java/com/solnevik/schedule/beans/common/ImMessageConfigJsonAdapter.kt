/*
 * Reads and writes ImMessageConfig as a JSON object with the keys messageShark, messageReceive and
 * messageVoice, using one shared Boolean adapter for all three values. fromJson records in a bit
 * mask which keys appeared. If all three appeared, it calls the primary constructor directly.
 * Otherwise it looks up the Kotlin default-arguments constructor once, caches it, and passes the
 * mask so that absent properties get their defaults. toJson always writes all three keys.
 */
package com.solnevik.schedule.beans.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ImMessageConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ImMessageConfig>() {
    /**
     * selectName returns 0, 1 or 2 in this order, and the when branches depend on that mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("messageShark", "messageReceive", "messageVoice")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "messageShark")

    /**
     * Filled on the first read that is missing a key; Volatile makes a cached constructor visible
     * across threads.
     */
    @Volatile
    private var constructorRef: Constructor<ImMessageConfig>? = null

    override fun toString(): String {
        return StringBuilder(37).append("GeneratedJsonAdapter(").append("ImMessageConfig").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): ImMessageConfig {
        // Placeholder values only: an absent key stays false here, but its mask bit makes the
        // constructor substitute the default.
        var messageShark: Boolean? = false
        var messageReceive: Boolean? = false
        var messageVoice: Boolean? = false
        // Each bit cleared here marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws instead of falling back to the default.
                    messageShark = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageShark", "messageShark", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    messageReceive = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageReceive", "messageReceive", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    messageVoice = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageVoice", "messageVoice", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, so all keys were seen. For example,
        // JSON holding only messageVoice leaves the mask at -5.
        if (mask0 == 0xfffffff8.toInt()) {
            return ImMessageConfig(messageShark!!, messageReceive!!, messageVoice!!)
        } else {
            // Missing properties take the constructor defaults through the synthetic default-args constructor
            val localConstructor: Constructor<ImMessageConfig> = this.constructorRef
                ?: ImMessageConfig::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // With mask -5, messageShark and messageReceive take their default true, while
            // messageVoice keeps the parsed value.
            return localConstructor.newInstance(messageShark, messageReceive, messageVoice, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ImMessageConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("messageShark")
            booleanAdapter.toJson(writer, value_.messageShark)
            writer.name("messageReceive")
            booleanAdapter.toJson(writer, value_.messageReceive)
            writer.name("messageVoice")
            booleanAdapter.toJson(writer, value_.messageVoice)
            writer.endObject()
        }
    }
}
