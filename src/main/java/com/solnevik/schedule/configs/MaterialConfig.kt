/*
 * Stores the wallpaper material setting as JSON in its own SharedPreferences file, keeping an
 * in-memory copy after each write.
 */
package com.solnevik.schedule.configs

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.solnevik.schedule.beans.resp.MaterialResp

object MaterialConfig {
    private const val KEY_WALLPAPER = "key_wallpaper"
    private val materialSp: SPUtils by lazy { SPUtils.getInstance("material_config") }

    private var mWallpaperData: MaterialResp? = null

    fun getWallpaperConfig(): MaterialResp? {
        // When the cached copy is null, stored JSON is parsed again on every call without being
        // cached. Null is returned when nothing is stored.
        return mWallpaperData ?: run {
            val json = materialSp.getString(KEY_WALLPAPER)
            if (json.isNullOrEmpty()) {
                null
            } else {
                GsonUtils.fromJson(json, MaterialResp::class.java)
            }
        }
    }
    fun putWallpaperConfig(data: MaterialResp){
        // Setting the cache before persisting lets later reads skip JSON parsing.
        mWallpaperData = data
        val json = GsonUtils.toJson(data)
        materialSp.put(KEY_WALLPAPER,json)
    }
}
