/*
 * Application base class that installs MultiDex as soon as the base context is attached and
 * publishes itself through static accessors. instance is set only in onCreate, so both instance
 * and context are null before that.
 */
package me.simple.nm

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

open class NiceApp : Application(){

    companion object{
        @JvmStatic
        var instance : NiceApp? = null
            get() = field

        @JvmStatic
        val context: Context?
            get() = instance
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    fun initLogger(tag: String?) {
        // Each call adds one more adapter, so calling initLogger twice prints each message twice.
        val strategy = PrettyFormatStrategy.newBuilder().showThreadInfo(false).methodCount(0).methodOffset(7).tag(tag).build()
        Logger.addLogAdapter(AndroidLogAdapter(strategy))
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

}
