/*
 * Store view model for shop type 0 backed by StudyDressSync, with its own starting category name;
 * it forwards the cid 3 goods of a selection to goodsLiveData and, when loading the self dress,
 * switches the user to the other sex.
 */
package com.solnevik.schedule.helpers.store

import androidx.lifecycle.MutableLiveData

import com.solnevik.schedule.beans.resp.GoodsBean
import com.solnevik.schedule.beans.resp.GoodsItem
import com.solnevik.schedule.beans.resp.PreviewBean

import app.push.UserManager
import app.dress.store.DressStoreCache
import app.dress.store.StoreHelper
import app.dress.store.StudyDressSync

class StudyDressStoreViewModel : DressStoreViewModel() {

    override fun createDataManager(): StoreHelper {
        return StudyDressSync()
    }

    override var categoryName: String = "套装"
    override val shopType: Int
        get() = 0

    val goodsLiveData = MutableLiveData<GoodsBean>()

    /**
     * After the base selection, a single good (empty id list) is forwarded only if its cid is 3; a
     * bundle is cut down to its cid 3 items and wrapped in a new GoodsBean built from the first
     * one's cid and gid (-1 when null) and the user's sex (0 without a user). Nothing is posted
     * when no item has cid 3.
     */
    override fun selectGoods(goodsBean: GoodsBean) {
        super.selectGoods(goodsBean)
        if (goodsBean.goodsIdList.isNullOrEmpty()) {
            if (goodsBean.cid == 3) {
                goodsLiveData.postValue(goodsBean)
            }
        } else {
            val listAll = goodsBean.items.filter { it.cid == 3 }

            if (listAll.isNotEmpty()) {
                val bean = GoodsBean(
                    listAll[0].cid, 0, listAll[0].gid ?: -1,
                    listAll as MutableList<GoodsItem>, "", 0, PreviewBean(0, "", 0), 0, 0,
                    0, null, -1, UserManager.user?.sex ?: 0, -1,
                    false, null, -1, true, null, 0
                )
                goodsLiveData.postValue(bean)
            }
        }
    }

    override fun loadSelfDressData() {
        val user = UserManager.user
        val sex = user?.sex ?: 1
        // Loads the dress of the other sex
        val lastSex = if (sex == 1) 2 else 1
        // Example: stored sex 1 loads sex 2; 2 or any other value loads 1.
        dataManager.loadSelfDressForSex(lastSex) { success, info, status ->
            if (success) {
                // Success posts the result, refreshes user info and switches the stored sex before
                // caches are cleared and the dress applied; failure posts an error map of type 4
                // with the returned status.
                resultLiveData.postValue(true)
                fetchUserInfo(false)
                UserManager.updateSex(lastSex)
                DressStoreCache.clearStoreCaches()
                applySelfDress(info, lastSex)
            } else {
                errorLiveData.postValue(mapOf("type" to 4, "status" to status))
            }
        }
    }
}
