/*
 * Builds the RemoteViews for each row of the middle schedule widget through the hooks of
 * StudyWidgetRemoteViewsFactory, reading its theme from the middle entry of UserManager's widget
 * theme. Unlike the little widget, each row also shows the classroom of the entry at its position,
 * taken from the inherited classData. The alpha default view has its own layout, while both legacy
 * variants share the normal row layout. isFullWidth tracks theme changes through AppPrefs.
 */
package app.widget.countdown

import android.content.Intent
import android.widget.RemoteViews
import app.prefs.AppPrefs
import app.prefs.WidgetThemeRegistry
import app.push.UserManager
import com.solnevik.schedule.App
import com.solnevik.schedule.R

class MiddleWidgetViewFactory(params: Intent?) :
    StudyWidgetRemoteViewsFactory(params) {

    override fun getLogTag(): String =
        "中组件"

    val intent3: Intent? = params

    override fun getLayoutId() = R.layout.item_layout_widght_schedule

    override fun getThemeId(): String =
        UserManager.instance.getWidgetTheme().middleWidgetTheme

    override fun bindItemView(remoteViews: RemoteViews, position: Int) {
        // Themes "4" and "6" give each row its own background, and positions past the end reuse
        // the last drawable: with two drawables, position 4 uses index 1.
        if ("4" == getThemeId() || "6" == getThemeId()) {
            val itemFixedSelectionIds: List<Int> =
                WidgetThemeRegistry.instance.getMiddleFixedItemDrawables(getThemeId())
            remoteViews.setInt(
                R.id.content_wrapper,
                "setBackgroundResource",
                itemFixedSelectionIds[if (position > itemFixedSelectionIds.lastIndex) itemFixedSelectionIds.lastIndex else position]
            )
        }
        // Throws if classData is null. position indexes the list directly, so it must
        // be within the list.
        remoteViews.setTextViewText(
            R.id.room_tv,
            classData!![position].classroom
        )
        // This fill-in intent is merged into the collection's click template and is limited to
        // this app's package.
        val intent = Intent("com.solnevik.schedule.appwidget.middle.click")
        intent.setPackage(App.getInstance().getPackageName())
        remoteViews.setOnClickFillInIntent(R.id.root, intent)
    }

    override fun createDefaultView() =
        RemoteViews(
            App.getInstance().packageName,
            R.layout.item_layout_widght_schedule_alpha
        ).apply {
            // -0x1 is opaque white (0xFFFFFFFF) for the time, class name and room text; the
            // circles get the white-stroke drawable.
            setInt(R.id.time_tv, "setTextColor", -0x1.toInt())
            setInt(R.id.class_name_tv, "setTextColor", -0x1.toInt())
            setInt(R.id.room_tv, "setTextColor", -0x1.toInt())
            arrayOf(R.id.circle1, R.id.circle2, R.id.circle3, R.id.circle4).forEach {
                setInt(
                    it, "setBackgroundResource",
                    R.drawable.circle_white_stroke
                )
            }
        }


    /**
     * Shares its layout with createLegacyLayout; the two differ only in the clip_cover background.
     */
    override fun createLegacyView() =
        RemoteViews(App.getInstance().packageName, R.layout.item_layout_widght_schedule).apply {
            setInt(
                R.id.clip_cover,
                "setBackgroundResource",
                R.drawable.bg_white_round_corners_classic
            )
        }


    override fun createLegacyLayout() =
        RemoteViews(App.getInstance().packageName, R.layout.item_layout_widght_schedule).apply {
            setInt(
                R.id.clip_cover,
                "setBackgroundResource",
                R.drawable.bg_white_round_corners_yellow_egg
            )
        }

    /**
     * True only when AppPrefs already holds the current theme; on a change it saves the new theme
     * and returns false once. A theme id that is not a number makes toInt() throw.
     */
    override fun isFullWidth() = (AppPrefs.instance.getWidgetMiddleThemeItem() == getThemeId().toInt()).apply {
        if (!this) {
            AppPrefs.instance.setWidgetMiddleThemeItem(getThemeId().toInt())
        }
    }


}
