/*
 * Shows the visitor login dialog over the splash screen in place of SplashActivity's dialog, with
 * SDK setup left empty, and registers the screen on the default EventBus. The dialog's callback
 * calls registerActivity.
 */
package com.solnevik.schedule.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.protocol.dialog.ThirdLoginDialog
import app.protocol.dialog.ThirdVisitorLoginDialog
import org.greenrobot.eventbus.EventBus

/**
 * 闪屏页-游客模式
 */
open class VisitorSplashActivity : SplashActivity() {

    private val visitorDialog by lazy {
        ThirdVisitorLoginDialog(this) {
            registerActivity()
        }
    }

    override val dialog: ThirdLoginDialog
        get() = visitorDialog


    override fun initData() {
        dialog.show()
        // A dim amount of zero leaves the splash behind the dialog undimmed.
        dialog.window?.setDimAmount(0f)
    }


    override fun initSdk() {
    }

    override fun initView() {
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, VisitorSplashActivity::class.java)
            if (context !is Activity) {
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
