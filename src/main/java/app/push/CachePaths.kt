/*
 * Resolves the app's cache locations: a root that prefers external cache storage when it is
 * mounted, with font, image, theme and video subdirectories under it, plus helpers that map a font
 * code to a .ttf file in the font directory. Each path is rebuilt on every call and nothing here
 * creates a directory, so callers must create one before writing into it.
 */
package app.push

import android.os.Environment
import com.solnevik.schedule.App
import java.io.File

object CachePaths {
    const val FONT_EXTENSION = ".ttf"

    /**
     * 获取缓存目录
     */
    fun getCacheRoot(): File {
        // Even when storage is mounted, externalCacheDir can be null, so the internal cache
        // directory is the fallback in both branches.
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            App.app.externalCacheDir ?: App.app.cacheDir
        } else {
            App.app.cacheDir
        }
    }

    /**
     * 获取字体文件名
     */
    fun getFontFileName(code: String): String {
        return code + FONT_EXTENSION
    }

    fun getFileByName(name: String): File {
        return File(getFontDir(), name)
    }

    /**
     * 获取字体文件
     */
    fun getFontFile(code: String): File {
        return File(getFontDir(), getFontFileName(code))
    }

    /**
     * 获取字体列表
     */
    fun listFontFiles(): Array<String>? {
        return getFontDir().list()
    }

    /**
     * 获取字体目录
     */
    fun getFontDir(): File {
        return File(getCacheRoot(), "font")
    }

    /**
     * 获取图片目录
     */
    fun getImageDir(): File {
        return File(getCacheRoot(), "image")
    }

    /**
     * 获取后缀
     */
    fun getExtension(url: String): String {
        // The result keeps the dot, e.g. "a/b.png" gives ".png".
        return url.substring(url.lastIndexOf("."))
    }

    /**
     * 主题目录
     */
    fun getThemeDir(): File {
        return File(getCacheRoot(), "theme")
    }

    /**
     * 视频缓存
     */
    fun getVideoCacheDir(): File {
        return File(getCacheRoot(), "videoCache")
    }
}
