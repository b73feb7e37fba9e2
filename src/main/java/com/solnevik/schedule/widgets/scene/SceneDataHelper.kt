/*
 * Keeps one shared, in-memory set of data for the scene screen: an ordered list of scene items
 * (mainData), a list of guide entries (leadData), and an optional building response
 * (buildingData), and it wraps two API calls. Calling init() fills both lists from fixed drawables
 * and numbers. Afterwards, removeDataByTag, updateDataByTag and addGGLPop change mainData in
 * place, matching items by viewType. getBuildingName looks up names in buildingData, so it returns
 * "" until something assigns that property. Both request methods run the call on the IO dispatcher
 * and then pass the response to the caller's callback.
 */
package com.solnevik.schedule.widgets.scene

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import com.alibaba.fastjson.JSONObject
import com.google.gson.JsonObject
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.req.SceneBuildingBean
import com.solnevik.schedule.beans.resp.AutoSelfStudyResp
import com.solnevik.schedule.beans.resp.BaseResp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The constructor is private, so all callers share the single object reached through instance.
 */
class SceneDataHelper private constructor() {
    companion object{
        /**
         * SYNCHRONIZED lazy creation means that if several threads touch instance first at the
         * same moment, only one SceneDressBean helper is ever built.
         */
        val instance: SceneDataHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SceneDataHelper()
        }
    }
    var totalNumber = 1
    val shouldShowLead = true
    // 场景列表数据
    val mainData = mutableListOf<SceneDressBean>()
    // 引导数据
    val leadData = mutableListOf<JSONObject>()

    val notifyStudyState = MutableLiveData<Boolean>()

    /**
     * A null value here makes getBuildingName return "" for every floorId.
     */
    var buildingData: SceneBuildingBean? = null

    /**
     * Both builders clear their list before refilling it. Calling init() again therefore undoes
     * any removals, extra updates or GGL pop added since the last call.
     */
    fun init() {
        buildLocalData()
        buildLeadData()
    }

    /**
     * 场景列表数据
     */
    private fun buildLocalData() {
        // This object becomes the extra of the quick-study item, starting with studyNumber 0.
        // updateDataByTag(QUICK_IN, …) can later replace it with a new object.
        val mJsonObject = JsonObject()
        mJsonObject.addProperty("studyNumber", 0)
        // Without this clear, every call to init() would append another ten items.
        mainData.clear()
        // The quick-study and ranking entries are built with needAnim set to false; the other
        // eight use the constructor default.
        mainData.add(SceneDressBean(SceneConst.ViewType.QUICK_IN, R.drawable.scene_img_quick_in,
            444,258,
            -3,168,
            needAnim = false,
            extra = mJsonObject))      // 快速学习
        mainData.add(SceneDressBean(SceneConst.ViewType.BUILDING_ZH, R.drawable.scene_img_zh_building,
            878,944,
            234,69))        // 综合楼
        mainData.add(SceneDressBean(SceneConst.ViewType.BUILDING_GG, R.drawable.scene_img_ggl,
            600,731,
            719,663))       // 格格楼
        mainData.add(SceneDressBean(SceneConst.ViewType.BUILDING_SX, R.drawable.scene_img_sx_building,
            737,966,
            -30, 979))        // 思学楼
        mainData.add(SceneDressBean(SceneConst.ViewType.PERSON_ZOOM, R.drawable.scene_img_person_zoom,
            845,891,
            -95,2056))      // 放大的人
        mainData.add(SceneDressBean(SceneConst.ViewType.BUILDING_PARK, R.drawable.scene_img_dkgy,
            1061,800,
            499, 2480))       // 打卡公园
        mainData.add(SceneDressBean(SceneConst.ViewType.CONSTRAINT_STUDY, R.drawable.icon_self_constrain_building,
            868,921,
            525, 1419))   // 自律楼
        mainData.add(SceneDressBean(SceneConst.ViewType.DRESS_STORE, R.drawable.scene_dress_store,
            662,818,
            -30, 2924))     // 商店
        mainData.add(SceneDressBean(SceneConst.ViewType.BUILDING_XQ, R.drawable.scene_img_smxq,
            645,644,
            565,3426))      // 社区
        mainData.add(SceneDressBean(SceneConst.ViewType.RANK, R.drawable.scene_img_rank,
            351,105,
            780,165, needAnim = false))       // 排行榜
    }

    /**
     * 引导数据
     */
    private fun buildLeadData() {
        // Cleared for the same reason as mainData, so repeated init() calls do not stack guide
        // entries.
        leadData.clear()
        // Each guide entry is a fastjson map whose "type" is a plain integer, not a
        // SceneConst.ViewType constant. The entries keep their insertion order: types 6, 2, 3, 7,
        // 5, 11, 4.
        leadData.add(JSONObject().apply {
            this["type"] = 6
            this["res"] = R.drawable.scene_lead_img_quick_in
            this["width"] = 513F
            this["height"] = 306F
            this["topPadding"] = 24F
            this["bottomPadding"] = 0F
            this["leftPadding"] = 0F
            this["rightPadding"] = 0F
            this["resLeft"] = 141F
            this["resTop"] = 0F
            this["resWidth"] = 540F
            this["resHeight"] = 393F
        })
        leadData.add(JSONObject().apply {
            this["type"] = 2
            this["res"] = R.drawable.scene_lead_img_zhl
            this["width"] = 798F
            this["height"] = 870F
            this["topPadding"] = 24F
            this["bottomPadding"] = -168F
            this["leftPadding"] = 111F
            this["rightPadding"] = 0F
            this["resLeft"] = 0F
            this["resTop"] = 69F
            this["resWidth"] = 522F
            this["resHeight"] = 399F
        })
        leadData.add(JSONObject().apply {
            this["type"] = 3
            this["res"] = R.drawable.scene_lead_img_sxl
            this["width"] = 702F
            this["height"] = 1062F
            this["topPadding"] = 0F
            this["bottomPadding"] = -33F
            this["leftPadding"] = 30F
            this["rightPadding"] = 0F
            this["resLeft"] = 441F
            this["resTop"] = 21F
            this["resWidth"] = 732F
            this["resHeight"] = 471F
        })
        leadData.add(JSONObject().apply {
            this["type"] = 7
            this["res"] = R.drawable.scene_lead_img_park
            this["width"] = 702F
            this["height"] = 768F
            this["topPadding"] = 15F
            this["bottomPadding"] = -153F
            this["leftPadding"] = 0F
            this["rightPadding"] = 0F
            this["resLeft"] = -270F
            this["resTop"] = 18F
            this["resWidth"] = 702F
            this["resHeight"] = 513F
        })
        leadData.add(JSONObject().apply {
            this["type"] = 5
            this["res"] = R.drawable.scene_lead_img_gg
            this["width"] = 681F
            this["height"] = 690F
            this["topPadding"] = 0F
            this["bottomPadding"] = -81F
            this["leftPadding"] = 111F
            this["rightPadding"] = 0F
            this["resLeft"] = 129F
            this["resTop"] = 42
            this["resWidth"] = 780F
            this["resHeight"] = 381F
        })
        leadData.add(JSONObject().apply {
            this["type"] = 11
            this["res"] = R.drawable.scene_lead_img_person_zoom
            this["width"] = 1041F
            this["height"] = 1083F
            this["topPadding"] = 21F
            this["bottomPadding"] = 0F
            this["leftPadding"] = 45F
            this["rightPadding"] = 0F
            this["resLeft"] = -99F
            this["resTop"] = 57F
            this["resWidth"] = 687F
            this["resHeight"] = 456F
        })
        leadData.add(JSONObject().apply {
            this["type"] = 4
            this["res"] = R.drawable.scene_lead_img_smxq
            this["width"] = 702F
            this["height"] = 702F
            this["topPadding"] = 21F
            this["bottomPadding"] = 0F
            this["leftPadding"] = 45F
            this["rightPadding"] = 0F
            this["resLeft"] = -543F
            this["resTop"] = -510F
            this["resWidth"] = 519F
            this["resHeight"] = 435F
        })
    }

    /**
     * 通过Tag删除数据
     */
    fun removeDataByTag(tag: Int) {
        // Removes every item whose viewType equals tag, not just the first. If nothing matches,
        // the list stays the same.
        mainData.removeAll {
            tag == it.viewType
        }
    }

    fun updateDataByTag(tag: Int, extra: JsonObject) {
        // The filter builds a new list, but its elements are the same objects held in mainData, so
        // setting extra on one changes the item in mainData. Only the first match is updated. The
        // old extra is replaced, not merged, and no match means nothing happens.
        mainData.filter {
            tag == it.viewType
        }.let {
            if (it.isNotEmpty()) {
                it[0].extra = extra
            }
        }
    }

    fun addGGLPop(): SceneDressBean {
        // A new bean is created on every call.
        val sceneDressBean = SceneDressBean(SceneConst.ViewType.POP_GGL, R.drawable.scene_img_new_activity, 342, 112, 648, 663)
        // Whether this stops duplicates depends on how SceneDressBean defines equals. The method
        // returns the newly built bean even when an equal one was already in the list.
        if (!mainData.contains(sceneDressBean)) {
            mainData.add(sceneDressBean)
        }
        return sceneDressBean
    }

    /**
     * Example: if buildingData lists ids 3 and 5, floorId 5 returns that building's name, floorId
     * 7 returns "", and null returns "" straight away.
     */
    fun getBuildingName(floorId: Int?): String {
        if (floorId == null) return ""
        // The result is "" both when buildingData or its list is null and when no id matches. If
        // several match, the first one in list order wins.
        buildingData?.buildingData?.filter { it.id == floorId }?.let {
            return if (it.isNotEmpty()) it[0].name else ""
        }
        return ""
    }

    /**
     * 获取楼层信息
     */
    fun getSelfStudyFloorData(handler: CoroutineExceptionHandler, context: FragmentActivity,
                              onResult: (BaseResp<SceneBuildingBean>) -> Unit) {
        // The coroutine runs with the caller's handler. If the request throws, the exception
        // leaves withContext, onResult is skipped, and the failure goes to the coroutine's error
        // handling.
        context.launchWithLifecycle(handler) {
            // Only the request itself runs on IO. Once withContext returns, execution goes back to
            // the launching coroutine's dispatcher before onResult is called.
            val result = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getSceneBuilding()
            }
            onResult.invoke(result)
        }
    }

    /**
     * 快速学习
     */
    fun quickStudy(context: FragmentActivity, handler: CoroutineExceptionHandler,
                   onResult: (BaseResp<AutoSelfStudyResp>) -> Unit) {
        // Note the parameter order is context then handler, the reverse of getSelfStudyFloorData.
        // Errors and dispatching work the same way as there.
        context.launchWithLifecycle(handler) {
            val result = withContext(Dispatchers.IO) {
                // floorId传0为快速学习
                ApiManager.getApiService().autoCheckIn(mapOf("floorId" to 0))
            }
            onResult.invoke(result)
        }
    }
}
