package app.schedule.feed.cache

import androidx.room.TypeConverter
import com.alibaba.fastjson.JSON
import com.solnevik.schedule.beans.resp.GoodsItem
import lib.json.core.JsonFactory
import lib.json.core.TypeTokens
import java.io.IOException

class ListConverters {
    @TypeConverter
    fun intListToJson(list: List<Int>): String {
        return JSON.toJSONString(list)
    }

    @TypeConverter
    @Throws(IOException::class)
    fun jsonToIntList(jsonStr: String): List<Int> {
        val type = TypeTokens.parameterized(List::class.java, Int::class.javaPrimitiveType)
        // Lists are written with fastjson but read back with JsonFactory. A null parse result,
        // such as the JSON literal null, becomes an empty list, so Room never gets null here.
        return JsonFactory.Builder().build().adapter<List<Int>>(type).fromJson(jsonStr) ?: arrayListOf()
    }

    @TypeConverter
    fun goodsListToJson(list: List<GoodsItem>): String {
        return JSON.toJSONString(list)
    }

    @TypeConverter
    @Throws(IOException::class)
    fun jsonToGoodsList(json: String): List<GoodsItem> {
        val type = TypeTokens.parameterized(List::class.java, GoodsItem::class.java)
        return JsonFactory.Builder().build().adapter<List<GoodsItem>>(type).fromJson(json) ?: arrayListOf()
    }
}
