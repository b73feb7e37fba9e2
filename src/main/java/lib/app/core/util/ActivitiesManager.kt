package lib.app.core.util

import app.net.common.ApiManager
import com.solnevik.schedule.beans.resp.ActivitiesBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The activities the scene's notice board shows: fetched by [loadActivities] and kept for the dialog. */
object ActivitiesManager {
    private val activities = mutableListOf<ActivitiesBean>()

    fun getActivities(): MutableList<ActivitiesBean> = activities

    suspend fun loadActivities() {
        val resp = withContext(Dispatchers.IO) { ApiManager.getApiService().getActivityBanner() }
        if (resp.isSuccessful) {
            activities.clear()
            resp.data?.let { activities.addAll(it) }
        }
    }
}
