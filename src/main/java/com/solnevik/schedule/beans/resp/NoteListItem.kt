/*
 * NoteListItem is a Parcelable note record that Moshi reads through its own JSON adapter. Equality
 * and hashing look only at id. The background JSON string is parsed on demand with Gson.
 */
package com.solnevik.schedule.beans.resp

import android.os.Parcelable
import com.blankj.utilcode.util.GsonUtils
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * description: 笔记item
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class NoteListItem(
    val id: Long = 0,                   //笔记id
    var className: String = "",
    val content: String? = "",          //笔记内容
    val week: String = "",              //星期x
    val title: String = "",
    val time: String = "",              //时间
    val timeStr: String = "",
    var bookId: Int? = null,
    val stickersExtraData: String = "", //装饰贴纸
    val bgExtraData: String = "",       //背景数据(json)
    val fontData: String = "",          //字体信息
    val type: Int = 0,                  //笔记类型
    val fontType: Int = 0,
    var itemType: Int? = 0,             //item类型
) : Parcelable {

    //解析背景数据,为空时返回null
    fun getWallpaper(): BgExtraData? {
        // An empty string short-circuits to null, so Gson is never asked to parse an empty value.
        return if (bgExtraData.isEmpty()) null else GsonUtils.fromJson(
            bgExtraData,
            BgExtraData::class.java
        )
    }

    /**
     * Only id is compared, so two items with the same id but different text or styling count as
     * equal in sets, maps and list diffing.
     */
    override fun equals(other: Any?): Boolean {
        return (other is NoteListItem) && (other.id == id)
    }

    /**
     * Equal ids give equal hashes, which matches equals. A Long id above the Int range is cut to
     * its low 32 bits.
     */
    override fun hashCode(): Int {
        return id.toInt()
    }

    companion object {
        const val DAY = 0
        const val RECORD = 1
        const val NO_MORE = 2
    }
}
