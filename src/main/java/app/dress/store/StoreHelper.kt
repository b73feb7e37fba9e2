/*
 * Keeps one dress store's state: the saved outfit, an editable working outfit, type lists, paged
 * goods lists and the goods changed in the current edit. Picking goods updates the working outfit
 * in place. The load calls first give the caller any cached JSON, then start a coroutine that
 * fetches from ApiManager on the IO dispatcher, updates the shared fields and calls the callback
 * again. A successful loadSelfDress sets defaultDress and selectedGoods, which selectGoods,
 * resetSelfDress, toggleGoods and hasAllGoods read as the fallback outfit. Subclasses supply the
 * store type, the parsing and the cached JSON, and may hook onDataChanged.
 */
package app.dress.store

import android.util.SparseArray

import com.google.gson.Gson
import com.solnevik.schedule.beans.BuyOrSaveBean
import com.solnevik.schedule.beans.resp.DressStoreConfig
import com.solnevik.schedule.beans.resp.GoodsBean
import com.solnevik.schedule.beans.resp.GoodsTypeBean
import com.solnevik.schedule.beans.resp.SelfDressResp
import com.solnevik.schedule.beans.resp.TypeBean
import com.solnevik.schedule.beans.resp.UserBaseInfo

import app.format.launchInScope
import app.net.common.ApiManager
import app.push.EventTracker
import app.push.LogUtil
import app.push.ToastHelper
import app.push.UserManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * 装扮商城数据管理器
 */
abstract class StoreHelper {

    // ========== 数据状态 ==========

    var savedSelfDress: SelfDressResp? = null
    /**
     * Working outfit, starting with empty lists and pid 0. The shown code never reassigns it:
     * loads and edits clear and refill its lists and set pid and preview, so anyone holding this
     * object sees the current content.
     */
    var selfDress: SelfDressResp = SelfDressResp(ArrayList(), ArrayList(), ArrayList(), 0, null)
    /**
     * Goods changed in the current edit. selectGoods leaves only the package just put on, and
     * toggleGoods keeps at most one entry per cid through replaceChangedGoods.
     */
    val changedGoods = mutableListOf<GoodsBean>()

    /**
     * Set by storeTypes for type 0, and returned by getTypesByUi and buildGoodsTypes for uiType 0.
     */
    var typeList: List<TypeBean> = ArrayList()
    /**
     * Goods lists keyed by typeId, filled page by page through putGoodsByType.
     */
    var goodsByType = SparseArray<MutableList<GoodsBean>>()

    /**
     * Set by storeTypes for type 1, and used for every uiType other than 0.
     */
    var secondaryTypes: List<TypeBean> = ArrayList()
    var secondaryGoods = SparseArray<MutableList<GoodsBean>>()

    val goodsTypes = mutableListOf<GoodsTypeBean>()

    /**
     * Filled from the parsed network response in loadSelfDress; its first element becomes
     * selectedGoods.
     */
    private var defaultDress: List<GoodsBean> = ArrayList()
    /**
     * Default outfit used as the fallback. It is null until loadSelfDress succeeds with a
     * non-empty defaultDress, or until selectFirstDefault runs after that.
     */
    private var selectedGoods: GoodsBean? = null

    // 待更新状态的商品列表
    val pendingGoods = SparseArray<MutableList<GoodsBean>>()

    // ========== 抽象方法：子类可覆盖的配置 ==========

    /** 当前商店类型 */
    abstract fun getStoreType(): Int

    /** 从 DressStoreConfig 解析 SelfDressResp */
    abstract fun parseSelfDress(config: DressStoreConfig?): SelfDressResp?

    /** 获取缓存的自定义装扮数据字符串 */
    abstract fun getSelfDressJson(): String

    // ========== 加載用戶数据 ==========

