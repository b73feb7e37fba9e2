/*
 * Holds the dress or sleep store screen's state as LiveData and sends user actions through a
 * StoreHelper, created lazily by the subclass. loadDressData loads the user's own dress first,
 * then starts both tabs' store loads. Selecting or resetting goods changes the helper and then
 * posts items and buy/save state read back from it. Saving and buying both upload a preview bitmap
 * through OssHelper and then call the API in a lifecycle-bound coroutine; on success the helper is
 * reset to its saved state. Every LiveData here is updated with postValue, so the callbacks may
 * run on any thread.
 */
package com.solnevik.schedule.helpers.store

import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.EventLogger
import app.push.EventTracker
import app.push.OssHelper
import app.push.ToastHelper
import app.push.UserManager
import app.dress.store.StoreHelper
import com.solnevik.schedule.beans.BuyOrSaveBean
import com.solnevik.schedule.beans.req.BuyStoreDressReq
import com.solnevik.schedule.beans.req.Preview
import com.solnevik.schedule.beans.req.SaveStoreDressReq
import com.solnevik.schedule.beans.resp.GoodsBean
import com.solnevik.schedule.beans.resp.GoodsItem
import com.solnevik.schedule.beans.resp.GoodsTypeBean
import com.solnevik.schedule.beans.resp.SelfDressResp
import com.solnevik.schedule.beans.resp.TypeBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 换装商店 ViewModel
 *
 * **子类差异点**
 *
 * - [createDataManager]：每个 ViewModel 实例独立，各自创建对应的 StoreHelper
 * - [shopType]：商城类型（换装商城 0 / 睡眠商城 1）
 */
abstract class DressStoreViewModel : ViewModel() {

    /**
     * These two values serve both as shopType values and as tabIndex values; loadDressData
     * compares tabIndex against 0 and 1 directly.
     */
    companion object {
        const val TYPE_DRESS = 0
        const val TYPE_SLEEP = 1
    }

    /**
     * Toggled only through setLoading; every success, failure and exception path ends by posting
     * false.
     */
    val loading = MutableLiveData<Boolean>()

    val goodsTypeLiveData = MutableLiveData<List<GoodsTypeBean>>()
    val itemsLiveData = MutableLiveData<List<GoodsItem>?>()
    val selfDressLiveData = MutableLiveData<SelfDressResp?>()
    val buyOrSaveLiveData = MutableLiveData<BuyOrSaveBean>()
    val typeListLiveData = MutableLiveData<List<TypeBean>>()
    val typeListSecondLiveData = MutableLiveData<List<TypeBean>>()
    val enabledLiveData = MutableLiveData<Boolean>()
    /** 数据加载完成后触发 Dialog 展示，Map 包含 score/diamond/goods/goodsIdList */
    val dialogMapLiveData = MutableLiveData<Map<String, Any?>>()
    /** 金币、钻石数量，Map 包含 coin/diamond */
    val coinDiamondLiveData = MutableLiveData<Map<String, Any?>>()
    val sexLiveData = MutableLiveData<Int>()
    /**
     * Only buyGoods posts here, with "type" set to 1 and the response status.
     */
    val errorLiveData = MutableLiveData<Map<String, Any>>()
    /**
     * Carries a View visibility constant chosen by updateTabVisibility.
     */
    val tabVisibleLiveData = MutableLiveData<Int>()

    /** 商品购买成功（由 buyGoods 触发） */
    val buySuccessLiveData = MutableLiveData<Boolean>()
    /** 保存流程结束（成功或失败）时触发 */
    val saveSuccessLiveData = MutableLiveData<Boolean>()

    val resultLiveData = MutableLiveData<Boolean>()


    /**
     * 当前分类名，默认为 "床"
     */
    open var categoryName: String = "床"

    abstract val shopType: Int


    /** 创建子类独立的商店数据管理器 */
    abstract fun createDataManager(): StoreHelper

    /** 按当前性别重新加载形象（子类各自实现） */
    abstract fun loadSelfDressData()

    /** 核心数据处理器，封装 selfDress/已选状态/购买状态 */
     val dataManager: StoreHelper by lazy { createDataManager() }


