/*
 * Sleep variant of StoreHelper that rebuilds the current dress from the in-memory config instead
 * of calling the server.
 */
package app.dress.store

import com.google.gson.Gson
import com.solnevik.schedule.beans.resp.DressStoreConfig
import com.solnevik.schedule.beans.resp.SelfDressResp

class SleepDressSync : StoreHelper() {
    override fun getStoreType(): Int = 1

    override fun getSelfDressJson(): String = DressStoreCache.getSelfSleepDressData()

    override fun parseSelfDress(config: DressStoreConfig?): SelfDressResp? = config?.sleep

    override fun isCacheEnabled(): Boolean = false

    override fun onDataChanged(any: Any?) {
        val data = any ?: return
        DressStoreCache.setSelfSleepDressData(Gson().toJson(data))
    }

    /**
     * Succeeds only when DressStoreCache already holds a config, reporting status 200 on success
     * and -1 when no config is set.
     */
    override fun loadSelfDressForSex(sex: Int, onResult: ((Boolean, SelfDressResp?, Int) -> Unit)?) {
        val hasConfig = DressStoreCache.getConfig() != null
        if (hasConfig) {
            savedSelfDress = parseSelfDress(DressStoreCache.getConfig())
            // 用已保存装扮的副本重置当前装扮
            val fromJson = savedSelfDress?.copy()
            val self = selfDress
            // The existing lists of selfDress are emptied and refilled rather than replaced, and a
            // null list is skipped, so it stays null.
            self.goodsIds?.clear()
            self.goodsIds?.addAll(fromJson?.goodsIds ?: arrayListOf())
            self.items?.clear()
            self.items?.addAll(fromJson?.items ?: arrayListOf())
            self.pid = fromJson?.pid ?: 0
            self.preview = fromJson?.preview
            changedGoods.clear()
            onResult?.invoke(true, savedSelfDress, 200)
        } else {
            onResult?.invoke(false, null, -1)
        }
    }
}
