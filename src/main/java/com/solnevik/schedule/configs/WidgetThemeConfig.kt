/*
 * Keeps a fixed catalogue of widget theme settings, made of drawable resource ids and hex color
 * strings, in four string-keyed maps. There is one map each for the combined theme, the middle
 * widget, the little widget and the little widget item. The init block fills the combined map for
 * ids "0" to "5" and then calls initData to fill the other three, so every map is filled before
 * any getter can run. Each getter looks up a theme id and, when its map has no entry for that id,
 * returns theme "1", the egg-yellow theme, instead. The maps are plain HashMaps written only by
 * init and initData.
 */
package com.solnevik.schedule.configs

import com.solnevik.schedule.R
import com.solnevik.schedule.helpers.LogHelper

/**
 * As a Kotlin object, its init block runs once on first access, under the JVM class initialization
 * lock.
 */
object WidgetThemeConfig {
    /**
     * Holds the same six ids that key widgetThemeSimpleMap, in the order 0, 4, 1, 3, 2, 5.
     */
    val widgetIds = mutableListOf(0, 4, 1, 3, 2, 5)

    /**
     * 只设置几个特殊的其他的走默认的
     */
    private val widgetMiddleThemeMap = HashMap<String, MiddleWidgetThemeModel>()
    /**
     * Like the middle map above, it has entries only for "1" to "5", so id "0" falls back to the
     * egg-yellow theme in both maps.
     */
    private val widgetlittleThemeMap = HashMap<String, LittleWidgetThemeModel>()
    /**
     * Has entries for "0", "1", "2", "3" and "5" but not "4", so getLittleWidgetItemTheme("4")
     * returns the egg-yellow item theme.
     */
    private val widgetlittleItemThemeMap = HashMap<String, LittleWidgetItemThemeModel>()
    /**
     * The only map filled for all six ids in widgetIds, so getWidgetThemeSimple falls back only
     * for ids outside "0" to "5".
     */
    private val widgetThemeSimpleMap = HashMap<String, WidgetThemeSimpleModel>()

    /**
     * Holds the same first two drawables, in the same order, as theme "4"'s middleItemDrawable,
     * with a third drawable added at the end.
     */
    val mudMiddleThemeItemBg = mutableListOf(
        R.drawable.icon_middle_mud_second_lesson_bg,
        R.drawable.icon_middle_mud_first_lesson_bg,
        R.drawable.icon_mud_third_lesson_bg
    )

    /**
     * Holds the same three drawables, in the same order, as theme "4"'s itemDrawable.
     */
    val mudLittleThemeItemBg = mutableListOf(
        R.drawable.icon_mud_first_lesson_bg,
        R.drawable.icon_mud_second_lesson_bg,
        R.drawable.icon_mud_third_lesson_bg
    )

