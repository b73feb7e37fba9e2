/*
 * Holds the app's named preference stores and typed getters and setters for settings, onboarding
 * flags, widget themes, downloaded file paths and device identifiers, each backed by a key in one
 * of several SPUtils files that are opened lazily on first use. The colour history is stored under
 * a caller-given key as a JSON array of objects, each mapping a name to a colour. For the study
 * key only, an ordered list of names is also kept under that key plus "list". putHistoryMap and
 * removeLesson rebuild the stored map from getHistoryMap before writing it back, so each write
 * replaces the whole value.
 */
package com.solnevik.schedule.configs

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.gson.Gson
import com.meituan.android.walle.WalleChannelReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnevik.schedule.App
import com.solnevik.schedule.beans.resp.MaterialData
import com.solnevik.schedule.helpers.LogHelper
import com.solnevik.schedule.helpers.dl.DLUtil
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/**
 * The endpoint getters below pick their URL by isDebug, and isDebug is false here, so each returns
 * its second, https address.
 */
object AppConfig {
    const val CID = "Example_Android"
    const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
    const val logTimeOutFlag = 401
    const val USER_PROTOCOL = "http://agreement.example/agreement/?key=timetable_user"
    const val PRIVACY = "http://agreement.example/agreement/?key=timetable_privacy"
    const val PAGE_START = 1
    const val TAP_TIME = 1000
    val isDebug = false

    /**
     * 学段
     */
    val stage = arrayOf("小学", "初中", "高中", "大学", "硕博", "上班", "自由")

    @Deprecated("不要再使用这个字段存储历史记录，用户历史版本中可能留存的有set类型的数据，使用HISTORY_LESSON_NEW")
    const val HISTORY_LESSON = "history_lesson_name"
    const val HISTORY_LESSON_NEW = "history_lesson_name_new"
    const val HISTORY_STUDY = "history_study_name"
    /**
     * Settings store that clear() wipes; the other stores in this object keep their data when
     * clear() runs.
     */
    private val mConfig by lazy { SPUtils.getInstance("app_config") }
    val homeSchedule by lazy { SPUtils.getInstance("homeSchedule") }
    val sticker by lazy { SPUtils.getInstance("sticker") }
    val homeClick by lazy { SPUtils.getInstance("home_note") }
    val tapClick by lazy { SPUtils.getInstance("tap_click") }
    private val commonConfig by lazy { SPUtils.getInstance("commonConfig") }
    fun clear() {
        mConfig.clear()
    }

    fun getThemeId(): String = mConfig.getString("themeId", "0")
    fun setThemeId(value: String) = mConfig.put("themeId", value)

    fun getFontClick(): String = mConfig.getString("fontCode", "-1")
    fun setFontClick(value: String) = mConfig.put("fontCode", value)

    fun getNoteHistoryFont(): String = mConfig.getString("noteHistoryFont", "-1")
    fun setNoteHistoryFont(value: String) = mConfig.put("noteHistoryFont", value)

    fun getNoteEditGuide(): Boolean = mConfig.getBoolean("noteEditShow", false)
    fun setNoteEditGuide(shown: Boolean) = mConfig.put("noteEditShow", shown)

    /**
     * Reads the saved system config string, not the "scan" key that setScanConfig writes. Returns
     * true only when that JSON has imageRecognition set to true, and false when nothing is saved.
     * A non-empty string that is not valid JSON makes the parse throw.
     */
    fun getScanConfig(): Boolean {
        return if (getSysConfigStr().isNotEmpty()) {
            val config = JSON.parseObject(getSysConfigStr())
            config.getBoolean("imageRecognition") == true
        } else false
    }

    fun setScanConfig(value: Boolean) {
        commonConfig.put("scan", value)
    }


    fun getSysConfigStr(): String {
        return commonConfig.getString("sysConfigStr", "")
    }

    fun setSysConfigStr(value: String) {
        commonConfig.put("sysConfigStr", value)
    }

    fun getWidgetLastLittleTheme(): Int {
        return commonConfig.getInt("widget_little_theme", 0)
    }

    fun setWidgetLastLittleTheme(value: Int) {
        commonConfig.put("widget_little_theme", value)
    }

    fun getWidgetLastLittleThemeItem(): Int {
        return commonConfig.getInt("widget_little_theme_item", 0)
    }

    fun setWidgetLastLittleThemeItem(value: Int) {
        commonConfig.put("widget_little_theme_item", value)
    }


    fun getWidgetLastMiddleTheme(): Int {
        return commonConfig.getInt("widget_middle_theme", 0)
    }

    fun setWidgetLastMiddleTheme(value: Int) {
        commonConfig.put("widget_middle_theme", value)
    }

    fun getWidgetLastMiddleThemeItem(): Int {
        return commonConfig.getInt("widget_middle_theme_Item", 0)
    }

