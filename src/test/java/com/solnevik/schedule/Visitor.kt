package com.solnevik.schedule

import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.UserManager
import com.solnevik.schedule.beans.req.LoginBody
import java.util.UUID
import kotlinx.coroutines.runBlocking

/** Test helper: a new visitor signed in, the app opened before and its terms and privacy agreed to. */
fun signInAVisitorWithConsent() {
    AppPrefs.instance.setHadOpenApp(true)
    AppPrefs.instance.setAgreeProtocol(true)
    AppPrefs.instance.setUserAgreePrivacy(true)
    UserManager.instance.saveUser(runBlocking {
        ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}"))
    }.data!!)
}
