/*
 * When the push service starts, it re-sends the saved token to MessageManger as a "token" message,
 * prefixed with a code for the detected phone ROM. Blank tokens and unrecognised ROMs send
 * nothing.
 */
package com.solnevik.schedule.push.getui

import app.prefs.AppPrefs
import com.igexin.assist.MessageBean
import com.igexin.assist.action.MessageManger
import com.igexin.sdk.PushService
import com.blankj.utilcode.util.RomUtils

class GeTuiPushService : PushService() {

    /**
     * 获取 Token 前缀
     */
    private fun getVendorPrefix(): String? {
        // Checks run in this order and the first match wins; null means no prefix applies.
        return when {
            RomUtils.isXiaomi() -> "XM_"
            RomUtils.isOppo() -> "OP_"
            RomUtils.isHuawei() -> "HW_"
            RomUtils.isVivo() -> "VV_"
            RomUtils.isMeizu() -> "MZ_"
            else -> null
        }
    }

    override fun onCreate() {
        super.onCreate()
        val token = AppPrefs.instance.getGtToken()
        if (!token.isBlank()) {
            getVendorPrefix()?.let { prefix ->
                MessageManger.getInstance().addMessage(MessageBean(this, "token", prefix + token))
            }
        }
    }
}
