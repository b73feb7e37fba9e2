/*
 * Supplies the rows of a home-screen collection widget that lists today's classes that have not
 * started yet, as DealHomeDataHelper reports them. getCount and onDataSetChanged reload the shared
 * classData list, and getCount shows at most three rows. For each row, getViewAt picks a layout by
 * theme id and fills the common fields in bindItem. The subclass then adds its own fields in
 * bindItemView.
 */
package app.widget.countdown

import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.ClassData

import app.prefs.ThemeConfig
import app.prefs.WidgetThemeRegistry
import app.push.LogUtil
import com.solnevik.schedule.helpers.DealHomeDataHelper

abstract class StudyWidgetRemoteViewsFactory(val intent: Intent?) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Loaded once at construction and replaced by reloadClassData; it may be null, and getCount
     * then reports zero rows.
     */
    var classData: List<ClassData>? =
        DealHomeDataHelper.getTodayNotYetCourse().classData;

    private var remoteViews: RemoteViews? = null

    //----------------------------------abstract-----------------------------------------
    /**
     * 关键是这个！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！！
     * 如果使用了 RemoteViews  ，请在此处配置R.layout.layout ,否则可能找不到资源
     */
    abstract fun getLayoutId(): Int

    abstract fun getLogTag(): String

    /**
     * Runs after bindItem for the same position, so the values it sets override the shared ones.
     */
    abstract fun bindItemView(views: RemoteViews, position: Int)


    /**
     * Unless the id is "2", it must parse as an Int, because bindItem passes getThemeId().toInt()
     * to ThemeConfig.
     */
    abstract fun getThemeId(): String

    /**
     * 是否是单行显示 就是true ,多行 false
     */
    abstract fun isFullWidth(): Boolean


    abstract fun createDefaultView(): RemoteViews
    /**
     * 不需要了
     */
    @Deprecated("不需要了")
    abstract fun createLegacyView(): RemoteViews
    /**
     * 不需要了
     */
    @Deprecated("不需要了")
    abstract fun createLegacyLayout(): RemoteViews




    private fun bindItem(remoteViews: RemoteViews, position: Int) {
        // Positions past the end of the list bind nothing. The !! needs classData to be loaded,
        // which getViewAt ensures before it calls this.
        val tempData = if (classData!!.size > position) classData!![position] else null
        if (tempData != null) {

            LogUtil.logAlertWithTag( tempData.className + getLogTag(), "ssssssssssssssssss")

            remoteViews.setTextViewText(R.id.class_name_tv, tempData.className)

            // An empty remark hides the tips icon, and any other text shows it.
            val isTipEmpty = tempData.remark.isEmpty()
            if (isTipEmpty) {
                remoteViews.setViewVisibility(R.id.classTipsIv, View.GONE)
            } else {
                remoteViews.setViewVisibility(R.id.classTipsIv, View.VISIBLE)
            }
            remoteViews.setTextViewText(R.id.time_tv, tempData.startTime)
            // Theme "2" keeps the layout's own background; other themes color the row from the
            // theme number and the class's colorId.
            if ("2" != getThemeId()) {
                remoteViews.setInt(
                    R.id.content_wrapper,
                    "setBackgroundColor",
                    ThemeConfig.getThemeColor(getThemeId().toInt(), tempData.colorId)
                )
            }

        }
    }

    private fun pickRemoteViews(themeId: String): RemoteViews {
        // Themes "2" and "5" use the subclass's default view; any other id, for example "4", gets
        // a themed layout.
        return when (themeId) {
            "2", "5" -> {
                createDefaultView()
            }

            else -> {
                createThemedViews(themeId)
            }
        }
    }

    private fun createThemedViews(themeId: String): RemoteViews {
        // Themes "4" and "6" clear the clip cover's background, and "6" also hides the divider;
        // other themes use the registry's rounded clip drawable. All four circle indicators take
        // the theme's circle drawable.
        val resultView = RemoteViews(App.getInstance().packageName, getLayoutId())
        val res = WidgetThemeRegistry.getLittleWidgetItemTheme(themeId)
        val isThinClip = themeId in setOf("4", "6")
        if (isThinClip) {
            resultView.setInt(R.id.clip_cover, "setBackgroundResource", 0)
            if (themeId == "6") {
                resultView.setViewVisibility(R.id.divider, View.GONE)
            }
        } else {
            resultView.setInt(R.id.clip_cover, "setBackgroundResource", res.getClicpRoundDrawableId())
        }
        val indicators = arrayOf(R.id.circle1, R.id.circle2, R.id.circle3, R.id.circle4)
        for (id in indicators) {
            resultView.setInt(id, "setBackgroundResource", res.getCircleDrawableId())
        }

        return resultView
    }

    override fun getLoadingView(): RemoteViews? {
        return null
    }

    /**
     * This count must be at least the number of distinct layouts that getViewAt can return.
     */
    override fun getViewTypeCount(): Int {
        LogUtil.logAlertWithTag( "getViewTypeCount" + getLogTag(), "ssssssssssssssssss")
        return 8;
    }

    private fun reloadClassData() {
        classData = DealHomeDataHelper.getTodayNotYetCourse().classData;
    }

    override fun onCreate() {
        LogUtil.logAlertWithTag( "onCreate" + getLogTag(), "ssssssssssssssssss")
    }

    override fun getCount(): Int {
        reloadClassData()
        val totalSize: Int = classData?.size ?: 0
        // For example, 5 remaining classes show 3 rows, 2 classes show 2 rows, and a null list
        // shows none.
        val displayCount = if (totalSize > 3) 3 else totalSize

        LogUtil.logAlertWithTag("getCount" + getLogTag() + displayCount, "ssssssssssssssssss")
        return displayCount
    }

    override fun onDestroy() {
        LogUtil.logAlert("onDestroy" + getLogTag())
    }

    override fun hasStableIds(): Boolean {
        LogUtil.logAlertWithTag( "hasStableIds" + getLogTag(), "ssssssssssssssssss")
        return false;
    }

    override fun getItemId(position: Int): Long {
        LogUtil.logAlertWithTag( "getItemId" + getLogTag(), "ssssssssssssssssss")
        return position.toLong();
    }

    override fun onDataSetChanged() {
        reloadClassData()
    }

    override fun getViewAt(position: Int): RemoteViews {
        if (classData == null) reloadClassData()
        remoteViews = pickRemoteViews(getThemeId())
        LogUtil.logAlertWithTag( "getViewAt" + getLogTag() + position, "ssssssssssssssssss")

        classData?.let {
            // A position past the current list can occur if the data changed after getCount; the
            // layout is then returned with no class bound.
            if (position > it.lastIndex) return remoteViews!!
            bindItem(remoteViews!!, position)
            bindItemView(remoteViews!!, position)
        }
        return remoteViews!!
    }


}
