/*
 * Opens the VIP purchase web page. The constructor reads vipUrl from the cached system config
 * JSON, and createIntent or launch fill its placeholders with a privilege key and a source mode,
 * then hand the url to WebActivity with the title hidden. When vipUrl is empty, both paths show a
 * toast and stop.
 */
package app.push

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.format.replaceParams
import app.prefs.AppPrefs
import com.alibaba.fastjson.JSON
import com.solnevik.schedule.activities.WebActivity

class VipPageLauncher {

    companion object {
        const val TYPE_DEFAULT = "default"
        const val TYPE_DRESS_UP = "dressUp"
        const val TYPE_MALL_FREE = "mallFree"
        const val TYPE_CLASSES = "classes"
        const val TYPE_STATISTIC = "statistic"
        const val TYPE_REBATE = "rebate"
        const val TYPE_SOUND = "sound"
        const val TYPE_SELF_STUDY = "selfStudy"
        const val TYPE_EXPERIENCE = "experience"
        const val TYPE_COUNT_DOWN = "countDown"
        const val TYPE_SPECIAL_ROOM = "specialRoom"
        const val TYPE_CLOCK = "clock"
        const val TYPE_FURNITURE = "furniture"
        /**
         * This has the same value as TYPE_SELF_STUDY, so the two keys produce identical urls.
         */
        const val TYPE_SELF_STUDY_LEGACY = "selfStudy"
        const val TYPE_NOTE = "note"
        const val TYPE_PARTNER = "partner"
        const val TYPE_IDENTITY = "identity"
        const val TYPE_TODO = "todo"
        const val TYPE_STUDY_CARD = "study_card"
        const val EMPTY = ""
    }

    var vipUrl: String = ""

    /**
     * The config is read once per instance, so a config saved later is not seen by an existing
     * launcher; a missing or empty config leaves vipUrl empty.
     */
    init {
        val sysConfigStr = AppPrefs.instance.getSysConfigStr290()
        if (sysConfigStr.isNotEmpty()) {
            val jsonObject = JSON.parseObject(sysConfigStr)
            if (jsonObject.containsKey("vipUrl")) {
                vipUrl = jsonObject.getString("vipUrl")
            }
        }
    }


    fun createIntent(
        ctx: Context,
        key: String,
        detailFrom: String,
        needSkip: Boolean = false
    ): Intent? {
        // Callers get null after the toast and must handle it before starting the intent.
        if (vipUrl.isEmpty()) {
            ToastHelper.showLongToast("购买VIP出问题了~")
            return null
        }

        // Builds the substituted url locally, so vipUrl keeps its placeholders for later calls on
        // this instance.
        val url = buildUrl(key, detailFrom)

        return Intent(ctx, WebActivity::class.java).apply {
            putExtra("is_hide_title", true)
            if (needSkip) {
                putExtra("url", url + "&isSkip=true")
            } else {
                putExtra("url", url)
            }
        }
    }

    fun launch(
        ctx: Context,
        key: String,
        detailFrom: String
    ) {
        if (vipUrl.isEmpty()) {
            ToastHelper.showLongToast("购买VIP出问题了~")
            return
        }

        val url = buildUrl(key, detailFrom)

        // Non-Activity contexts such as an Application have no task to join, so they need
        // FLAG_ACTIVITY_NEW_TASK to start WebActivity.
        if (ctx is Activity) {
            WebActivity.start(ctx, WebActivity.Builder().apply {
                setUrl(url)
                setHideTitle(true)
            })
        } else {
            ctx.startActivity(Intent(ctx, WebActivity::class.java).apply {
                putExtra("is_hide_title", true)
                putExtra("url", url)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }

    /**
     * String.replace substitutes every occurrence, after replaceParams runs; e.g. a vipUrl ending
     * "?code=[PRIVILEGECODE]&mode=[MODE]" with key "sound" and detailFrom "home" becomes
     * "?code=sound&mode=home".
     */
    private fun buildUrl(key: String, detailFrom: String): String {
        return vipUrl.replaceParams()
            .replace("[PRIVILEGECODE]", key)
            .replace("[MODE]", detailFrom)
    }
}
