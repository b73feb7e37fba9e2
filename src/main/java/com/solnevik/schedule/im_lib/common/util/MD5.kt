package com.solnevik.schedule.im_lib.common.util

import com.blankj.utilcode.util.EncryptUtils
import java.util.Locale

object MD5 {
    /** The MD5 of [text] as 32 lower-case hex digits; "" for null. */
    @JvmStatic
    fun encrypt2MD5(text: String?): String =
        if (text == null) "" else EncryptUtils.encryptMD5ToString(text).lowercase(Locale.US)
}
