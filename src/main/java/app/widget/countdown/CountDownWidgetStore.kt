/*
 * Keeps countdown widget state in the "mCountDown" SharedPreferences file through SPUtils, and
 * asks the widget classes to redraw. Four kinds of key work together: a JSON list of every widget
 * with its type, one stored CountDownTimeResp per data id, a per-widget reference holding the full
 * data key, and a per-data JSON list of the widgets showing that data. bindWidget writes all four
 * in order. getDataByWidgetId follows the reference back to the data, and deleteWidget and
 * removeDataForWidgets undo the links. Each list change reads the whole JSON string, edits it in
 * memory and writes it back.
 */
package app.widget.countdown

import com.google.gson.Gson
import com.solnevik.schedule.appwidgets.CountdownMiddleWidget
import com.solnevik.schedule.appwidgets.CountdownSmallWidget
import com.solnevik.schedule.beans.CdWidgetTypeBean
import com.solnevik.schedule.beans.resp.CountDownTimeResp
import app.push.LogUtil
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken

object CountDownWidgetStore {

    /**
     * Renames the JVM getter of the delegated property to storeValue, so that it does not share
     * the JVM name getStore with the function below; the store is created on first use.
     */
    @get:JvmName("storeValue")
    private val store by lazy {
        SPUtils.getInstance("mCountDown")
    }

    private fun getStore(): SPUtils {
        return store
    }

    /**
     * Returns the saved size as "width,height", or an empty string when none was saved.
     */
    fun getSmallWidgetSize(): String {
        return getStore().getString("cd_small_wh", "")
    }

    fun getMiddleWidgetSize(): String {
        return getStore().getString("cd_middle_wh", "")
    }

    /**
     * A null or zero value in either dimension leaves the previous value untouched; otherwise
     * (150, 80), for example, is stored as "150,80".
     */
    fun setSmallWidgetSize(width: Int?, height: Int?) {
        if (width == null || height == null || width == 0 || height == 0) {
            return
        }
        getStore().put("cd_small_wh", "$width,$height")
    }

    fun setMiddleWidgetSize(width: Int?, height: Int?) {
        if (width == null || height == null || width == 0 || height == 0) {
            return
        }
        getStore().put("cd_middle_wh", "$width,$height")
    }

    /**
     * Adds the widget only when no entry has this widgetId, so binding the same widget again keeps
     * its first type; the list is written back in both cases.
     */
    fun addWidgetToAll(widgetId: Int, type: String) {
        val allWidgetData = getAllWidgets()
        val needRemoved = allWidgetData.filter {
            it.widgetId == widgetId
        }
        if (needRemoved.isEmpty()) {
            allWidgetData.add(CdWidgetTypeBean(widgetId, type))
        }
        getStore().put("cd_all_widgetIds", Gson().toJson(allWidgetData))
    }

    /**
     * Removes only the first entry with this widgetId, and rewrites the list even when nothing
     * matched.
     */
    private fun removeFromAllWidgets(widgetId: Int) {
        val allWidgetData = getAllWidgets()
        val needRemoved = allWidgetData.filter {
            it.widgetId == widgetId
        }
        if (needRemoved.isNotEmpty()) {
            allWidgetData.remove(needRemoved[0])
        }
        getStore().put("cd_all_widgetIds", Gson().toJson(allWidgetData))
    }

    /**
     * Missing or empty JSON gives a new empty list; callers edit the returned list and write it
     * back themselves.
     */
    fun getAllWidgets(): MutableList<CdWidgetTypeBean> {
        val allStr = getStore().getString("cd_all_widgetIds")
        if (allStr.isNullOrEmpty()) {
            return mutableListOf()
        }
        return Gson().fromJson(
            allStr,
            object : TypeToken<List<CdWidgetTypeBean>>() {}.getType()
        )
    }

    /**
     * Redraws every widget in the all-widgets list according to its saved type.
     */
    fun refreshAllWidgets() {
        getAllWidgets().forEach {
            refreshWidget(it.widgetId, it.type)
        }
    }

    /**
     * The widget list is read before getStore().clear(), so the refresh loop uses the list as it was
     * before that call.
     */
    fun resetAllWidgets() {
        val allWidgetIds = getAllWidgets()
        getStore().clear()
        // By this point the sizes, the widget list, the references and the data are all gone, so
        // each widget is redrawn with nothing stored for it.
        allWidgetIds.forEach {
            refreshWidget(it.widgetId, it.type)
        }
    }

    /**
     * "middle" updates only the middle widget class and "small" only the small one; any other
     * string sends the id to both.
     */
    fun refreshWidget(widgetId: Int, type: String) {
        when (type) {
            "middle" -> {
                CountdownMiddleWidget.requestUpdate(widgetId)
            }
            "small" -> {
                CountdownSmallWidget.sendUpdate(widgetId)
            }
            else -> {
                CountdownSmallWidget.sendUpdate(widgetId)
                CountdownMiddleWidget.requestUpdate(widgetId)
            }
        }
    }

    /**
     * A null or empty dataId writes nothing. The list stored under "cd_original_data_id_" plus the
     * id gains the widget only if its widgetId is not there yet.
     */
    fun addWidgetToData(widgetId: Int, dataId: String?, type: String) {
        if (dataId.isNullOrEmpty()) {
            return
        }
        val allWidgetData = getWidgetsByDataId(dataId)
        val needRemoved = allWidgetData.filter {
            it.widgetId == widgetId
        }
        if (needRemoved.isEmpty()) {
            allWidgetData.add(CdWidgetTypeBean(widgetId, type))
        }
        getStore().put("cd_original_data_id_$dataId", Gson().toJson(allWidgetData))
    }

