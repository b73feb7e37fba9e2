package app.schedule.feed.cache

import androidx.room.TypeConverter
import com.alibaba.fastjson.JSON
import com.solnevik.schedule.beans.resp.GoodsItem
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

class ListConverters {
    @TypeConverter
    fun intListToJson(list: List<Int>): String {
        return JSON.toJSONString(list)
    }

    @TypeConverter
    @Throws(IOException::class)
    fun jsonToIntList(jsonStr: String): List<Int> {
        val type = Types.newParameterizedType(List::class.java, Int::class.javaPrimitiveType)
        // Lists are written with fastjson but read back with Moshi. A null parse result,
        // such as the JSON literal null, becomes an empty list, so Room never gets null here.
        return Moshi.Builder().build().adapter<List<Int>>(type).fromJson(jsonStr) ?: arrayListOf()
    }

    @TypeConverter
    fun goodsListToJson(list: List<GoodsItem>): String {
        return JSON.toJSONString(list)
    }

    @TypeConverter
    @Throws(IOException::class)
    fun jsonToGoodsList(json: String): List<GoodsItem> {
        val type = Types.newParameterizedType(List::class.java, GoodsItem::class.java)
        return Moshi.Builder().build().adapter<List<GoodsItem>>(type).fromJson(json) ?: arrayListOf()
    }
}