    /**
     * 加載用戶数据（角色基础信息）
     */
    fun loadUserData(onResult: (success: Boolean, userData: UserBaseInfo?) -> Unit) {
        // Any throwable from the launched block, network errors included, goes to
        // ApiManager.handleError, and the caller then gets (false, null).
        val indexExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
            onResult(false, null)
        }
        GlobalScope.launchInScope(exceptionHandler = indexExceptionHandler) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getUser()
            }
            // On a failed response the callback runs before the toast with the server message.
            if (resp.isSuccessful) {
                onResult(true, resp.data)
            } else {
                onResult(false, null)
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    // ========== 选装 ==========

    /**
     * 选装商品
     */
    fun applyGoods(goodsBean: GoodsBean): Boolean {
        // Goods that carry a non-empty goodsIdList replace the whole outfit; any other goods is
        // switched on or off as a single item.
        return if (goodsBean.goodsIdList.isNullOrEmpty()) {
            toggleGoods(goodsBean)
        } else {
            selectGoods(goodsBean)
        }
    }

    /**
     * Returns true when a different package is put on. Tapping the package already worn returns
     * false and reverts the outfit to selectedGoods.
     */
    private fun selectGoods(goodsBean: GoodsBean): Boolean {
        changedGoods.clear()
        // Example: pid 5, tapping goods id 7 with goodsIdList [1,2] gives goodsIds [1,2,7], that
        // goods' items, pid 7 and changedGoods [goods 7].
        if (selfDress.pid != goodsBean.id) {
            selfDress.pid = goodsBean.id
            selfDress.items?.clear()
            selfDress.items?.addAll(goodsBean.items)
            selfDress.goodsIds?.clear()
            selfDress.goodsIds?.addAll(goodsBean.goodsIdList ?: ArrayList())
            selfDress.goodsIds?.add(goodsBean.id)
            selfDress.preview = goodsBean.preview
            changedGoods.add(goodsBean)
            return true
        } else {
            // Logged only when a default exists but its id is null, before the toast below.
            if (selectedGoods != null && selectedGoods?.id == null) {
                EventTracker.logCustomError(
                    "默认装扮id为空，这个人是id=${UserManager.getUser()?.id ?: ""}",
                    "装扮商城异常"
                )
            }
            // No default loaded: the outfit stays as it is, but changedGoods has already been
            // cleared.
            if (selectedGoods?.id == null) {
                ToastHelper.showLongToast("数据还未加载完，稍等一下吧~")
                return false
            }
            // If the worn package is the default itself, nothing changes.
            if (selfDress.pid != selectedGoods?.id) {
                selfDress.pid = selectedGoods?.id ?: 0
                selfDress.goodsIds?.clear()
                selfDress.goodsIds?.addAll(selectedGoods?.goodsIdList ?: ArrayList())
                selfDress.goodsIds?.add(selectedGoods?.id ?: 0)
                selfDress.items?.clear()
                selfDress.items?.addAll(selectedGoods?.items ?: ArrayList())
                selfDress.preview = selectedGoods?.preview
            }
            return false
        }
    }

    /**
     * 重置自定义装扮
     */
    fun resetSelfDress(): Boolean {
        // Restores the outfit to selectedGoods. Unlike selectGoods, an id of 0 is not added to
        // goodsIds: a default with id 0 and goodsIdList [3,4] gives goodsIds [3,4] and pid 0.
        if (selectedGoods != null) {
            selfDress.pid = selectedGoods?.id ?: 0
            selfDress.goodsIds?.clear()
            selfDress.goodsIds?.addAll(selectedGoods?.goodsIdList ?: ArrayList())
            if (selectedGoods?.id != 0) {
                selfDress.goodsIds?.add(selectedGoods?.id ?: 0)
            }
            selfDress.items?.clear()
            selfDress.items?.addAll(selectedGoods?.items ?: ArrayList())
            selfDress.preview = selectedGoods?.preview
            changedGoods.clear()
            return true
        } else {
            ToastHelper.showLongToast("重置装扮失败，请退出后重试")
            return false
        }
    }

    /**
     * 选择第一个默认装扮
     */
    fun selectFirstDefault() {
        // Null when defaultDress is empty.
        selectedGoods = firstDefaultDress()
    }

    /**
     * 将当前装扮同步到已保存的装扮
     */
    fun resetToSaved() {
        // Copies the working outfit into savedSelfDress by refilling the saved lists.
        // onDataChanged runs even when nothing is saved.
        if (savedSelfDress != null) {
            savedSelfDress?.goodsIds?.clear()
            savedSelfDress?.goodsIds?.addAll(selfDress.copy().goodsIds ?: ArrayList())
            savedSelfDress?.items?.clear()
            savedSelfDress?.items?.addAll(selfDress.copy().items ?: ArrayList())
            savedSelfDress?.pid = selfDress.copy().pid
            savedSelfDress?.preview = selfDress.copy().preview
        }
        onDataChanged(selfDress)
    }

    // ========== 数据加载 ==========

    /**
     * 加載自定義装扮数据
     * @param onResult 回调参数: (success, selfDress, isFromCache)
     *                 isFromCache=true 表示从本地缓存读取，用于快速展示
     */
    fun loadSelfDress(onResult: (success: Boolean, selfDress: SelfDressResp?, isFromCache: Boolean) -> Unit) {
        // 先读取本地缓存
        val cached = loadCachedSelfDress()
        // The cache result comes first with isFromCache=true. loadCachedSelfDress has already set
        // savedSelfDress when the cache parsed; on a miss, whatever savedSelfDress held before is
        // passed.
        if (cached != null) {
            onResult(true, savedSelfDress, true)
        } else {
            onResult(false, savedSelfDress, true)
        }
        // 从网络拉取最新数据
        val indexExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
            // The callback can therefore run twice, once from the cache and once from the network.
            onResult(false, null, false)
        }
        GlobalScope.launchInScope(exceptionHandler = indexExceptionHandler) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getCoserUser()
            }
            if (resp.isSuccessful) {
                // defaultDress must be set before firstDefaultDress runs. onDataChanged gets the
                // raw config before selfDress is synced.
                savedSelfDress = parseSelfDress(resp.data)
                defaultDress = parseSelfDress(resp.data)?.defaultDress ?: ArrayList()
                selectedGoods = firstDefaultDress()
                onDataChanged(resp.data)
                // 同步 selfDress 数据
                selfDress.apply {
                    val c = parseSelfDress(resp.data)?.copy()
                    goodsIds?.clear()
                    goodsIds?.addAll(c?.goodsIds ?: ArrayList())
                    items?.clear()
                    items?.addAll(c?.items ?: ArrayList())
                    // If parsing gives null, selfDress ends with empty lists and pid 0.
                    pid = c?.pid ?: 0
                    preview = c?.preview
                }
                // The caller gets a new parse result, not the savedSelfDress object.
                onResult(true, parseSelfDress(resp.data), false)
            } else {
                onResult(false, null, false)
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    /**
     * 从本地缓存加载自定義装扮（用于快速展示）
     */
    fun loadCachedSelfDress(): SelfDressResp? {
        return try {
            // An empty string counts as no cache. Any throwable while parsing or syncing gives
            // null, though savedSelfDress may already have been replaced.
            if (getSelfDressJson().isNotEmpty()) {
                val selfDressResp = Gson().fromJson(getSelfDressJson(), SelfDressResp::class.java)
                savedSelfDress = selfDressResp
                // 同步 selfDress 数据
                selfDress.apply {
                    val c = selfDressResp.copy()
                    goodsIds?.clear()
                    goodsIds?.addAll(c?.goodsIds ?: ArrayList())
                    items?.clear()
                    items?.addAll(c.items ?: ArrayList())
                    pid = c.pid
                    preview = c.preview
                }
                selfDressResp
            } else null
        } catch (e: Throwable) { null }
    }

    /**
     * 加載商店类型数据
     */
    fun loadStoreData(time: Long, type: Int, onStoreResult: ((success: Boolean, result: List<TypeBean>?) -> Unit)?) {
        // Cached type lists go through storeTypes before the network call, so onStoreResult can
        // report success twice. An empty cache string or an empty parsed list skips this step.
        if (isCacheEnabled()) {
            // cacheKey returns the cached JSON for this tab, not a key.
            val cachedData = cacheKey(type, getStoreType())
            if (cachedData.isNotEmpty()) {
                val list = Moshi.Builder()
                    .build()
                    .adapter<List<TypeBean>>(Types.newParameterizedType(List::class.java, TypeBean::class.java))
                    .fromJson(cachedData)
                if (!list.isNullOrEmpty()) {
                    storeTypes(type, list, onStoreResult)
                }
            }
        }
        val indexExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
            // On any error the caller gets (false, empty list).
            onStoreResult?.invoke(false, ArrayList())
        }
        GlobalScope.launchInScope(exceptionHandler = indexExceptionHandler) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getCoserGoodsType(type, getStoreType())
            }
            if (resp.isSuccessful) {
                // Fresh data is written with Gson and read back with Moshi on the next call.
                val jsonString = Gson().toJson(resp.data)
                saveCacheOf(type, jsonString, getStoreType())
                // storeTypes ignores null or empty data, so an empty successful response produces
                // no callback.
                storeTypes(type, resp.data, onStoreResult)
            } else {
                ToastHelper.showLongToast(resp.msg)
                onStoreResult?.invoke(false, ArrayList())
            }
        }
    }

    // ========== 商品列表 ==========

    /**
     * 合並二级商品数据
     * @param type 类型ID
     * @param mutableList 商品列表
     * @param page 页码（page=1 为首页，会替换数据；page>1 为加載更多）
     */
    fun putSecondaryGoods(type: Int, mutableList: MutableList<GoodsBean>, page: Int) {
        // Page 1 stores the caller's list itself, so later pages append into that same list. A
        // page above 1 needs page 1 of the same type stored first, because the stored list is used
        // directly.
        if (page == 1) {
            secondaryGoods.put(type, mutableList)
        } else {
            secondaryGoods[type].addAll(mutableList)
        }
    }

    /**
     * 合並常规商品数据
     * @param type 类型ID
     * @param mutableList 商品列表
     * @param page 页码（page=1 为首页，会替换数据；page>1 为加載更多）
     */
    fun putGoodsByType(type: Int, mutableList: MutableList<GoodsBean>, page: Int) {
        // Same page rules as putSecondaryGoods, applied to goodsByType.
        if (page == 1) {
            goodsByType.put(type, mutableList)
        } else {
            goodsByType[type].addAll(mutableList)
        }
    }

    /**
     * 刷新商品状态：已在当前装扮中的商品标记为已选
     */
    fun refreshGoodsStatus() {
        // Marks every pending goods whose id is in the working outfit as status true. Status is
        // never set back to false here.
        val ownIds = selfDress.goodsIds
        val changedGoods = mutableListOf<GoodsBean>()
        pendingGoods.size().let { len ->
            for (i in 0 until len) {
                val goodsList = pendingGoods.valueAt(i)
                val changed = mutableListOf<GoodsBean>()
                for (goods in goodsList) {
                    // True only for goods that move from false to true in this pass.
                    val isBack = ownIds != null && ownIds.contains(goods.id) && !goods.status
                    if (ownIds != null && ownIds.contains(goods.id)) {
                        goods.status = true
                    }
                    if (isBack) changed.add(goods)
                }
                changedGoods.addAll(changed)
            }
        }
        // Qualified with this@StoreHelper because a local of the same name shadows the field.
        this@StoreHelper.changedGoods.clear()
    }

    // ========== 购买/保存 ==========

    /**
     * 判断当前是购买还是保存
     */
    fun getBuyOrSave(): BuyOrSaveBean {
        // Buy when the saved ids miss any current id, when the sizes differ, or when there is no
        // saved list. Saved [1,2] with current [1,3] gives BuyOrSaveBean(1, 0), and saved [1,2]
        // with current [2,1] gives (3, 0). selfDress.goodsIds must be non-null.
        val isBuy = savedSelfDress?.goodsIds?.containsAll(selfDress.goodsIds!!) == false
                || (savedSelfDress?.goodsIds?.let { it.size != selfDress.goodsIds!!.size } ?: true)
        return if (isBuy) {
            BuyOrSaveBean(1, 0)
        } else {
            BuyOrSaveBean(3, 0)
        }
    }

    // ========== 类型相关 ==========

    /**
     * 根据UI类型获取对应的 types 列表
     */
    fun getTypesByUi(uiType: Int): List<TypeBean> {
        // 0 selects typeList, and any other value selects secondaryTypes.
        return when (uiType) {
            0 -> typeList
            else -> secondaryTypes
        }
    }

    /**
     * 根据UI类型构建所需类型列表
     */
    fun buildGoodsTypes(uiType: Int): List<GoodsTypeBean> {
        // Rebuilds and returns the shared goodsTypes list, so a list returned earlier changes on
        // the next call. Each entry gets false as its third field.
        goodsTypes.clear()
        when (uiType) {
            0 -> {
                typeList.forEach { item ->
                    goodsTypes.add(GoodsTypeBean(item.typeId, item.name, false, item.required))
                }
            }
            else -> {
                secondaryTypes.forEach { item ->
                    goodsTypes.add(GoodsTypeBean(item.typeId, item.name, false, item.required))
                }
            }
        }
        return goodsTypes
    }

    /**
     * 获取类型缓存数据，仅 type=0 时有数据
     */
    fun getCachedGoodsTypeData(type: Int, typeId: Int): String {
        // Only type 0 reads the cache; any other type returns an empty string.
        return if (type == 0) DressStoreCache.getDressStoreData(typeId) else ""
    }

    /**
     * 保存类型数据到缓存，仅 type=0 时保存
     */
    fun saveTypeData(type: Int, typeId: Int, jsonStr: String) {
        if (type == 0) {
            DressStoreCache.saveDressStoreData(typeId, jsonStr)
        }
    }

    // ========== 完整性校验 ==========

    /**
     * 校验当前选中的商品是否都在默认装扮中
     */
    fun hasAllGoods(): Boolean {
        // An empty outfit passes. Otherwise every outfit id must be among the default's
        // goodsIdList plus its own id: a default with id 9 and list [1,2] accepts [1,9] and
        // rejects [1,5].
        if (selfDress.goodsIds.isNullOrEmpty()) return true
        val oneGoodsIds = mutableListOf<Int>().apply {
            val original = selectedGoods?.goodsIdList
            if (original != null) {
                addAll(original)
                add(selectedGoods!!.id)
            }
        }
        // Empty only when there is no default or its goodsIdList is null. A non-null empty list
        // still yields [id].
        if (oneGoodsIds.isEmpty()) return false
        LogUtil.logAlert("=======${selfDress.goodsIds}=====$oneGoodsIds")
        return oneGoodsIds.containsAll(selfDress.goodsIds ?: emptyList())
    }

    // ========== 缓存 ==========

    /**
     * 是否读取本地缓存的类型数据（子类可覆盖）
     */
    open fun isCacheEnabled(): Boolean = true

    private fun cacheKey(type: Int, storeType: Int): String {
        return when {
            // Store type 0 uses one pair of cache entries and every other store type uses another;
            // within each pair, type 0 picks the first. saveCacheOf must keep the same mapping.
            storeType == 0 -> if (type == 0) DressStoreCache.getStoreTabData() else DressStoreCache.getMineTabData()
            else -> if (type == 0) DressStoreCache.getSleepTabData() else DressStoreCache.getSleepMineTabData()
        }
    }

    /**
     * Write side of cacheKey, with the same store type and type mapping.
     */
    private fun saveCacheOf(type: Int, jsonString: String, storeType: Int) {
        when {
            storeType == 0 -> when (type) {
                0 -> DressStoreCache.setStoreTabData(jsonString)
                else -> DressStoreCache.setMineTabData(jsonString)
            }
            else -> when (type) {
                0 -> DressStoreCache.setSleepTabData(jsonString)
                else -> DressStoreCache.setSleepMineTabData(jsonString)
            }
        }
    }

    // ========== 私有方法 ==========

    private fun toggleGoods(goodsBean: GoodsBean): Boolean {
        // Outfit items belonging to this goods that are not part of the default's goodsIdList.
        // With no default, or a null list, the result is empty, so the goods is always put on.
        val selected = selfDress.items?.filter {
            it.gid != null
                    && goodsBean.id == it.gid
                    && selectedGoods?.goodsIdList?.contains(it.gid) == false
        }
        // Putting on: items of the same cid are removed first. If they carried a gid, that id and
        // the package id leave goodsIds and pid becomes 0. Example: goodsIds [1,2,7], pid 7, and a
        // cid-3 item with gid 2; tapping goods 4 of cid 3 gives goodsIds [1,4] and pid 0.
        if (selected.isNullOrEmpty()) {
            val selectedInOwn = selfDress.items?.filter { it.cid == goodsBean.cid } ?: mutableListOf()
            if (selectedInOwn.isNotEmpty()) {
                val idx = selectedInOwn[0].gid ?: -1
                selfDress.items?.removeAll(selectedInOwn)
                if (idx != -1) {
                    selfDress.goodsIds?.remove(idx)
                    selfDress.goodsIds?.remove(selfDress.pid)
                    selfDress.pid = 0
                }
            }
            selfDress.items?.addAll(goodsBean.items)
            selfDress.goodsIds?.add(goodsBean.id)
            replaceChangedGoods(goodsBean)
            return true
        } else {
            // Taking off: the default's items of the same cid, if any, are put back, which also
            // clears the package id and sets pid to 0.
            val cid = selected[0].cid
            selfDress.goodsIds?.remove(selected[0].gid)
            selfDress.items?.removeAll(selected)
            val toSelect = selectedGoods?.items?.filter { it.cid == cid }
            if (!toSelect.isNullOrEmpty()) {
                // The default's item used here must have a non-null gid.
                selfDress.goodsIds?.add(toSelect[0].gid!!)
                selfDress.items?.addAll(toSelect)
                selfDress.goodsIds?.remove(selfDress.pid)
                selfDress.pid = 0
            }
            changedGoods.remove(goodsBean)
            return false
        }
    }

    private fun replaceChangedGoods(goodsBean: GoodsBean) {
        // Keeps one changed goods per cid: a newer pick in the same cid replaces the older one.
        val replaceChangedGoods = changedGoods.filter { it.cid == goodsBean.cid }
        changedGoods.removeAll(replaceChangedGoods)
        changedGoods.add(goodsBean)
    }

    private fun storeTypes(
        type: Int,
        it: List<TypeBean>?,
        onStoreSuccess: ((success: Boolean, result: List<TypeBean>?) -> Unit)?
    ) {
        // Null or empty lists change nothing and trigger no callback. A type other than 0 or 1
        // only triggers the callback.
        if (!it.isNullOrEmpty()) {
            when (type) {
                0 -> typeList = it
                1 -> secondaryTypes = it
            }
            onStoreSuccess?.invoke(true, it)
        }
    }

    private fun firstDefaultDress(): GoodsBean? {
        // Null when no defaults have been loaded.
        return if (defaultDress.isNotEmpty()) defaultDress[0] else null
    }

    // ========== 子类可扩展的钩子 ==========

    /**
     * 根据性别加载装扮数据（子类覆盖）
     */
    open fun loadSelfDressForSex(sex: Int, onResult: ((success: Boolean, selfDress: SelfDressResp?, canUseSecond: Int) -> Unit)?) {
    }

    /**
     * 装扮数据变化时回调（子类覆盖）
     */
    open fun onDataChanged(any: Any?) {
    }

    /**
     * 获取默认性别（子类覆盖）
     */
    open fun getDefaultSex(): Int = 0
}
