/*
 * Study variant of StoreHelper that sends the chosen sex to the server and rebuilds the current
 * dress from the returned config. On success it updates, in order, the in-memory config, the saved
 * dress, the current dress and the stored study JSON, then clears changedGoods.
 */
package app.dress.store

import com.google.gson.Gson
import com.solnevik.schedule.beans.resp.DressStoreConfig
import com.solnevik.schedule.beans.resp.SelfDressResp
import app.format.launchInScope
import app.net.common.ApiManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext

class StudyDressSync : StoreHelper() {
    override fun getStoreType(): Int = 0

    override fun getSelfDressJson(): String = DressStoreCache.getSelfStudyDressData()

    override fun parseSelfDress(config: DressStoreConfig?): SelfDressResp? = config?.selfStudy

    override fun onDataChanged(any: Any?) {
        val data = any ?: return
        DressStoreCache.setSelfStudyDressData(Gson().toJson(data))
    }

    override fun loadSelfDressForSex(sex: Int, onResult: ((Boolean, SelfDressResp?, Int) -> Unit)?) {
        // Any thrown error goes to ApiManager.handleError and reports failure with status 0.
        GlobalScope.launchInScope(CoroutineExceptionHandler { _, it ->
            ApiManager.handleError(it)
            onResult?.invoke(false, null, 0)
        }) {
            val result = withContext(Dispatchers.IO) {
                ApiManager.apiService.updateCoserSex(mapOf("sex" to sex))
            }
            if (result.isSuccessful) {
                // The config is cached before parsing, so getConfig already returns the new data
                // when the callback runs.
                DressStoreCache.setConfig(result.data)
                savedSelfDress = parseSelfDress(result.data)
                // 用已保存装扮的副本重置当前装扮
                val fromJson = savedSelfDress?.copy()
                val self = selfDress
                self.goodsIds?.clear()
                self.goodsIds?.addAll(fromJson?.goodsIds ?: arrayListOf())
                self.items?.clear()
                self.items?.addAll(fromJson?.items ?: arrayListOf())
                self.pid = fromJson?.pid ?: 0
                self.preview = fromJson?.preview
                // Stores the whole returned config as the study JSON; a null body stores nothing.
                onDataChanged(result.data)
                changedGoods.clear()
                onResult?.invoke(true, savedSelfDress, 200)
            } else {
                // Passes the server's status through on an unsuccessful response.
                onResult?.invoke(false, null, result.status)
            }
        }
    }
}