    fun setWidgetLastMiddleThemeItem(value: Int) {
        commonConfig.put("widget_middle_theme_Item", value)
    }


    fun getAppVersion(): String {
        // Falls back to "2.1.1" when no version has been saved.
        return commonConfig.getString("app_version", "2.1.1")
    }

    fun setAppVersion(value: String) {
        commonConfig.put("app_version", value)
    }


    fun getThemeBgHeight(): Int {
        // Before any height is saved, this returns the current app screen height.
        return commonConfig.getInt("height", ScreenUtils.getAppScreenHeight())
    }

    fun setThemeBgHeight(value: Int) {
        commonConfig.put("height", value)
    }

    fun getScheduleIsCenter(): Boolean {
        return commonConfig.getBoolean("scheduleIsCenter", false)
    }

    fun setScheduleIsCenter(value: Boolean) {
        commonConfig.put("scheduleIsCenter", value)
    }




    fun saveApk(url: String, file: File) {
        // Stores the file's absolute path under "file_" plus the encoded url, so getApk must
        // encode the same url the same way to find it.
        commonConfig.put("file_${DLUtil.encode(url)}", "${file.absolutePath}")
    }

    fun getApk(url: String): String {
        return commonConfig.getString("file_${DLUtil.encode(url)}", "")
    }

    /**
     * Null or out-of-range ids give an empty string; for example, 2 gives "高中" and 7 gives "".
     */
    fun getStageName(stageId: Int?): String {
        stageId?.let {
            return if (it in stage.indices) {
                stage[it]
            } else {
                ""
            }
        }
        return ""
    }

    var keyboardHeight: Int
        set(value) = mConfig.put("keyboardHeight", value)
        get() = mConfig.getInt("keyboardHeight")
    var imei: String
        set(value) = mConfig.put("imei", value)
        get() = mConfig.getString("imei", "null-imei")

    fun getHadOpenApp(): Boolean {
        // Moves an older flag from the default preference file into mConfig: if the old key is
        // true, it is copied over, removed, and true is returned, so later calls read only
        // mConfig.
        if (SPStaticUtils.getBoolean("hadOpenApp", false)) {
            setHadOpenApp(true)
            SPStaticUtils.remove("hadOpenApp")
            return true
        }
        return mConfig.getBoolean("hadOpenApp", false)
    }

    fun setHadOpenApp(open: Boolean) {
        mConfig.put("hadOpenApp", open)
    }

    fun getCheckAgreeProtocol(): Boolean {
        return mConfig.getBoolean("agreeProtocol", false)
    }

    fun setCheckAgreeProtocol(agree: Boolean) {
        mConfig.put("agreeProtocol", agree)
    }

    /**
     * Any failure while reading or saving the IMEI is swallowed by runCatching, and the stored
     * imei keeps its earlier value.
     */
    fun putIMEI(context: AppCompatActivity) {
        runCatching {
            imei = getIMEI(context)
        }
    }

    fun getStickerKey(): String = mConfig.getString("sticker_key")
    fun setStickerKey(key: String) {
        mConfig.put("sticker_key", key)
    }

    /**
     * Writes the whole list as one JSON string, replacing any stickers saved before.
     */
    fun saveStickers(items: List<MaterialData>) {
        val adapter: JsonAdapter<List<MaterialData>> = Moshi.Builder().build().adapter(
            Types.newParameterizedType(List::class.java, MaterialData::class.java)
        )
        val json = adapter.toJson(items)
        mConfig.put("sticker_json", json)
    }

