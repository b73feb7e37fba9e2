/*
 * Lets the user pick a theme for one of three home-screen widget kinds (middle, little, week),
 * preview it and save it to the server. A caller opens the screen through start, passing the
 * current theme id of each kind and the kind to edit. initView reads those extras, shows the
 * matching preview container and turns a tap on it into a pin request. initData loads the server's
 * theme records into a grid, and picking a theme updates selectThemeId and redraws the preview.
 * The toolbar confirm button uploads all three ids with the picked one swapped in; on success it
 * stores them, refreshes the widgets and returns the picked id as the result.
 */
package com.solnevik.schedule.activities

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSON
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.appwidgets.DayCourseMiddleWidget
import com.solnevik.schedule.appwidgets.DayCourseWidget
import com.solnevik.schedule.appwidgets.ScheduleWidget
import com.solnevik.schedule.beans.item.WidgetThemeBean
import com.solnevik.schedule.beans.req.SetWidgetThemeParams
import com.solnevik.schedule.beans.req.WidgetThemeReq
import com.solnevik.schedule.beans.resp.ThemeData
import com.solnevik.schedule.databinding.ActivityWidgetSettingBinding
import com.solnevik.schedule.itembinders.WidgetThemeItemBinder
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.prefs.WidgetThemeRegistry
import app.push.EventTracker
import app.push.StatusBarUtil
import app.push.ToastHelper
import app.push.UserManager
import app.push.WidgetUpdater
import app.push.WidgetViewFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t.ext.ViewUtils
import app.result.ActivityStarter
import me.simple.nm.NiceActivity

class SettingWidgetActivity : NiceActivity<ActivityWidgetSettingBinding>() {

    companion object {
        /**
         * Widget kinds passed as the "type" extra. initView and buildThemeRequest treat any value
         * other than TYPE_MIDDLE or TYPE_LITTLE as the week widget.
         */
        const val TYPE_MIDDLE = 1
        const val TYPE_LITTLE = 2
        const val TYPE_WEEK = 3

        /**
         * Starts the screen for a result with request code 100 and calls onResult only when the
         * screen finishes with RESULT_OK. The id comes from the returned "id" extra, or from the
         * caller's id for the opened kind when that extra is absent.
         */
        @JvmStatic
        fun start(
            context: Context,
            littleThemeId: String,
            middleThemeId: String,
            weekThemeId: String,
            widgetType: Int,
            onResult: (themeId: String) -> Unit
        ) {
            val intent = Intent(context, SettingWidgetActivity::class.java)
            intent.putExtra("type", widgetType)
            intent.putExtra("littleThemeId", littleThemeId)
            intent.putExtra("middleThemeId", middleThemeId)
            intent.putExtra("weekThemeId", weekThemeId)
            ActivityStarter.of(context, intent).startActivityForResult(100) { _, result, data ->
                if (result == RESULT_OK) {
                    // Fall back to the theme id of the widget type that was opened
                    var themeId = littleThemeId
                    // Any type other than TYPE_MIDDLE or TYPE_WEEK keeps littleThemeId, so an
                    // unknown type falls back like a little widget.
                    if (widgetType == TYPE_MIDDLE) {
                        themeId = middleThemeId
                    } else if (widgetType == TYPE_WEEK) {
                        themeId = weekThemeId
                    }
                    data?.getStringExtra("id")?.let {
                        themeId = it
                    }
                    onResult(themeId)
                }
            }
        }
    }

    /**
     * 主题列表
     */
    private val themeList = arrayListOf<WidgetThemeBean>()

    /**
     * The adapter wraps themeList itself, so the grid changes only when the list is changed and a
     * notify call follows.
     */
    private val multiTypeAdapter = MultiTypeAdapter(themeList)

    var type: Int = TYPE_MIDDLE

    /**
     * These defaults stay only when the matching extra is absent. initView copies the opened
     * kind's id into selectThemeId, which holds the grid's current pick and is the id that gets
     * uploaded.
     */
    private var middleThemeId = "5"
    private var littleThemeId = "5"
    private var weekThemeId = "0"
    private var selectThemeId = "5"

