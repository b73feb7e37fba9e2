package app.push

import android.app.Activity
import com.google.gson.JsonObject
import com.solnevik.schedule.beans.common.BannerJumpParams

/**
 * Opens the page a push payload points at. The payload carries the same fields as a banner
 * (isH5, destination, posName, useH5Title), so it is routed like a banner tap; a payload
 * without a destination opens nothing.
 */
object PushRouter {

    fun dispatchJump(activity: Activity, payload: JsonObject) {
        val destination = payload.get("destination")?.takeIf { !it.isJsonNull }?.asString ?: return
        val params = BannerJumpParams(
            payload.get("isH5")?.takeIf { !it.isJsonNull }?.asBoolean ?: false,
            destination,
            payload.get("posName")?.takeIf { !it.isJsonNull }?.asString ?: "推送",
            payload.get("useH5Title")?.takeIf { !it.isJsonNull }?.asBoolean
        )
        BannerJumpHelper.handleBannerJump(params, activity)
    }
}
