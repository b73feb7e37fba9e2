/*
 * Wraps an existing Application in a second Application whose resources follow the system
 * configuration rather than the app's own. It forwards every component, lifecycle and assist-data
 * registration to the wrapped app. It returns itself as its application context, so code given
 * this object keeps the system-configured resources. App creates one lazily as App.appHook.
 */
package com.solnevik.schedule

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

class AppHook : Application {
    val baseApp: Application

    constructor(app: Application) {
        baseApp = app
        val baseConfig: Configuration = Resources.getSystem().configuration
        // The base context comes from Resources.getSystem().configuration, so resources read
        // through this object ignore configuration overrides applied to the app.
        attachBaseContext(baseApp.createConfigurationContext(baseConfig))
    }

    override fun getApplicationContext(): Context {
        // Returns itself, so callers asking for the application context stay on the
        // system-configured resources rather than reaching baseApp.
        return this
    }

    override fun registerComponentCallbacks(callback: ComponentCallbacks?) {
        // Forwarded because the system dispatches callbacks to the real Application, not to this
        // manually created object.
        baseApp.registerComponentCallbacks(callback)
    }

    override fun unregisterComponentCallbacks(callback: ComponentCallbacks?) {
        baseApp.unregisterComponentCallbacks(callback)
    }

    override fun registerActivityLifecycleCallbacks(callback: ActivityLifecycleCallbacks?) {
        baseApp.registerActivityLifecycleCallbacks(callback)
    }

    override fun unregisterActivityLifecycleCallbacks(callback: ActivityLifecycleCallbacks?) {
        baseApp.unregisterActivityLifecycleCallbacks(callback)
    }

    override fun registerOnProvideAssistDataListener(callback: OnProvideAssistDataListener?) {
        baseApp.registerOnProvideAssistDataListener(callback)
    }

    override fun unregisterOnProvideAssistDataListener(callback: OnProvideAssistDataListener?) {
        baseApp.unregisterOnProvideAssistDataListener(callback)
    }

}
