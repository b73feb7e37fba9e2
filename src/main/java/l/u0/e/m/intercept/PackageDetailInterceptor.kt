/*
 * Claims any event containing "packageDetail" and parses it as JSON. If the JSON has shareUrl, it
 * opens that URL, after replaceParams, in WebActivity with sharing shown.
 */
package l.u0.e.m.intercept

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.solnevik.schedule.activities.WebActivity
import app.format.replaceParams

/**
 * 套餐详情页：拦截事件，重新封装链接后打开
 */
class PackageDetailInterceptor : EventInterceptor {
    override fun handleEvent(event: String, ctx: Context): Boolean {
        if (TextUtils.isEmpty(event) || !event.contains("packageDetail")) {
            return false
        }
        val parseObject = JSON.parseObject(event)
        if (parseObject.containsKey("shareUrl")) {
            val shareUrl = parseObject.getString("shareUrl")

            WebActivity.start(ctx,
                WebActivity.Builder().apply {
                    setUrl(shareUrl.replaceParams())
                    showShare(true)
                }
            )
        }
        // True is returned even without shareUrl, so the event counts as consumed.
        return true
    }
}
