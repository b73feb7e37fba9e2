/*
 * Handles a tapped push notification and then closes at once. It first reports the notification
 * action back to the push SDK with a key hashed from the task id, the client id and a random UUID.
 * Next it parses the JSON payload and hands it to PushRouter to open the target screen. It runs
 * from initView on creation and again from onNewIntent.
 */
package com.solnevik.schedule.activities

import android.content.Intent
import app.push.LogUtil
import app.push.PushRouter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.igexin.sdk.PushManager
import com.solnevik.schedule.databinding.ActivityOffLinePushBinding
import me.simple.nm.NiceActivity
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.UUID

class GeTuiPushActivity : NiceActivity<ActivityOffLinePushBinding>(){

    override fun initData() {

    }

    override fun initListener() {

    }

    override fun initView() {
        LogUtil.logAlertWithTag("onCreate", "OffLinePushActivity")
        handlePushIntent()
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.logAlertWithTag("onDestroy", "GeTuiPushActivity")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handlePushIntent()
        LogUtil.logAlertWithTag("onNewIntent", "OffLinePushActivity")
    }

    private fun handlePushIntent() {
        val extras = intent
        extras?.let {
            // A failure while reporting is swallowed, so the payload below is still handled.
            try {
                // Report the notification action back to the push SDK
                val gtAction = it.getStringExtra("gtaction")
                gtAction?.let {
                    val gtTaskId = extras.getStringExtra("gttask")
                    val clientId = PushManager.getInstance().getClientid(this@GeTuiPushActivity)
                    // Task id, client id and a dash-free random UUID are joined, so each report
                    // gets a distinct key.
                    val messageId = gtTaskId + clientId + UUID.randomUUID().toString().replace("-", "")
                    val digest = MessageDigest.getInstance("")
                        .digest(messageId.toByteArray(StandardCharsets.UTF_8))
                    // Signum 1 keeps the digest positive; toString(16) drops leading zeros, so the
                    // key length can vary.
                    val msgKey = BigInteger(1, digest).toString(16)
                    PushManager.getInstance().sendFeedbackMessage(
                        this@GeTuiPushActivity,
                        gtTaskId,
                        msgKey,
                        gtAction.toInt()
                    )
                }
            } catch (e: Exception) {

            }
            val payload = extras.getStringExtra("payload")
            payload?.let {
                // An empty or unparsable payload routes nowhere.
                if (it.isNotEmpty()) {
                    try {
                        val payloadObj = Gson().fromJson(it, JsonObject::class.java)
                        PushRouter.dispatchJump(this@GeTuiPushActivity,payloadObj)
                    } catch (e: Exception) {

                    }
                }
            }
        }
        // The activity finishes whether or not anything was reported or routed.
        finish()
    }

}
