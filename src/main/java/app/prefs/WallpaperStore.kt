/*
 * Keeps one MaterialResp both in memory and as JSON under a single key in the "material_config"
 * SharedPreferences file. saveWallpaper writes to both places, while getWallpaper prefers the
 * in-memory copy and otherwise parses the stored JSON.
 */
package app.prefs

import com.solnevik.schedule.beans.resp.MaterialResp
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils

/**
 * 壁纸存储类
 * 用来暂缓存壁纸
 */
object WallpaperStore {
    /**
     * The SPUtils instance is created on first use rather than when the object loads.
     */
    private val configLazy: SPUtils by lazy {
        SPUtils.getInstance("material_config")
    }

    /**
     * 壁纸缓存键
     */
    private const val wallpaperKey = "key_wallpaper"

    /**
     * 缓存
     */
    private var cachedWallpaper: MaterialResp? = null

    /**
     * 获取壁纸数据
     * 首先判断是不是内存中已经存在，如果存在则返回内存数据，否则去本地读取转换并返回
     */
    fun getWallpaper(): MaterialResp? {
        if (cachedWallpaper != null) return cachedWallpaper
        val kValue = getStorage().getString(wallpaperKey)
        // A missing or empty string means nothing was saved, so null is returned without parsing.
        if (kValue == null || kValue.isEmpty()) return null
        return GsonUtils.fromJson(
            kValue,
            MaterialResp::class.java
        )
    }

    /**
     * 保存壁纸元素集
     * 获取元素集先将元素集序列化，然后保存到内存和本地
     */
    fun saveWallpaper(data: MaterialResp) {
        cachedWallpaper = data
        val json = GsonUtils.toJson(
            data
        )
        getStorage().put(wallpaperKey, json)
    }

    private fun getStorage(): SPUtils {
        return configLazy
    }
}
