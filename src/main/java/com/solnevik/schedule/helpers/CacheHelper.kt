/*
 * Finds the folder for font files: a "font" folder in the app's external cache when external
 * storage is mounted, otherwise internal cache. It also builds a font's file name by appending
 * .ttf to its code.
 */
package com.solnevik.schedule.helpers

import android.os.Environment
import com.solnevik.schedule.App
import java.io.File

object CacheHelper{

    const val FONT_SUFFIX = ".ttf"

    fun getSuffixName(url: String): String {
        // Keeps the dot: "a/b.ttf" gives ".ttf".
        return url.substring(url.lastIndexOf("."))
    }
    
    fun getCacheDir(): File? {
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            // A mounted state can still give a null externalCacheDir, so this falls back to
            // internal cache.
            App.get().externalCacheDir ?: App.get().cacheDir
        } else {
            App.get().cacheDir
        }
    }

    fun getFontDir(): File {
        return File(getCacheDir(), "font")
    }

    fun getFontFileNames(): Array<String>? {
        return getFontDir().list()
    }

    fun getFontByFileName(name: String): File {
        return File(getFontDir(), name)
    }

    fun getFontByCode(code: String): File {
        return File(getFontDir(), getFontFileName(code))
    }

    fun getFontFileName(code: String): String {
        return code + FONT_SUFFIX
    }
}