    /**
     * Fills widgetThemeSimpleMap first and calls initData last, and the getters rely on both
     * having run.
     */
    init {
        // Theme "0" uses the same rounded white drawable for both backgrounds. Its themeType 0 is
        // shared with themes "1" and "3", while themes "2" and "5" use 1 and only theme "4" uses
        // 2.
        widgetThemeSimpleMap["0"] =  WidgetThemeSimpleModel(
            R.drawable.bg_round_white,
            R.drawable.bg_round_white,
            "#333333",
            "#FFFFFF",
            "#6275CE",
            "#333333",
            itemColor = mutableListOf(
                "#FFF51D", "#B7CAFF", "#D6E2FF"
            ),
            circleDrawable = R.drawable.circle_white,
            themeType = 0,
            circleColor = "#FFFFFF",
            weeksTextColor = "#333333",
            arrowsColor = "#333333"
        )

        // Built by the same function that getWidgetThemeSimple uses as its last-resort fallback,
        // so the stored entry and the fallback hold equal settings, though they are different
        // instances.
        widgetThemeSimpleMap["1"] = getWidgetThemeSimpleOfEggYellowModel()

        // "#00000000" is fully transparent in ARGB, so the three item colors of this theme, and of
        // themes "4" and "5", add no visible fill.
        widgetThemeSimpleMap["2"] = WidgetThemeSimpleModel(
            bgDrawable = R.drawable.icon_theme_2_middle,
            middleBgDrawable = R.drawable.icon_theme_2_little,
            timeTextColor= "#FFFFFF",
            weekTextColor = "#FFFFFF",
            weekBgColor = "#6275CE",
            itemTextColor = "#FFFFFF",
            itemColor = mutableListOf(
                "#00000000", "#00000000", "#00000000"
            ),
            circleDrawable = R.drawable.circle_white_stroke_little,
            themeType = 1,
            weeksTextColor = "#FFFFFF",
            arrowsColor = "#FFFFFF"
        )
        // The only combined theme that sets itemDrawable and middleItemDrawable. It gives three
        // item drawables but only two middle item drawables, and it keeps transparent itemColor
        // entries.
        widgetThemeSimpleMap["4"] = WidgetThemeSimpleModel(
            bgDrawable = R.drawable.icon_widget_mud_little_bg,
            middleBgDrawable = R.drawable.icon_widget_mud_little_bg,
            timeTextColor = "#333333",
            weekTextColor = "#FFFFFF",
            weekBgColor = "#BAA0F8",
            itemTextColor = "#333333",
            itemDrawable = mutableListOf(
                R.drawable.icon_mud_first_lesson_bg,
                R.drawable.icon_mud_second_lesson_bg,
                R.drawable.icon_mud_third_lesson_bg
            ),
            middleItemDrawable = mutableListOf(
                R.drawable.icon_middle_mud_second_lesson_bg,
                R.drawable.icon_middle_mud_first_lesson_bg
            ),
            itemColor = mutableListOf(
                "#00000000", "#00000000", "#00000000"
            ),
            circleDrawable = R.drawable.circle_white,
            themeType = 2,
            circleColor = "#FFFFFF",
            weeksTextColor = "#333333",
            arrowsColor = "#333333"
        )
        widgetThemeSimpleMap["3"] = WidgetThemeSimpleModel(
            bgDrawable = R.drawable.icon_widget_young_little_bg,
            middleBgDrawable = R.drawable.icon_widget_young_midd_bg,
            timeTextColor = "#FFFFFF",
            weekTextColor = "#FFFFFF",
            weekBgColor = "#966A48",
            itemTextColor = "#333333",
            itemColor = mutableListOf(
                "#DAF4CE", "#EBFAC8", "#FFFAC6"
            ),
            circleDrawable = R.drawable.circle_white_stroke_little,
            themeType = 0,
            circleColor = "#4E7A5F",
            weeksTextColor = "#FFFFFF",
            arrowsColor = "#FFFFFF"
        )
        widgetThemeSimpleMap["5"] = WidgetThemeSimpleModel(
            bgDrawable = R.drawable.icon_widget_river_little_bg,
            middleBgDrawable = R.drawable.icon_widget_river_middle_bg,
            timeTextColor = "#FFFFFF",
            weekTextColor = "#FFFFFF",
            weekBgColor = "#F6BC97",
            itemTextColor = "#FFFFFF",
            itemColor = mutableListOf(
                "#00000000", "#00000000", "#00000000"
            ),
            circleDrawable = R.drawable.circle_white_stroke_little,
            themeType = 1,
            weeksTextColor = "#333333",
            arrowsColor = "#333333"
        )
        // Fills the middle, little and item maps; without this call, every lookup in those three
        // maps would miss and return the egg-yellow fallback.
        initData()
    }

