/*
 * Fills bracketed placeholder tokens in strings with user, device, preference and analytics
 * values. Each function chains plain String.replace calls. Every occurrence of a token is
 * replaced, and tokens missing from the text leave it unchanged.
 */
package app.format

import app.prefs.AppPrefs
import app.push.UserManager
import cn.thinkingdata.analytics.TDAnalytics
import com.blankj.utilcode.util.DeviceUtils

fun String.replaceChallengeTaskId(taskId: String): String {
    return this.replace("[taskUuid]", taskId)
}

fun String.replaceChallengeVipType(): String {
    val user = UserManager.user
    // Example: a lifetime VIP gives "1", any other VIP gives "2", and a missing or non-VIP user
    // gives "0".
    val type = if (user != null && user.isVip) {
        if (user.isForever) "1" else "2"
    } else {
        "0"
    }
    return this.replace("[userInfo]", type)
}

fun String.replaceJoinChallengeFrom(from: String): String {
    return this.replace("[from]", from)
}

/** The same replacement in call form, as several callers write it. */
@JvmName("replaceParamsOf")
fun replaceParams(text: String): String = text.replaceParams()

fun String.replaceParams(): String {
    val deviceName = if (DeviceUtils.isTablet()) "PAD" else "PHONE"
    val user = UserManager.user
    // Most tokens here match case-insensitively, but [DistinctId], [DURATION] and [COUNTDOWN] must
    // match exactly. A missing user turns every user field into an empty string.
    var replacedText = this.replace("[USERID]", user?.id?.toString() ?: "", true)
    replacedText = replacedText.replace("[TOKEN]", UserManager.user?.token ?: "", true)
    replacedText = replacedText.replace("[PHONE]", UserManager.user?.phone ?: "", true)
    replacedText = replacedText.replace("[AV]", "3.0.5", true)
    replacedText = replacedText.replace(
        "[DistinctId]",
        TDAnalytics.getDistinctId() ?: "",
        false
    )
    replacedText = replacedText.replace("[CID]", "Sample_Android", true)
    replacedText = replacedText.replace(
        "[DID]",
        if (AppPrefs.getPrefMCode() && AppPrefs.isDeviceIdEnabled()) {
            AppPrefs.getDeviceId()
        } else {
            ""
        },
        true
    )
    // Falls back to the fixed test label when the preference holds none.
    replacedText = replacedText.replace("[CHN]", AppPrefs.getTestVersionLabel() ?: "测试版", true)
    replacedText = replacedText.replace("[LANG]", "zh", true)
    replacedText = replacedText.replace("[DT]", deviceName, true)
    replacedText = replacedText.replace("[STAGE]", UserManager.user?.stage?.toString() ?: "", true)
    replacedText = replacedText.replace("[DURATION]", AppPrefs.getDuration().toString())
    replacedText = replacedText.replace("[COUNTDOWN]", AppPrefs.getVipTime())

    return replacedText
}

fun String.replaceXmUrl(): String {
    return this.replace("[appVersion]", "3.0.5")
        .replace("[deviceId]", AppPrefs.getDeviceId())
}