    /**
     * Overwrites the data under "cd_original_data_" plus its id, which is the same string
     * bindWidget stores as a widget's reference.
     */
    fun saveData(countDownTimeResp: CountDownTimeResp) {
        LogUtil.instance.logAlert("保存实体到本地===============dataid=${countDownTimeResp.id}")
        getStore().put(
            "cd_original_data_${countDownTimeResp.id}",
            Gson().toJson(countDownTimeResp)
        )
    }

    fun removeOriginalData(dataId: String) {
        getStore().remove("cd_original_data_$dataId")
    }


    /**
     * Finds the widget's data through its reference and takes the widget out of that data's list;
     * when the list becomes empty, both the list and the data are dropped. The widget then leaves
     * the all-widgets list and its reference is removed. A widget without a reference, or whose
     * data is missing, skips the first part.
     */
    fun deleteWidget(widgetId: Int) {
        val data = getDataByWidgetId(widgetId)
        if (data != null) {
            // The id is asserted non-null, so stored data without an id throws here.
            val dataId = data.id!!
            val widgetsByDataId = getWidgetsByDataId(dataId)
            val needRemove = widgetsByDataId.filter {
                it.widgetId == widgetId
            }
            if (needRemove.isNotEmpty()) {
                widgetsByDataId.remove(needRemove[0])
            }
            if (widgetsByDataId.isNotEmpty()) {
                getStore().put(
                    "cd_original_data_id_${data.id}",
                    Gson().toJson(widgetsByDataId)
                )
            } else {
                //意味着这是最后一个小部件
                getStore().remove("cd_original_data_id_${data.id}")
                removeOriginalData(data.id.toString())
            }
        }
        removeFromAllWidgets(widgetId)
        if (getStore().contains("countDownWidget_$widgetId")) {
            getStore().remove("countDownWidget_$widgetId")
        }
    }

    /**
     * The stored value is a full data key, such as "cd_original_data_42" for id 42, so it is
     * passed on unchanged as the key to read.
     */
    fun getDataByWidgetId(widgetId: Int): CountDownTimeResp? {
        val dataId =
            getStore().getString("countDownWidget_$widgetId") ?: return null
        if (dataId.isEmpty()) {
            return null
        }
        return getDataByOriginId(dataId)
    }

    fun getWidgetsByDataId(dataId: String): MutableList<CdWidgetTypeBean> {
        val allData = getStore().getString("cd_original_data_id_$dataId")
        if (allData.isNullOrEmpty()) {
            return mutableListOf()
        }
        return Gson().fromJson<MutableList<CdWidgetTypeBean>>(allData,
            object : TypeToken<List<CdWidgetTypeBean>>() {}.getType()
        )
    }

    /**
     * originId must be the full preference key, not the bare id; a missing or empty value is
     * logged and returns null.
     */
    fun getDataByOriginId(originId: String): CountDownTimeResp? {
        LogUtil.instance.logAlert("根据引用取数据===============originId=$originId")
        val originData = getStore().getString(originId)
        if (originData.isNullOrEmpty()) {
            LogUtil.instance.logAlert("根据引用取数据===============originId=$originId 没取到")
            return null
        }
        LogUtil.instance.logAlert("根据引用取数据===============originId=$originId 取到了")
        return Gson().fromJson(originData, CountDownTimeResp::class.java)
    }

    /**
     * Clears every widget's reference to this data and redraws that widget before deleting the
     * widget list and the data; the widgets stay in the all-widgets list.
     */
    fun removeDataForWidgets(dataId: String) {
        //先删除widget引用
        val widgetsByDataId = getWidgetsByDataId(dataId)
        if (widgetsByDataId.isNotEmpty()) {
            widgetsByDataId.forEach {
                getStore().remove("countDownWidget_${it.widgetId}")
                refreshWidget(it.widgetId, it.type)
            }
        }
        //再删除实际数据
        getStore().remove("cd_original_data_id_$dataId")
        removeOriginalData(dataId)
    }

    /**
     * Saves only data that is already stored, so an update for an id that no widget was bound to
     * is dropped; the widgets bound to it are then redrawn.
     */
    fun updateData(countDownTimeResp: CountDownTimeResp) {
        if (getStore().contains("cd_original_data_${countDownTimeResp.id}")) {
            saveData(countDownTimeResp)
            val widgetsByDataId = getWidgetsByDataId(countDownTimeResp.id.toString())
            widgetsByDataId.forEach {
                refreshWidget(it.widgetId, it.type)
            }
        }
    }

    /**
     * A widget bound to a different id is first fully deleted, which may also delete the old data
     * if this was its last widget; addWidgetToAll then adds it back with the new type. Rebinding
     * to the same id skips the delete and relies on the duplicate checks in addWidgetToAll and
     * addWidgetToData.
     */
    fun bindWidget(widgetId: Int, countDownTimeResp: CountDownTimeResp, type: String) {
        val oldDataId = getDataByWidgetId(widgetId)?.id
        if (oldDataId != null && oldDataId != countDownTimeResp.id) {
            deleteWidget(widgetId)
        }
        //保存源数据
        saveData(countDownTimeResp)
        //把小部件存到全部里面
        addWidgetToAll(widgetId, type)
        //保存引用数据 widgetId CountDownTimeResp_id
        getStore().put(
            "countDownWidget_${widgetId}",
            "cd_original_data_${countDownTimeResp.id}"
        )
        //把小部件存到对应的引用源数据里
        addWidgetToData(widgetId, countDownTimeResp.id, type)
        //刷新小部件
        refreshWidget(widgetId, type)
    }

}
