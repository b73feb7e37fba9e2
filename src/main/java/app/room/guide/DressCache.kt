/*
 * Holds one shared in-memory list of DressBean objects, reached through the lazily created
 * instance; getDressList returns that same mutable list, not a copy.
 */
package app.room.guide

import com.solnevik.schedule.beans.resp.room.DressBean

/**
 * 服装列表缓存
 */
@Deprecated("没用到")
class DressCache private constructor() {
    private val dressList = ArrayList<DressBean>()

    fun release() {

    }

    fun removeDress(bean: DressBean) {
        dressList.remove(bean)
    }

    /**
     * @return 服装列表
     */
    fun getDressList() = dressList

    /**
     * Clears first, so passing getDressList itself leaves the list empty.
     */
    fun replaceDressList(dataList: List<DressBean>) {
        this.dressList.clear()
        this.dressList.addAll(dataList)
    }

    fun setAutoSave(save: Boolean) {


    }

    companion object {
        val instance: DressCache by lazy {
            DressCache()
        }
    }
}