    /**
     * Public, and calling it again puts new instances with the same values under the same keys;
     * instances already handed out to callers are not updated.
     */
    fun initData() {
        // Middle entries take one drawable followed by four color strings, passed by position; no
        // entry is added for theme "0".
        widgetMiddleThemeMap["1"] = getMiddleThemeOfEggYellowModel()
        widgetMiddleThemeMap["2"] = MiddleWidgetThemeModel(
            R.drawable.icon_theme_2_little,
            "#FFFFFF", "#B7CAFF", "#FFFFFF", "#FFFFFF"
        )
        widgetMiddleThemeMap["4"] = MiddleWidgetThemeModel(
            R.drawable.icon_widget_mud_little_bg, "#333333", "#BFA0FD", "#333333", "#333333"
        )

        widgetMiddleThemeMap["3"] = MiddleWidgetThemeModel(
            R.drawable.icon_widget_young_midd_bg, "#FFFFFF", "#966A48", "#FFFFFF", "#FFFFFF"
        )

        widgetMiddleThemeMap["5"] = MiddleWidgetThemeModel(
            R.drawable.icon_widget_river_middle_bg,
            "#2C2D74",
            "#F6BC97",
            "#2C2D74",
            "#FFFFFF"
        )

        widgetlittleThemeMap["1"] = getLittleWidgetThemeOfEggYellowModel()

        widgetlittleThemeMap["2"] = LittleWidgetThemeModel(
            R.drawable.icon_theme_2_middle,
            R.drawable.bg_weeks_background,
            "#FFFFFF", "#FFFFFF"
        )

        widgetlittleThemeMap["4"] = LittleWidgetThemeModel(
            R.drawable.icon_widget_mud_little_bg,
            R.drawable.bg_mud_week,
            "#FFFFFF", "#333333"
        )

        widgetlittleThemeMap["3"] = LittleWidgetThemeModel(
            R.drawable.icon_widget_young_little_bg,
            R.drawable.bg_young_week,
            "#FFFFFF", "#FFFFFF"
        )
        widgetlittleThemeMap["5"] = LittleWidgetThemeModel(
            R.drawable.icon_widget_river_little_bg,
            R.drawable.bg_river_week,
            "#FFFFFF", "#2C2D74"
        )
        // Each item theme sets exactly one of outDrawable and clicpRoundDrawable and leaves the
        // other at 0, which is never a valid Android resource id. Themes "2" and "5" use the
        // outline drawable, and the rest use a rounded clip drawable.
        widgetlittleItemThemeMap["0"] = LittleWidgetItemThemeModel(
            outDrawable = 0,
            clicpRoundDrawable = R.drawable.bg_white_round_corners_classic,
            circleDrawable = R.drawable.circle_white,
            timeTextColor = "#ff32323e",
            classNameTextColor = "#ff32323e",
            roomTextColor = "#ff32323e"
        )
        widgetlittleItemThemeMap["1"] = getLittleItemThemeOfEggYellowModel()
        widgetlittleItemThemeMap["2"] = LittleWidgetItemThemeModel(
            outDrawable = R.drawable.bg_line_round_corners,
            clicpRoundDrawable = 0,
            circleDrawable = R.drawable.circle_white_stroke_little,
            timeTextColor = "#FFFFFF",
            classNameTextColor = "#FFFFFF",
            roomTextColor = "#FFFFFF"
        )
        widgetlittleItemThemeMap["3"] = LittleWidgetItemThemeModel(
            outDrawable = 0,
            clicpRoundDrawable = R.drawable.bg_white_round_corners_young,
            circleDrawable = R.drawable.circle_green,
            timeTextColor = "#32323E",
            classNameTextColor = "#32323E",
            roomTextColor = "#32323E"
        )

        widgetlittleItemThemeMap["5"] = LittleWidgetItemThemeModel(
            outDrawable = R.drawable.bg_line_round_corners,
            clicpRoundDrawable =  0,
            circleDrawable = R.drawable.circle_white_stroke_little,
            timeTextColor = "#FFFFFF",
            classNameTextColor = "#FFFFFF",
            roomTextColor = "#FFFFFF"
        )
    }

    /**
     * Returns the shared instance stored in the map, not a copy, so any change a caller makes to
     * it is seen by every later caller.
     */
    fun getLittleWidgetTheme(themeId: String): LittleWidgetThemeModel {
        LogHelper.debug("getLittleWidgetTheme==$themeId")
        // The !! throws NullPointerException on a missing key, and the catch turns that into the
        // fallback; for example, id "0" has no entry here and yields the theme stored under "1".
        return try {
            widgetlittleThemeMap[themeId]!!
        } catch (e: Exception) {
            // If "1" were missing as well, a new egg-yellow model is built instead of throwing, so
            // this getter never returns null.
            widgetlittleThemeMap["1"] ?: getLittleWidgetThemeOfEggYellowModel()
        }
    }