    /**
     * Returns an empty list when nothing is stored, when the stored list is empty, or when parsing
     * throws; parse errors are only printed.
     */
    fun getStickers(): List<MaterialData> {
        val saves = mutableListOf<MaterialData>()
        try {
            val value = mConfig.getString("sticker_json")
            val adapter = Moshi.Builder().build().adapter<List<MaterialData>>(
                Types.newParameterizedType(List::class.java, MaterialData::class.java)
            )
            adapter.fromJson(value)?.let {
                if (it.isNotEmpty()) {
                    saves.addAll(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return saves
    }

    fun getCanShowGuide(): Boolean = mConfig.getBoolean("isShowGuide", true)
    fun setCanShowGuide(show: Boolean) {
        mConfig.put("isShowGuide", show)
    }

    fun getHomeDesc(): String = mConfig.getString("homeDesc", "")
    fun setHomeDesc(show: String) {
        mConfig.put("homeDesc", show)
    }

    fun removeHistoryLessonName() {
        mConfig.remove(HISTORY_LESSON)
    }

    /**
     * Merges the stored map with the new name and colour, overwriting the colour when the name
     * exists. When the key is HISTORY_STUDY, it also moves the name to the end of the ordered
     * list: with ["A","B"] and name "A", the list becomes ["B","A"]. A null name rewrites the map
     * unchanged.
     */
    fun putHistoryMap(lessonName: String?, color: Int, key: String) {
        val historyJson = JSONArray()
        val historyMap = getHistoryMap(key).iterator()
        val history = JSONObject()
        while (historyMap.hasNext()) {
            val next = historyMap.next()
            try {
                history.put(next.key, next.value)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (lessonName != null) history.put(lessonName, color)
        historyJson.put(history)
        if (lessonName != null) {
            if(key == HISTORY_STUDY){
                val listKey = "${key}list"
                val locList = getHistoryList(key)
                if (locList.contains(lessonName)) {
                    locList.remove(lessonName)
                }
                locList.add(lessonName)
                val json = Gson().toJson(locList)
                mConfig.put(listKey, json)
            }
        }
        // The whole map is written back as a single-object array, which is the shape getHistoryMap
        // reads.
        mConfig.put(key, historyJson.toString())
    }


    /**
     * Rebuilds the map without lessonName and writes it back. The ordered list used for
     * HISTORY_STUDY is left untouched, so a removed name can still appear in it.
     */
    fun removeLesson(lessonName: String?, key: String) {
        val historyJson = JSONArray()
        val historyMap = getHistoryMap(key).iterator()
        val history = JSONObject()
        while (historyMap.hasNext()) {
            val next = historyMap.next()
            try {
                history.put(next.key, next.value)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        history.remove(lessonName)
        historyJson.put(history)
        mConfig.put(key, historyJson.toString())
    }

    /**
     * Merges every object in the stored array into one map; if a name appears in more than one
     * object, the later object's colour wins. A stored value that is not a JSON array of objects
     * with integer values makes this throw.
     */
    fun getHistoryMap(key: String): HashMap<String, Int> {
        val data = mConfig.getString(key, "")
        if (data.isNullOrEmpty()) {
            return HashMap();
        }
        val result = HashMap<String, Int>()
        val array = JSONArray(data)
        for (index in 0 until array.length()) {
            val jsonObject = array.getJSONObject(index)
            jsonObject.names()?.let { names ->
                for (i in 0 until names.length()) {
                    val key = names.getString(i)
                    val color = jsonObject.getInt(key)
                    result[key] = color
                }
            }
        }
        return result
    }

    /**
     * 清除旧版本遗留的历史课程数据
     */
    fun moveOldData() {
        removeHistoryLessonName()
    }

    /**
     * Parses with a raw ArrayList type and casts it, so the elements are whatever types Gson
     * produced from the stored JSON.
     */
    fun getHistoryList(key: String): ArrayList<String> {
        val json = mConfig.getString("${key}list")
        if (json.isNullOrEmpty()) {
            return arrayListOf()
        }
        return Gson().fromJson(json, ArrayList::class.java) as ArrayList<String>

    }

    val helpLink: String
        get() = if (isDebug) {
            "http://testmobile.schedule.example/class_schedule/#/"
        } else {
            "https://mobile.schedule.example/class_schedule/#/"
        }

    val contributionUrl: String
        get() = if (isDebug) {
            "http://testmobile.schedule.example/class_schedule/#/contribution"
        } else {
            "https://mobile.schedule.example/class_schedule/#/contribution"
        }

    val studySingInUrl: String
        get() = if (isDebug) {
            "http://testmobile.schedule.example/class_schedule/#/punchIn"
        } else {
            "https://mobile.schedule.example/class_schedule/#/punchIn"
        }

    /**
     * Maps a null or empty id from DeviceUtils to an empty string, so callers never get null.
     */
    fun getDeviceId(): String {
        LogHelper.error("获取deviceId", "课程表")
        val deviceId = DeviceUtils.getUniqueDeviceId()
        return if (deviceId.isNullOrEmpty()) {
            ""
        } else {
            deviceId
        }
    }

    fun getIMEI(context: Context): String {
        LogHelper.error("获取imei", "课程表")
        // Without the READ_PHONE_STATE permission this returns an empty string instead of asking
        // PhoneUtils.
        return if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            PhoneUtils.getIMEI()
        } else {
            ""
        }
    }

    /**
     * Defaults to true, so the scene guide shows until doNotShowSceneLead has been called once.
     */
    fun isSceneLeadNeedShow(): Boolean {
        return sceneGuide.getBoolean("shouldShowSceneLead", true)
    }

    fun doNotShowSceneLead() {
        sceneGuide.put("shouldShowSceneLead", false)
    }

    val sceneGuide by lazy {
        SPUtils.getInstance("sceneGuide")
    }

    val homeGuide by lazy { SPUtils.getInstance("homeGuide") }

    /**
     * Held only in memory and not written to any preference store, so it is empty again after each
     * process start.
     */
    var pushToken: String = ""
    /**
     * Read once, when this object is first used; "测试版" is returned when the package carries no
     * channel value.
     */
    val channel: String = WalleChannelReader.getChannel(App.get(), "测试版")
}
