/*
 * Shows a review prompt at most while the stored showComment flag is "true" and showCount is below
 * 2. Tapping through to the app store or dismissing both turn the flag to "false", so the prompt
 * does not appear again.
 */
package app.push

import android.content.Context
import app.dialog.CommentDialog
import app.prefs.AppPrefs
import com.solnevik.schedule.App
import t.ext.openMarket

/**
 * 给予好评的弹窗
 */
class MarketPrompt private constructor() {

    companion object {
        val instance by lazy (LazyThreadSafetyMode.SYNCHRONIZED) { MarketPrompt() }
    }

    /**
     * 打开dialog
     */
    fun showPrompt(context: Context) {
        val showMarket = AppPrefs.instance.showComment
        // 限制次数
        val showCount = AppPrefs.instance.showCount
        // The flag is a string compared to "true", so a null or any other value suppresses the
        // dialog. initFlag seeds "true" only when the value is empty.
        if (showMarket == "true" && showCount < 2) {
            val dialog = CommentDialog(context,
                goComment = {
                    val app = App.getInstance()
                    app.openMarket(onError = {
                        ToastHelper.showLongToast("当前未安装应用市场")
                    })
                    AppPrefs.instance.showComment = "false"
                },
                dismiss = {
                    AppPrefs.instance.showComment = "false"
                })
            dialog.show()
        }
    }

    /**
     * 初始化存储
     */
    fun initFlag(){
        // An existing "false" is kept, so initFlag never re-enables a prompt the user already
        // answered.
        if (AppPrefs.instance.showComment.isNullOrEmpty()){
            AppPrefs.instance.showComment = "true"
        }
    }

}
