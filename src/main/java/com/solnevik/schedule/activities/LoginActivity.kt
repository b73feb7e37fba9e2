package com.solnevik.schedule.activities

import app.protocol.dialog.ThirdLoginDialog
import com.solnevik.schedule.beans.event.PhoneLoginSuccessEvent
import com.solnevik.schedule.databinding.ActivityLoginBinding
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The login page: an empty page under the login dialog, which logs in and closes the page. A
 * phone login made from the dialog closes it too.
 */
class LoginActivity : NiceActivity<ActivityLoginBinding>() {

    private val dialog by lazy { ThirdLoginDialog(this, null) }

    override fun initView() {
        EventBus.getDefault().register(this)
    }

    override fun initData() {
        dialog.show()
        dialog.window?.setDimAmount(0f)
    }

    override fun initListener() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun phoneLoginSuccessEvent(@Suppress("UNUSED_PARAMETER") event: PhoneLoginSuccessEvent) {
        if (dialog.isShowing) dialog.dismiss()
        finish()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