    override fun initData() {
        getWidgetThemeInfo()
        multiTypeAdapter.register(
            WidgetThemeBean::class.java,
            WidgetThemeItemBinder(this) { id, position, lastPos ->
                selectThemeId = id.toString()
                // Marks the tapped item and clears the previous one, then rebinds only those two
                // rows with a payload. A lastPos below zero means there was no earlier selection
                // to clear.
                themeList[position].select = true
                if (lastPos >= 0) {
                    themeList[lastPos].select = false
                    multiTypeAdapter.notifyItemChanged(lastPos, "")
                }
                multiTypeAdapter.notifyItemChanged(position, "")
                showWidgetPreview()
            })
        // Four theme icons per row.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.adapter = multiTypeAdapter
    }

    /**
     * Shows the spinner and fetches theme records off the main thread, then hides the spinner
     * whether or not the call succeeded.
     */
    private fun getWidgetThemeInfo() {
        ViewUtils.showView(binding.loading)
        launchWithLifecycle(this) {
            val response = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getCurriculumTopicRecord()
            }
            ViewUtils.hideView(binding.loading)
            // On failure the server message is shown and the grid stays empty. buildThemeList
            // reads type and selectThemeId as they are when the response arrives.
            if (response.isSuccessful) {
                response.data?.let {
                    themeList.addAll(buildThemeList(it))
                }
                multiTypeAdapter.notifyDataSetChanged()
            } else {
                ToastHelper.showLongToast(response.msg)
            }
        }
    }

    private fun buildThemeList(themeDataList: List<ThemeData?>): List<WidgetThemeBean> {
        val result = arrayListOf<WidgetThemeBean>()
        // Indexes server records by numeric topicId. Null records and records without a topicId
        // are skipped, and a later record with the same id replaces an earlier one.
        val tempMap = LinkedHashMap<Int, ThemeData?>()
        themeDataList.forEach {
            if (it != null) {
                it.topicId?.let { topic ->
                    tempMap[topic.toInt()] = it
                }
            }
        }
        val defaultIcons = listOf(
            R.drawable.icon_classic_theme_simple,
            R.drawable.icon_summer_theme_simple,
            R.drawable.icon_mud_theme_simple,
            R.drawable.icon_egg_theme_simple,
            R.drawable.icon_young_theme_simple,
            R.drawable.icon_blue_theme_simple,
            R.drawable.icon_river_theme_simple,
        )
        // The week widget gets a single entry: the first icon with the first fixed id, marked both
        // selected and in use.
        if (type == TYPE_WEEK) {
            result.add(
                WidgetThemeBean(
                    defaultIcons[0],
                    WidgetThemeRegistry.middleFixedOrder[0].toInt(),
                    true,
                    true
                )
            )
            return result
        }
        // Pairs each of the seven icons with the id at the same index in middleFixedOrder. For
        // example, if selectThemeId is "5" and the entry at index 2 converts to 5, the third item
        // starts out selected.
        defaultIcons.indices.forEach { index ->
            val keyId = WidgetThemeRegistry.middleFixedOrder[index].toInt()
            var isUsing = false
            // isUsing comes from hasMedium for the middle widget and from hasSmall otherwise. It
            // is false when the server sent no record for this id or the flag is null.
            if (tempMap.containsKey(keyId)) {
                isUsing = if (type == TYPE_MIDDLE) {
                    tempMap[keyId]?.hasMedium ?: false
                } else {
                    tempMap[keyId]?.hasSmall ?: false
                }
            }
            val selected = keyId == selectThemeId.toInt()
            result.add(
                WidgetThemeBean(
                    defaultIcons[index],
                    keyId,
                    selected,
                    isUsing
                )
            )
        }
        return result
    }

    override fun initListener() {
        binding.toolbar.setToolbarTitle("小组件")
        binding.toolbar.setBackClick(this)
        // Logs the confirm event, then uploads. The screen closes only after a successful upload.
        binding.toolbar.setSureClick {
            EventTracker.mywidgetOk()
            uploadWidgetTheme()
        }
    }

    /**
     * 上传小组件主题到服务器
     */
    private fun uploadWidgetTheme() {
        launchWithLifecycle(this) {
            val response = withContext(Dispatchers.IO) {
                // The request is built once here for the JSON body and again after success for
                // local storage. Both builds read the same fields.
                val params = SetWidgetThemeParams(JSON.toJSONString(buildThemeRequest()))
                ApiManager.getApiService().setWidgetTheme(params)
            }
            if (response.isSuccessful) {
                // Stores the ids locally and refreshes the placed widgets. It then returns the
                // picked id under "id", which start's callback reads.
                UserManager.saveWidgetTheme(buildThemeRequest())
                WidgetUpdater.updateAllWidgets()
                ToastHelper.showLongToast("桌面组件主题修改成功")
                setResult(RESULT_OK, Intent().apply {
                    putExtra("id", selectThemeId)
                })
                finish()
            } else {
                // On failure the screen stays open with the server message, so the user can retry.
                ToastHelper.showLongToast(response.msg)
            }
        }
    }


    override fun initView() {
        EventTracker.reportMywidgetsetIm()
        // A missing "type" extra means the middle widget.
        type = intent.getIntExtra("type", TYPE_MIDDLE)
        intent?.getStringExtra("middleThemeId")?.let { middleThemeId = it }
        intent?.getStringExtra("littleThemeId")?.let { littleThemeId = it }
        intent?.getStringExtra("weekThemeId")?.let { weekThemeId = it }
        StatusBarUtil.setStatusBarTransparent(this)
        // Each branch seeds selectThemeId with the opened kind's id and shows that kind's
        // container. A debounced tap on the container asks the launcher to pin the matching widget
        // provider.
        if (type == TYPE_MIDDLE) {
            selectThemeId = middleThemeId
            binding.widgetContainerMiddle.run {
                ViewUtils.showView(this)
                addView(
                    WidgetViewFactory.createMiddleWidget(
                        this@SettingWidgetActivity,
                        layoutInflater,
                        middleThemeId
                    )
                )
                ViewUtils.setClickDebounced(this) {
                    WidgetUpdater.requestPinWidget(
                        this@SettingWidgetActivity,
                        ComponentName(
                            this@SettingWidgetActivity,
                            DayCourseMiddleWidget::class.java
                        )
                    )
                }
            }
        } else if (type == TYPE_LITTLE) {
            selectThemeId = littleThemeId
            binding.widgetContainerLittle.run {
                ViewUtils.showView(this)
                addView(
                    WidgetViewFactory.createLittleWidget(
                        this@SettingWidgetActivity,
                        layoutInflater,
                        littleThemeId
                    )
                )
                ViewUtils.setClickDebounced(this) {
                    WidgetUpdater.requestPinWidget(
                        this@SettingWidgetActivity,
                        ComponentName(this@SettingWidgetActivity, DayCourseWidget::class.java)
                    )
                }
            }
        } else {
            // The week container gets no preview view, and showWidgetPreview never redraws it, so
            // picks in the week grid leave it unchanged.
            selectThemeId = weekThemeId
            binding.weekWidgetContainer.run {
                ViewUtils.showView(this)
                ViewUtils.setClickDebounced(this) {
                    WidgetUpdater.requestPinWidget(
                        this@SettingWidgetActivity,
                        ComponentName(this@SettingWidgetActivity, ScheduleWidget::class.java)
                    )
                }
            }
        }
    }

    private fun showWidgetPreview() {
        if (type == TYPE_MIDDLE) {
            // Removes the old preview first so the container holds only the preview for the
            // current selectThemeId.
            binding.widgetContainerMiddle.removeAllViews()
            binding.widgetContainerMiddle.addView(
                WidgetViewFactory.createMiddleWidget(
                    this, layoutInflater, selectThemeId
                )
            )
        } else if (type == TYPE_LITTLE) {
            binding.widgetContainerLittle.removeAllViews()
            binding.widgetContainerLittle.addView(
                WidgetViewFactory.createLittleWidget(
                    this, layoutInflater, selectThemeId
                )
            )
        }
    }


    /**
     * Arguments are ordered little, middle, week. The edited kind's slot takes selectThemeId and
     * the other two keep the ids passed in. For example, editing little with middle "3", week "0"
     * and pick "6" gives ("6", "3", "0").
     */
    private fun buildThemeRequest(): WidgetThemeReq {
        return when (type) {
            TYPE_MIDDLE -> {
                WidgetThemeReq(littleThemeId, selectThemeId, weekThemeId)
            }

            TYPE_LITTLE -> {
                WidgetThemeReq(selectThemeId, middleThemeId, weekThemeId)
            }

            else -> {
                WidgetThemeReq(littleThemeId, middleThemeId, selectThemeId)
            }
        }
    }

}
