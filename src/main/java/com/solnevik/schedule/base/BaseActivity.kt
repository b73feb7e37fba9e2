/*
 * Base activity that ties push, analytics and event-timing SDK calls into the Android lifecycle
 * and locks screens to portrait. Subclasses get these calls simply by calling super in each
 * override. The same simple class name starts the timing event in onCreate and ends it in
 * onDestroy, so each timed span runs from creation to destruction.
 */
package com.solnevik.schedule.base

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.getui.gs.sdk.GsManager
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent
import app.push.LogUtil
import app.prefs.AppPrefs
import me.simple.nm.LoadingActivity
import app.push.InviteEvent
import com.blankj.utilcode.util.BarUtils

@SuppressLint("Registered")
open class BaseActivity : LoadingActivity() {
    /**
     * Set only in onCreate, so reading it any earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: AppCompatActivity

    fun setStatusBarTransparent() {
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.argb(0, 0, 0, 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        PushAgent.getInstance(this).onAppStart()
        GsManager.getInstance().onBeginEvent(this.javaClass.simpleName)
        try {
            // Wrapped in a try so that a failure here is printed and onCreate still completes.
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } catch (ex: Exception) {
            ex.printStackTrace();
        }


    }

    override fun onDestroy() {
        // Closes the loading indicator from LoadingActivity before the superclass teardown runs.
        dismissLoading()
        super.onDestroy()
        GsManager.getInstance().onEndEvent(this.javaClass.simpleName)

    }



    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)

    }

    @SuppressLint("CheckResult")
    override fun onRestart() {
        super.onRestart()
        LogUtil.logAlertWithTag(this.javaClass.simpleName, "sssssssssssssssssssss")
        // Runs on every return from the stopped state, but not on the first start.
        InviteEvent().post()
    }



    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)


    }



}
