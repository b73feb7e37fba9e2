/*
 * Keeps one process-wide copy of the partner ad configuration, stored as JSON in preferences and
 * looked up by position key. updateData resets the retry counter, fetches on the IO dispatcher,
 * writes the JSON back to preferences on Main, replaces the cached copy and pushes each listener
 * the entry for its own key. A failed fetch is retried through a main-looper Handler with a
 * doubling delay. getData parses the stored JSON only while nothing is cached, and closeAd hides a
 * position from every later lookup.
 */
package com.solnevik.schedule.widgets.ad

import android.os.Handler
import android.os.Looper
import app.format.launchInScope
import app.net.common.ApiManager
import app.prefs.AppPrefs
import com.blankj.utilcode.util.GsonUtils
import com.solnevik.schedule.beans.resp.partner.AdConfigResp
import com.solnevik.schedule.beans.resp.partner.PartnerAdConfigResp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import kotlin.math.pow

/**
 * 自有广告设置管理
 */
class OriginAdHelper private constructor() {

    companion object {
        /**
         * Lazy and synchronized, so concurrent first calls still share one helper and its cache,
         * listeners and closed list.
         */
        val instance: OriginAdHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { OriginAdHelper() }
    }

    private var mData: PartnerAdConfigResp? = null
    private var retryCount = 0       //重试次数
    private val maxRetryCount = 10   //最大重试次数
    private val mDataChangeListenersMap = mutableMapOf<String, OnDataChangeListener>()
    /**
     * Nothing in this class removes entries, so a closed position stays hidden for the life of the
     * singleton.
     */
    private val closedAds = ArrayList<String>()


    private fun getData(): PartnerAdConfigResp? {
        val adConfig = AppPrefs.partnerConfigStrNew290
        if (adConfig.isEmpty()) {
            return null
        }
        // Parses once; later calls reuse the cached object until updateData replaces it.
        if (mData == null) {
            mData = GsonUtils.fromJson(adConfig, PartnerAdConfigResp::class.java)
        }
        return mData
    }


    private fun getPartnerAdConfig(callBack: ((bean: PartnerAdConfigResp?) -> Unit)) {
        // Exceptions thrown by the request count as a failed attempt, the same as an unsuccessful
        // response.
        val errorHandler = CoroutineExceptionHandler { _, _ ->
            retryCount++
            retryConfig(callBack)
        }
        GlobalScope.launchInScope(errorHandler) {
            val result = withContext(Dispatchers.IO) { ApiManager.getApiService().getAppAdvert() }
            withContext(Dispatchers.Main) {
                if (result.isSuccessful) {
                    // Null data is saved as an empty string, so getData later returns null instead
                    // of parsing.
                    val adConfig = if (result.data != null)
                        GsonUtils.toJson(result.data)
                    else ""
                    AppPrefs.partnerConfigStrNew290 = adConfig
                    callBack.invoke(result.data)
                } else {
                    retryCount++
                    retryConfig(callBack)
                }
            }
        }
    }

    private fun notifyDataChange() {
        // Each listener receives the entry for the key it was registered under, or null if that
        // key is closed or unmatched.
        mDataChangeListenersMap.forEach {
            it.value.onDataChange(getDataByPosition(it.key))
        }
    }


    /**
     * 重试
     */
    private fun retryConfig(callBack: ((bean: PartnerAdConfigResp?) -> Unit)) {
        //最大重试10次，如果超过10次则不再重试
        val min = Math.min(maxRetryCount, retryCount)
        //按照指数变化，每次重试时间翻倍
        val retryTime = (2.0.pow(1.0 * min) * 1000).toLong()
        // Delay is 2^count seconds: count 1 waits 2 s and count 9 waits 512 s. The failure that
        // raises the count to 10 schedules nothing, so at most nine retries follow the first
        // attempt.
        if (retryCount < maxRetryCount) {
            Handler(Looper.getMainLooper()).postDelayed(
                { getPartnerAdConfig(callBack) },
                retryTime
            )
        }
    }


    /**
     * 增加数据变化监听器
     */
    fun addListener(position: String, mDataChangeListener: OnDataChangeListener) {
        // One listener per position; registering the same key again replaces the earlier one.
        this.mDataChangeListenersMap[position] = mDataChangeListener
    }

    fun closeAd(position: String) {
        if (!closedAds.contains(position)) {
            closedAds.add(position)
        }
    }

    /**
     * 根据广告位置获取广告
     */
    fun getDataByPosition(position: String): AdConfigResp? {
        // The closed check runs before any config lookup, so a closed key yields null even when a
        // matching entry exists.
        if (closedAds.contains(position)) {
            return null
        }
        // Keeps entries whose position contains the key and returns the first match; null when no
        // config is stored or nothing matches.
        val adConfigRespList = getData()?.appAdvert?.filter { it.position?.contains(position) == true }
        return if (adConfigRespList.isNullOrEmpty()) null else adConfigRespList[0]
    }

    /**
     * 移除数据变化监听器
     */
    fun removeListener(position: String) {
        this.mDataChangeListenersMap.remove(position)
    }

    /**
     * 更新广告设置
     */
    fun updateData() {
        // Resetting gives each manual update the full retry budget.
        retryCount = 0
        getPartnerAdConfig {
            mData = it
            notifyDataChange()
        }
    }


    interface OnDataChangeListener {
        fun onDataChange(bean: AdConfigResp?)
    }

}
