package com.solnevik.schedule.helpers

import android.util.Base64
import java.io.File

object Base64Helper {
    /** The file's bytes as one line of Base64, fit to hand to a page's script. */
    fun encodeFromFile(path: String): String = Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)
}
