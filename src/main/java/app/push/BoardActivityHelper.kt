package app.push

import app.prefs.AppPrefs
import com.solnevik.schedule.beans.resp.ActivitiesBean
import com.solnevik.schedule.beans.resp.config.CommonConfig
import lib.app.core.util.ActivitiesManager

/**
 * The notice-board buttons on the board pages, by their position: each registers to hear the
 * common config, and all share the activities the scene's notice board fetched.
 */
object BoardActivityHelper {
    private val listeners = mutableMapOf<Int, ConfigListener>()

    fun register(pos: Int, listener: ConfigListener) {
        listeners[pos] = listener
    }

    fun unregister(pos: Int) {
        listeners.remove(pos)
    }

    /** The common config saved by the last config fetch, or null before any. */
    fun getConfig(): CommonConfig? = AppPrefs.instance.getSysConfig()

    fun getActivities(): MutableList<ActivitiesBean> = ActivitiesManager.getActivities()
}
