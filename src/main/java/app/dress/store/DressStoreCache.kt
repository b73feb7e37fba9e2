/*
 * Keeps dress-store data as JSON strings in three SPUtils preference files and holds the current
 * DressStoreConfig in memory only. Per-type store data goes into one file keyed by type id. Tab
 * data and the study and sleep self-dress data share a second file, and the third file is only
 * cleared here.
 */
package app.dress.store

import com.solnevik.schedule.beans.resp.DressStoreConfig
import com.blankj.utilcode.util.SPUtils

object DressStoreCache {

    /**
     * The JvmName stops this generated getter from clashing on the JVM with the private
     * getSelfStorage function below, and lazy opens the file on first use.
     */
    @get:JvmName("selfStorageValue")
    private val selfStorage by lazy {
        SPUtils.getInstance("localSelfData")
    }
    @get:JvmName("dressStoreStorageValue")
    private val dressStoreStorage by lazy {
        SPUtils.getInstance("localDressStoreData")
    }
    @get:JvmName("selfDressStorageValue")
    private val selfDressStorage by lazy {
        SPUtils.getInstance("localSelfDressStoreData")
    }

    /**
     * Held only in memory, so it is null after a process restart until setConfig runs.
     */
    private var config: DressStoreConfig? = null

    /**
     * The key is built from the type id, so type 3 reads "dressStoreLocal3".
     */
    fun getDressStoreData(typeId: Int): String = getDressStoreStorage().getString("dressStoreLocal$typeId")

    fun saveDressStoreData(typeId: Int, jsonStr: String) = getDressStoreStorage().put("dressStoreLocal$typeId", jsonStr)

    fun getMineTabData(): String = getSelfStorage().getString("localMineTabData", "")

    fun setMineTabData(value: String) = getSelfStorage().put("localMineTabData", value)

    fun getConfig() = config

    fun setConfig(value: DressStoreConfig?) {
        config = value
    }

    fun getSelfStudyDressData(): String = getSelfStorage().getString("localSelfStudyDressData", "")

    fun setSelfStudyDressData(value: String) = getSelfStorage().put("localSelfStudyDressData", value)

    fun getSelfSleepDressData(): String = getSelfStorage().getString("localSelfSleepDressData", "")

    fun setSelfSleepDressData(value: String) = getSelfStorage().put("localSelfSleepDressData", value)

    fun getStoreTabData(): String = getSelfStorage().getString("localStoreTabData", "")

    fun setStoreTabData(value: String) = getSelfStorage().put("localStoreTabData", value)

    fun getSleepTabData(): String = getSelfStorage().getString("localSleepTabData", "")

    fun setSleepTabData(value: String) = getSelfStorage().put("localSleepTabData", value)

    fun getSleepMineTabData(): String = getSelfStorage().getString("localSleepMineTabData", "")

    fun setSleepMineTabData(value: String) = getSelfStorage().put("localSleepMineTabData", value)

    /**
     * Removes only the listed keys from the first two files but empties the self-dress file
     * entirely, and it leaves the in-memory config untouched.
     */
    fun clearAllLocalData() {
        getDressStoreStorage().remove("localStoreData")
        getDressStoreStorage().remove("localSelfStoreData")
        getSelfStorage().remove("localSelfData")
        getSelfDressStorage().clear()
    }

    fun clearStoreCaches() {
        getDressStoreStorage().clear()
        getSelfStorage().clear()
    }

    fun clearConfig() {
        config = null
    }

    private fun getDressStoreStorage(): SPUtils = dressStoreStorage

    private fun getSelfStorage(): SPUtils = selfStorage

    private fun getSelfDressStorage(): SPUtils = selfDressStorage
}
