/*
 * Pairs a nullable key with a mutable list of MainData that defaults to empty, and is read and
 * written through the Moshi adapter generated for it.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonClass
import com.solnevik.schedule.helpers.MoshiHelper

/**
 * @desc 素材 Key 和具体数据
 */
@JsonClass(generateAdapter = true)
data class MaterialResp(
        var key: String?,
        var mainData: MutableList<MainData> = mutableListOf()
) {
    companion object{
        const val FACE = 1
        //壁纸通用
        const val WALLPAPER = 2
        const val DIARY_STICKER = 3
        const val FONT = 4
        //笔记壁纸
        const val NOTE_WALLPAPER = 5

    }

    /**
     * Delegates to whatever adapter MoshiHelper supplies for this class.
     */
    fun toJson(): String = MoshiHelper.getAdapter(MaterialResp::class.java).toJson(
        this
    )
}