    /** 当前 Tab 索引（0=装扮, 1=睡眠） */
    var tabIndex: Int = TYPE_DRESS

    /** 保存装扮时接口返回的商品列表，随用户信息一起下发给弹窗 */
    private var goodsList: MutableList<GoodsBean> = mutableListOf()

    private var isFirstLoad = true

    /**
     * 控制 typeListLiveData 在每次 loadDressData 后只发送一次
     */
    private var needFetch = true


    /**
     * 装扮保存或购买成功后的回调，子类可覆盖
     */
    open fun onAfterSave() {}

    /**
     * 子类可覆盖，默认空实现
     */
    open fun onAfterPurchase() {}


    /**
     * 展示 loading
     */
    private fun setLoading(show: Boolean) {
        // postValue lets this be called from background callbacks; LiveData may merge rapid posts,
        // so observers can see only the last value.
        loading.postValue(show)
    }

    /**
     * 购买选中商品：成功后埋点上报、刷新页面和金币钻石
     */
    private fun buyGoods(context: FragmentActivity, req: BuyStoreDressReq, goodsNames: String) {
        // Thrown errors go to ApiManager.handleError and only clear loading; neither errorLiveData
        // nor buySuccessLiveData is posted on that path.
        launchWithLifecycle(context, CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
            setLoading(false)
        }) {
            // Only the network call runs on the IO dispatcher; the rest resumes in the launching
            // context.
            val resp = withContext(Dispatchers.IO) {
                ApiManager.apiService.payCoserDress(req)
            }

            if (resp.isSuccessful) {
                // 埋点：装扮商城/睡眠商城购买商品
                val mallOp = if (shopType == TYPE_SLEEP) "睡眠商城" else "装扮商城"
                // Joins the ids as whole numbers with commas, with no trailing comma; ids 3 and 12
                // give "3,12", and an empty list gives an empty string.
                val goodsIds = buildString {
                    req.goodsIdList.forEachIndexed { index, id ->
                        if (index != req.goodsIdList.lastIndex) {
                            append("${id.toInt()},")
                        } else {
                            append("${id.toInt()}")
                        }
                    }
                }
                EventLogger.instance.logMallOp(
                    mall_type = mallOp,
                    item_name = goodsNames,
                    item_category = EventLogger.instance.timetableName,
                    item_id = goodsIds,
                    currency = EventLogger.instance.noteTitle
                )

                // The purchase path runs the onAfterSave hook, so a subclass override of it runs
                // after both saving and buying.
                onAfterSave()
                // 购买成功：重置到已保存状态并刷新商品状态
                dataManager.resetToSaved()
                // Both helper updates happen before getBuyOrSave is read, so the posted state
                // already reflects the purchase.
                dataManager.refreshGoodsStatus()
                buyOrSaveLiveData.postValue(dataManager.getBuyOrSave())
                buySuccessLiveData.postValue(true)
                EventTracker.instance.reportMyPayYes(goodsNames)
                // 刷新金币钻石
                fetchUserInfo(false)
                ToastHelper.instance.showLongToast("装扮购买成功")
            } else {
                errorLiveData.postValue(mapOf("type" to 1, "status" to resp.status))
            }
            // Runs on success and on a failed response alike.
            setLoading(false)
        }
    }

    /**
     * 按当前 Tab 刷新商品分类
     */
    fun refreshGoodsTypes() {
        // Reads tabIndex when called, so tabIndex must be set before refreshing.
        goodsTypeLiveData.postValue(dataManager.buildGoodsTypes(tabIndex))
    }

    /**
     * 购买选中商品：生成预览图 → OSS 上传 → 调用 payCoserDress
     */
    fun generatePreviewAndBuy(context: FragmentActivity,bitmap: Bitmap, req: BuyStoreDressReq,goodsNames : String) {
        setLoading(true)
        // Loading stays on through the upload and the purchase call. On success the caller's req
        // is changed in place: preview becomes the uploaded URL, and goodsIdList is replaced by
        // every id in the current selfDress, which must not be null.
        OssHelper.instance.uploadBitmapWithContext(context, bitmap,
            onSuccess = { url ->
                req.preview = url
                req.goodsIdList.clear()
                req.goodsIdList.addAll(dataManager.selfDress.goodsIds!!)
                buyGoods(context,req, goodsNames)
            },
            onFailure = { _ ->
                ToastHelper.instance.showLongToast("生成形象失败，请重试")
                setLoading(false)
            }
        )
    }


    /**
     * 重置形象后刷新画布和已选状态
     */
    fun refreshSelectedGoods() {
        // Nothing is posted when resetSelfDress returns false.
        if (dataManager.resetSelfDress()) {
            itemsLiveData.postValue(dataManager.selfDress.items)
            enabledLiveData.postValue(true)
            buyOrSaveLiveData.postValue(dataManager.getBuyOrSave())
        }
    }


    /**
     * 保存自己形象：生成预览图 → OSS 上传 → 调用 confirmCoserDress
     */
    fun generatePreviewAndSave(context: FragmentActivity,bitmap: Bitmap) {
        setLoading(true)
        // Ids equal to 0 are dropped before sending, so [5, 0, 9] becomes [5, 9]. The preview
        // records the bitmap's own size. An upload failure still posts saveSuccessLiveData,
        // because that flag marks the end of the flow rather than success.
        OssHelper.instance.uploadBitmapWithContext(context, bitmap,
            onSuccess = { url ->
                val goodsIds = dataManager.selfDress.goodsIds!!.filter { it.toInt() != 0 }
                    .toMutableList()
                val req = SaveStoreDressReq(
                    goodsIds = goodsIds,
                    preview = Preview(
                        height = bitmap.height,
                        image = url,
                        width = bitmap.width
                    ),
                    classifyType = dataManager.getStoreType()
                )
                saveDress(context,req)
            },
            onFailure = { _ ->
                ToastHelper.instance.showLongToast("生成形象失败，请重试")
                saveSuccessLiveData.postValue(true)
                setLoading(false)
            }
        )
    }

    /**
     * 保存装扮（已有预览图时直接调用）
     */
    private fun saveDress(context: FragmentActivity,req: SaveStoreDressReq) {
        // The handler also posts saveSuccessLiveData so that observers waiting for the save flow
        // to end are released.
        launchWithLifecycle(context, CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
            setLoading(false)
            saveSuccessLiveData.postValue(true)
        }) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.apiService.confirmCoserDress(req)
            }
            if (resp.isSuccessful) {
                // A null or empty data list completes the save. A non-empty list skips the reset
                // and instead shows the dialog, with those goods, through fetchUserInfo(true).
                if (resp.data?.isNotEmpty() != true) {
                    // 更新本地用户预览图
                    if (shopType == TYPE_DRESS) {
                        UserManager.instance.getUser()?.let { info ->
                            info.preview = req.preview.image
                            UserManager.instance.saveUser(info)
                        }
                    }
                    // 保存成功：重置到已保存状态
                    dataManager.resetToSaved()
                    buyOrSaveLiveData.postValue(dataManager.getBuyOrSave())
                    onAfterSave()
                    ToastHelper.instance.showLongToast("装扮保存成功")
                    saveSuccessLiveData.postValue(true)
                } else {
                    // Stored so that fetchUserInfo can put these goods under "goods" in the dialog
                    // map.
                    goodsList = (resp.data ?: arrayListOf()) as MutableList<GoodsBean>
                    fetchUserInfo(true)
                }
            } else {
                ToastHelper.instance.showLongToast(resp.msg)
                saveSuccessLiveData.postValue(true)
            }
            setLoading(false)
        }
    }

    /**
     * 选中商品并刷新已选状态和预览
     */
    open fun selectGoods(item: GoodsBean) {
        // The helper is updated first because all three posts below read their values from it.
        dataManager.applyGoods(item)
        // 通知 Dialog 更新已选状态
        buyOrSaveLiveData.postValue(dataManager.getBuyOrSave())
        enabledLiveData.postValue(true)
        // 通知画布更新预览
        itemsLiveData.postValue(dataManager.selfDress.items)
    }

    /**
     * 有任一 Tab 的 isAllGoods 则隐藏 tabLayout
     */
    fun updateTabVisibility() {
        // INVISIBLE hides the tabs but keeps their layout space.
        if (dataManager.hasAllGoods()) {
            tabVisibleLiveData.postValue(View.INVISIBLE)
        } else {
            tabVisibleLiveData.postValue(View.VISIBLE)
        }
    }

    /**
     * 获取用户信息，刷新金币钻石，需要时通知 Dialog 展示
     */
    fun fetchUserInfo(isShowDialog: Boolean) {
        // The spinner is shown only on the dialog path.
        if (isShowDialog)
            setLoading(true)
        dataManager.loadUserData { ok, data ->
            if (ok) {
                // Credit is published as "score" here but as "coin" in coinDiamondLiveData.
                val map = mapOf(
                    "score" to data?.credit,
                    "diamond" to data?.diamond,
                    "goods" to goodsList,
                    "goodsIdList" to dataManager.selfDress.goodsIds
                )
                // Only the dialog map depends on isShowDialog; coin and diamond are posted the
                // same way in both branches.
                if (isShowDialog)
                    dialogMapLiveData.postValue(map)
                if (isShowDialog)
                    coinDiamondLiveData.postValue(mapOf("coin" to data?.credit, "diamond" to data?.diamond))
                else
                    coinDiamondLiveData.postValue(mapOf("coin" to data?.credit, "diamond" to data?.diamond))
            } else {
                ToastHelper.instance.showLongToast("获取信息失败，请重试")
            }
            // Posted whether or not the load succeeded, so every call also signals the end of the
            // save flow.
            saveSuccessLiveData.postValue(true)
            setLoading(false)
        }
    }


    /**
     * 应用自定义形象数据
     */
    fun applySelfDress(selfDressResp: SelfDressResp?, sex: Int) {
        // Runs before getBuyOrSave is read. The posted items come from the argument, not from the
        // helper.
        dataManager.selectFirstDefault()
        itemsLiveData.postValue(selfDressResp?.items)
        sexLiveData.postValue(sex)
        buyOrSaveLiveData.postValue(dataManager.getBuyOrSave())
    }

    /**
     * 加载形象数据，成功后分别加载两个 Tab 的商店数据，
     * 完成后更新 typeListLiveData / typeListSecondLiveData
     */
    fun loadDressData() {
        // Reset on each call so that only the first successful tab-0 store result of this load
        // posts typeListLiveData.
        needFetch = true
        // A cached self dress lets the page render right away, so the spinner is shown only when
        // there is no cache.
        if (dataManager.loadCachedSelfDress() == null)
            setLoading(true)

        // On failure with cacheHit true, loading is not touched; it was never turned on in that
        // case.
        dataManager.loadSelfDress { success, data, cacheHit ->
            if (success) {
                itemsLiveData.postValue(data?.items)
                selfDressLiveData.postValue(data)

                // 异步加载 storeData
                dataManager.loadStoreData(0, 0) { storeOk, typeList ->
                    if(tabIndex == 0){
                        if (storeOk) {
                            refreshGoodsTypes()
                            buyOrSaveLiveData.postValue(dataManager.getBuyOrSave())
                        }
                        setLoading(false)
                    }

                    if (storeOk && needFetch) {
                        needFetch = false
                        typeListLiveData.postValue(typeList)
                    }
                }

                dataManager.loadStoreData(0, 1) { storeOk, typeList ->
                    if(tabIndex == 1) {
                        if (storeOk) {
                            refreshGoodsTypes()
                            buyOrSaveLiveData.postValue(dataManager.getBuyOrSave())
                        }
                        setLoading(false)
                    }

                    // Unlike tab 0, this is not guarded by needFetch, so every successful tab-1
                    // result is posted.
                    if (storeOk ) {
                        typeListSecondLiveData.postValue(typeList)
                    }
                }
            } else if (!cacheHit) {
                // Failure with no cached data is the only case where the spinner was shown, so
                // only here is it cleared.
                setLoading(false)
            }
        }
    }


}
