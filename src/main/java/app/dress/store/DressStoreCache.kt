package app.dress.store

import com.solnevik.schedule.beans.resp.DressStoreConfig
import l.g.a.c.z0

object DressStoreCache {

    /**
     * Each storage is opened lazily under its own name, so one that is never used is never
     * created.
     */
    private val selfStorage by lazy {
        z0.k("localSelfData")
    }
    private val dressStoreStorage by lazy {
        z0.k("localDressStoreData")
    }
    private val selfDressStorage by lazy {
        z0.k("localSelfDressStoreData")
    }

    /**
     * Held only in memory, so it is gone after a process restart and never written to any storage.
     */
    private var config: DressStoreConfig? = null

    /**
     * Each typeId has its own entry: typeId 3 is read from key dressStoreLocal3.
     */
    fun getDressStoreData(typeId: Int): String = getDressStoreStorage().q("dressStoreLocal$typeId")

    fun saveDressStoreData(typeId: Int, jsonStr: String) = getDressStoreStorage().B("dressStoreLocal$typeId", jsonStr)

    fun getMineTabData(): String = getSelfStorage().r("localMineTabData", "")

    fun setMineTabData(value: String) = getSelfStorage().B("localMineTabData", value)

    fun getConfig() = config

    fun setConfig(value: DressStoreConfig?) {
        config = value
    }

    fun getSelfStudyDressData(): String = getSelfStorage().r("localSelfStudyDressData", "")

    fun setSelfStudyDressData(value: String) = getSelfStorage().B("localSelfStudyDressData", value)

    fun getSelfSleepDressData(): String = getSelfStorage().r("localSelfSleepDressData", "")

    fun setSelfSleepDressData(value: String) = getSelfStorage().B("localSelfSleepDressData", value)

    fun getStoreTabData(): String = getSelfStorage().r("localStoreTabData", "")

    fun setStoreTabData(value: String) = getSelfStorage().B("localStoreTabData", value)

    fun getSleepTabData(): String = getSelfStorage().r("localSleepTabData", "")

    fun setSleepTabData(value: String) = getSelfStorage().B("localSleepTabData", value)

    fun getSleepMineTabData(): String = getSelfStorage().r("localSleepMineTabData", "")

    fun setSleepMineTabData(value: String) = getSelfStorage().B("localSleepMineTabData", value)

    /**
     * This leaves the in-memory config as it is; clearConfig must be called separately.
     */
    fun clearAllLocalData() {
        getDressStoreStorage().H("localStoreData")
        getDressStoreStorage().H("localSelfStoreData")
        getSelfStorage().H("localSelfData")
        getSelfDressStorage().a()
    }

    /**
     * The config survives this too; only the two storages are affected.
     */
    fun clearStoreCaches() {
        getDressStoreStorage().a()
        getSelfStorage().a()
    }

    fun clearConfig() {
        config = null
    }

    private fun getDressStoreStorage(): z0 = dressStoreStorage

    private fun getSelfStorage(): z0 = selfStorage

    private fun getSelfDressStorage(): z0 = selfDressStorage
}
