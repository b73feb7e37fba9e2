/*
 * Room type converters that store lists of At, Medium and String as JSON text. Lists are written
 * with fastjson and read back with a Moshi adapter built fresh on each call for the parameterized
 * List type. A null parse result becomes an empty ArrayList, while malformed text makes Moshi
 * throw. The class is marked deprecated.
 */
package app.calendar.store

import androidx.room.TypeConverter
import com.alibaba.fastjson.JSON
import com.solnevik.schedule.beans.resp.feeds.At
import com.solnevik.schedule.beans.resp.feeds.Medium
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Deprecated("280废弃，不需要学习圈了")
class ListTypeConverters {
    @TypeConverter
    fun serializeAtList(list: List<At>): String {
        return JSON.toJSONString(list as Any)
    }

    @TypeConverter
    fun deserializeAtList(json: String): List<At> {
        val type = Moshi.Builder().build()
            .adapter<List<At>>(Types.newParameterizedType(List::class.java, At::class.java))
        val fromJson = type.fromJson(json) as List<At>?
        return fromJson ?: ArrayList()
    }

    @TypeConverter
    fun serializeMediumList(list: List<Medium>): String {
        return JSON.toJSONString(list as Any)
    }

    @TypeConverter
    fun deserializeMediumList(jsonStr: String): List<Medium> {
        val type = Moshi.Builder().build()
            .adapter<List<Medium>>(Types.newParameterizedType(List::class.java, Medium::class.java))
        val fromJson = type.fromJson(jsonStr) as List<Medium>?
        return fromJson ?: ArrayList()
    }

    @TypeConverter
    fun deserializeStringList(jsonStr: String): List<String> {
        val type = Moshi.Builder().build()
            .adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))
        val fromJson = type.fromJson(jsonStr) as List<String>?
        return fromJson ?: ArrayList()
    }

    @TypeConverter
    fun serializeStringList(list: List<String>): String {
        return JSON.toJSONString(list as Any)
    }
}