    /**
     * Uses the same lookup and fallback as getLittleWidgetTheme; "4" is the one id from "0" to "5"
     * that misses here, so the mud theme gets the egg-yellow item styling.
     */
    fun getLittleWidgetItemTheme(themeId: String): LittleWidgetItemThemeModel {
        LogHelper.debug("getLittleWidgetItemTheme")
        return try {
            widgetlittleItemThemeMap[themeId]!!
        } catch (e: Exception) {
            widgetlittleItemThemeMap["1"] ?: getLittleItemThemeOfEggYellowModel()
        }
    }

    /**
     * Uses the same lookup and fallback; id "0" misses this map and returns the egg-yellow middle
     * theme.
     */
    fun getmiddleWidgetTheme(themeId: String): MiddleWidgetThemeModel {
        LogHelper.debug("getmiddleWidgetTheme")
        return try {
            widgetMiddleThemeMap[themeId]!!
        } catch (e: Exception) {
            widgetMiddleThemeMap["1"] ?: getMiddleThemeOfEggYellowModel()
        }
    }

    /**
     * Unlike the other getters it logs nothing. Any id outside "0" to "5", such as "7", returns
     * the theme stored under "1".
     */
    fun getWidgetThemeSimple(themeId: String): WidgetThemeSimpleModel {
        return try {
            widgetThemeSimpleMap[themeId]!!
        } catch (e: Exception) {
            widgetThemeSimpleMap["1"] ?: getWidgetThemeSimpleOfEggYellowModel()
        }
    }

    /**
     * Each egg-yellow builder returns a new instance on every call. It fills key "1" during setup
     * and also serves as the last-resort fallback in the matching getter, so editing it changes
     * both.
     */
    private fun getMiddleThemeOfEggYellowModel(): MiddleWidgetThemeModel {
        return MiddleWidgetThemeModel(
            R.drawable.icon_theme_1_little,
            "#32323E", "#FFBD4C", "#32323E", "#32323E"
        )
    }

    private fun getLittleItemThemeOfEggYellowModel(): LittleWidgetItemThemeModel {
        return LittleWidgetItemThemeModel(
            outDrawable = 0,
            clicpRoundDrawable = R.drawable.bg_white_round_corners_yellow_egg,
            circleDrawable = R.drawable.circle_white,
            timeTextColor = "#ff32323e",
            classNameTextColor = "#ff32323e",
            roomTextColor = "#ff32323e"
        )
    }

    private fun getLittleWidgetThemeOfEggYellowModel(): LittleWidgetThemeModel {
        return LittleWidgetThemeModel(
            R.drawable.icon_theme_1_middle,
            R.drawable.bg_yellow_theme,
            "#32323E", "#32323E"
        )
    }


    /**
     * Used both for key "1" in widgetThemeSimpleMap and as the fallback in getWidgetThemeSimple;
     * its three itemColor entries are opaque, unlike those of themes "2", "4" and "5".
     */
    private fun getWidgetThemeSimpleOfEggYellowModel(): WidgetThemeSimpleModel {
        return WidgetThemeSimpleModel(
            bgDrawable = R.drawable.icon_theme_1_middle,
            middleBgDrawable = R.drawable.icon_theme_1_little,
            timeTextColor = "#333333",
            weekTextColor = "#FFFFFF",
            weekBgColor = "#FFBD4B",
            itemTextColor = "#333333",
            itemColor = mutableListOf(
                "#FFC076", "#FFE77B", "#AED97A"
            ),
            circleDrawable = R.drawable.circle_white,
            themeType = 0,
            circleColor = "#FFFFF6D8",
            weeksTextColor = "#333333",
            arrowsColor = "#333333"
        )
    }
}
