/*
 * Keeps a fixed, in-memory catalogue of widget themes keyed by theme id strings, with separate
 * maps for simple, middle, little and little-item styles plus per-lesson background drawable
 * lists. The object's property initializers and init block fill every map once, in declaration
 * order, and only the private init helpers write to them. Each getter looks the id up and lets the
 * !! throw when the id is absent. It then catches that and returns a fallback, usually the
 * egg-yellow theme stored under "1", so callers never see an exception for an unknown id.
 */
package app.prefs

import app.push.LogUtil
import com.solnevik.schedule.R

/**
 * 小组件主题注册表（中央配置）
 */
object WidgetThemeRegistry {
    /** Callers reach the registry as `WidgetThemeRegistry.instance.x` too. */
    val instance: WidgetThemeRegistry get() = this

    // 主题 ID 顺序
    val middleFixedOrder = listOf("0".toInt(), "6".toInt(), "4".toInt(), "1".toInt(), "3".toInt(), "2".toInt(), "5".toInt())
    /**
     * Holds ids "1" to "6" but not "0", so a lookup for "0" returns the "1" model.
     * middleFixedOrder above lists seven ids; littleFixedOrder below lists six and leaves out 6.
     */
    private val middleThemeMap = hashMapOf<String, MiddleWidgetThemeModel>()

    // 顺序：{ 第二节, 第一节, 第三节 }
    private val defaultMiddleFixedDrawables = listOf(
        R.drawable.icon_middle_mud_second_lesson_bg,   // 第二节
        R.drawable.icon_middle_mud_first_lesson_bg,    // 第一节
        R.drawable.icon_mud_third_lesson_bg   // 第三节
    )

    // 主题 ID 顺序
    private val littleFixedOrder = listOf("0".toInt(), "4".toInt(), "1".toInt(), "3".toInt(), "2".toInt(),"5".toInt())
    /**
     * Same ids as middleThemeMap, "1" to "6", with no entry for "0".
     */
    private val littleThemeMap = hashMapOf<String, LittleWidgetThemeModel>()
    /**
     * Has ids "0", "1", "2", "3" and "5"; a request for "4" or "6" gets the "1" item theme.
     */
    private val littleItemThemeMap = hashMapOf<String, LittleWidgetItemThemeModel>()
    /**
     * Serves as the fallback in getLittleFixedItemDrawables and is also stored as the middle list
     * for id "6".
     */
    private val defaultLittleFixedDrawables = listOf(
        R.drawable.icon_middle_summer_first_lesson_bg,        // 第一节
        R.drawable.icon_middle_summer_second_lesson_bg,   // 第二节
        R.drawable.icon_sumer_third_lesson_bg    // 第三节
    )

    /**
     * These two lists must stay declared above the init block. Object properties initialize top to
     * bottom, and init reads them for ids "6" and "4", so if placed lower they would still be null
     * there.
     */
    private val summerLittleFixedDrawables = listOf(
        R.drawable.icon_summer_first_lesson_bg,        // 第一节
        R.drawable.icon_summer_second_lesson_bg,   // 第二节
        R.drawable.icon_summer_third_lesson_bg    // 第三节
    )

    private val mudLittleFixedDrawables = listOf(
        R.drawable.icon_mud_first_lesson_bg,        // 第一节
        R.drawable.icon_mud_second_lesson_bg,   // 第二节
        R.drawable.icon_mud_third_lesson_bg    // 第三节
    )


    /**
     * The only map with an entry for every one of the seven ids in middleFixedOrder.
     */
    private val simpleThemeMap = hashMapOf<String,WidgetThemeSimpleModel>()

    /**
     * Both fixed-drawable maps hold only ids "4" and "6"; every other id gets the default list in
     * the matching getter.
     */
    private val middleFixedItemDrawableMap = hashMapOf<String ,List<Int>>()

    private val littleFixedItemDrawableMap = hashMapOf<String ,List<Int>>()

    /**
     * Runs after every property above has its value; the simple themes are filled here first, then
     * the other maps by the two helpers.
     */
    init {
        // Positional arguments fill bgDrawable, middleBgDrawable, timeTextColor, weekTextColor,
        // weekBgColor and itemTextColor in that order. This entry leaves itemDrawable and
        // middleItemDrawable as empty lists.
        simpleThemeMap["0"] = WidgetThemeSimpleModel(
            R.drawable.bg_round_white,
            R.drawable.bg_round_white,
            "#333333",
            "#FFFFFF",
            "#6275CE",
            "#333333",
            itemColor = listOf("#FFF51D", "#B7CAFF", "#D6E2FF"),
            circleDrawable = R.drawable.circle_white,
            themeType = 0,
            circleColor = "#FFFFFF",
            arrowsColor = "#333333",
            weeksTextColor = "#333333"
        )


        // Gives three little item drawables but only two middle ones, for the first and second
        // lesson.
        simpleThemeMap["6"] = WidgetThemeSimpleModel(
            R.drawable.icon_theme_summer_little,
            R.drawable.icon_widget_summer_middle_bg,
            "#333333",
            "#333333",
            "#DCEAAF",
            "#32323E",
            itemDrawable = summerLittleFixedDrawables,
            middleItemDrawable = listOf(
                R.drawable.icon_middle_summer_first_lesson_bg,
                R.drawable.icon_middle_summer_second_lesson_bg
            ),
            itemColor = listOf("#00000000", "#00000000", "#00000000"),
            circleDrawable = R.drawable.circle_white,
            themeType = 2,
            circleColor = "",
            weeksTextColor = "#333333"
            ,
            arrowsColor = "#333333"
        )


        // Uses the same factory as the getSimpleTheme fallback, so both give equal values.
        simpleThemeMap["1"] = createEggYellowSimpleModel()

        simpleThemeMap["2"] = WidgetThemeSimpleModel(
            R.drawable.icon_theme_2_middle,
            R.drawable.icon_theme_2_little,
            "#FFFFFF",
            "#FFFFFF",
            "#6275CE",
            "#FFFFFF",
            itemColor = listOf("#00000000", "#00000000", "#00000000"),
            circleDrawable = R.drawable.circle_white_stroke_little,
            themeType = 1,
            circleColor = "",
            weeksTextColor = "#FFFFFF",
            arrowsColor = "#FFFFFF"
        )

        simpleThemeMap["4"] = WidgetThemeSimpleModel(
            R.drawable.icon_widget_mud_little_bg,
            R.drawable.icon_widget_mud_little_bg,
            "#333333",
            "#FFFFFF",
            "#BAA0F8",
            "#333333",
            itemColor = listOf("#00000000", "#00000000", "#00000000"),
            circleDrawable = R.drawable.circle_white,
            themeType = 2,
            itemDrawable = mudLittleFixedDrawables,
            middleItemDrawable = listOf(
                R.drawable.icon_middle_mud_second_lesson_bg,
                R.drawable.icon_middle_mud_first_lesson_bg
            ),
            circleColor = "#FFFFFF",
            weeksTextColor = "#333333"
            ,
            arrowsColor = "#333333"
        )

        simpleThemeMap["3"] = WidgetThemeSimpleModel(
            R.drawable.icon_widget_young_little_bg,
            R.drawable.icon_widget_young_midd_bg,
            "#FFFFFF",
            "#FFFFFF",
            "#966A48",
            "#333333",
            itemColor = listOf("#DAF4CE", "#EBFAC8", "#FFFAC6"),
            circleDrawable = R.drawable.circle_white_stroke_little,
            themeType = 0,
            circleColor = "#4E7A5F",
            arrowsColor = "#FFFFFF",
            weeksTextColor = "#FFFFFF"
        )

        simpleThemeMap["5"] = WidgetThemeSimpleModel(
            R.drawable.icon_widget_river_little_bg,
            R.drawable.icon_widget_river_middle_bg,
            "#FFFFFF",
            "#FFFFFF",
            "#F6BC97",
            "#FFFFFF",
            itemColor = listOf("#00000000", "#00000000", "#00000000"),
            circleDrawable = R.drawable.circle_white_stroke_little,
            themeType = 1,
            circleColor = "",
            arrowsColor = "#333333",
            weeksTextColor = "#333333"
        )
        initThemeMaps()
        initFixedDrawableMaps()
    }

    /**
     * The egg-yellow factories build the "1" entries of four maps. Each getter calls one again
     * only when the "1" entry is absent, and each call constructs a new object.
     */
    private fun createEggYellowLittleItemTheme(): LittleWidgetItemThemeModel = LittleWidgetItemThemeModel(
        itemOutlineDrawable = 0,
        itemSolidDrawable = R.drawable.bg_white_round_corners_yellow_egg,
        circleDrawable  = R.drawable.circle_white,
        timeTextColor = "#ff32323e",
        typeTextColor = "#ff32323e",
        weekTextColor = "#ff32323e"
    )

    private fun createEggYellowLittleTheme(): LittleWidgetThemeModel = LittleWidgetThemeModel(
        R.drawable.icon_theme_1_middle,
        R.drawable.bg_yellow_theme,
        "#32323E",
        "#32323E")

    private fun createEggYellowMiddleTheme(): MiddleWidgetThemeModel = MiddleWidgetThemeModel(
        R.drawable.icon_theme_1_little,
        "#32323E",
        "#FFBD4C",
        "#32323E",
        "#32323E"
    )

    private fun createEggYellowSimpleModel(): WidgetThemeSimpleModel = WidgetThemeSimpleModel(
        R.drawable.icon_theme_1_middle,
        R.drawable.icon_theme_1_little,
        "#333333",
        "#FFFFFF",
        "#FFBD4B",
        "#333333",
        itemColor = listOf("#FFC076", "#FFE77B", "#AED97A"),
        circleDrawable = R.drawable.circle_white,
        themeType = 0,
        circleColor = "#FFFFF6D8",
        arrowsColor = "#333333",
        weeksTextColor = "#333333"
    )

    /**
     * Fills the middle, little and little-item maps; the middle and little entries here are
     * positional, so argument order must match those models' constructors.
     */
    private fun initThemeMaps() {
        middleThemeMap["1"] = createEggYellowMiddleTheme()
        middleThemeMap["6"] = MiddleWidgetThemeModel(
            R.drawable.icon_widget_summer_middle_bg,
            "#333333",
            "#DCEAAF","#333333",
            "#333333")
        middleThemeMap["2"] = MiddleWidgetThemeModel(
            R.drawable.icon_theme_2_little,
            "#FFFFFF",
            "#B7CAFF",
            "#FFFFFF",
            "#FFFFFF"
        )
        middleThemeMap["4"] = MiddleWidgetThemeModel(
            R.drawable.icon_widget_mud_little_bg, "#333333", "#BFA0FD", "#333333", "#333333")
        middleThemeMap["3"] = MiddleWidgetThemeModel(
            R.drawable.icon_widget_young_midd_bg,
            "#FFFFFF",
            "#966A48",
            "#FFFFFF",
            "#FFFFFF"
        )

        middleThemeMap["5"] = MiddleWidgetThemeModel(
            R.drawable.icon_widget_river_middle_bg,
            "#2C2D74",
            "#F6BC97",
            "#2C2D74",
            "#FFFFFF"
        )


        littleThemeMap["1"] = createEggYellowLittleTheme()
        littleThemeMap["6"] = LittleWidgetThemeModel(
            R.drawable.icon_theme_summer_little,
            R.drawable.shape_dceaaf_4rd,
            "#333333",
            "#333333")
        littleThemeMap["2"] = LittleWidgetThemeModel(
            R.drawable.icon_theme_2_middle,
            R.drawable.bg_weeks_background,
            "#FFFFFF", "#FFFFFF")
        littleThemeMap["4"] = LittleWidgetThemeModel(R.drawable.icon_widget_mud_little_bg, R.drawable.bg_mud_week, "#FFFFFF", "#333333")
        littleThemeMap["3"] =
            LittleWidgetThemeModel(R.drawable.icon_widget_young_little_bg, R.drawable.bg_young_week, "#FFFFFF", "#FFFFFF")
        littleThemeMap["5"] =
            LittleWidgetThemeModel(
                R.drawable.icon_widget_river_little_bg, R.drawable.bg_river_week, "#FFFFFF",
                "#2C2D74"
            )

        littleItemThemeMap["0"] = LittleWidgetItemThemeModel(
            itemOutlineDrawable = 0,
            itemSolidDrawable = R.drawable.bg_white_round_corners_classic,
            circleDrawable  = R.drawable.circle_white,
            timeTextColor = "#ff32323e",
            typeTextColor = "#ff32323e",
            weekTextColor = "#ff32323e"
        )

        littleItemThemeMap["1"] = createEggYellowLittleItemTheme()

        littleItemThemeMap["2"] = LittleWidgetItemThemeModel(
            itemOutlineDrawable = R.drawable.bg_line_round_corners,
            itemSolidDrawable = 0,
            circleDrawable = R.drawable.circle_white_stroke_little,
            timeTextColor = "#FFFFFF",
            typeTextColor = "#FFFFFF",
            weekTextColor = "#FFFFFF",
        )

        littleItemThemeMap["3"] = LittleWidgetItemThemeModel(
            itemOutlineDrawable = 0,
            itemSolidDrawable = R.drawable.bg_white_round_corners_young,
            circleDrawable  = R.drawable.circle_green,
            timeTextColor = "#32323E",
            typeTextColor = "#32323E",
            weekTextColor = "#32323E"
        )

        littleItemThemeMap["5"] = LittleWidgetItemThemeModel(
            itemOutlineDrawable = R.drawable.bg_line_round_corners,
            itemSolidDrawable = 0,
            circleDrawable = R.drawable.circle_white_stroke_little,
            timeTextColor = "#FFFFFF",
            typeTextColor = "#FFFFFF",
            weekTextColor = "#FFFFFF",
        )
    }

    private fun initFixedDrawableMaps() {
        // Id "4" gets the mud lists for both sizes. Id "6" gets the summer middle-background list,
        // defaultLittleFixedDrawables, for middle, and summerLittleFixedDrawables for little.
        middleFixedItemDrawableMap["4"] = defaultMiddleFixedDrawables
        littleFixedItemDrawableMap["4"] = mudLittleFixedDrawables
        middleFixedItemDrawableMap["6"] = defaultLittleFixedDrawables
        littleFixedItemDrawableMap["6"] = summerLittleFixedDrawables
    }

    /**
     * A missing id makes littleItemThemeMap[themeId] null, the !! throws NullPointerException and
     * the catch returns the "1" entry. For example, "4" yields the egg-yellow item theme with the
     * yellow solid background.
     */
    fun getLittleWidgetItemTheme(themeId: String): LittleWidgetItemThemeModel {
        LogUtil.instance.logMessage("getLittleWidgetItemTheme")
        return try {
            littleItemThemeMap[themeId]!!
        } catch (e: Exception) {
            littleItemThemeMap["1"] ?: createEggYellowLittleItemTheme()
        }
    }

    fun getLittleWidgetTheme(themeId: String): LittleWidgetThemeModel {
        // Logs the requested id, whereas the item and middle getters log only their own name.
        LogUtil.instance.logMessage("getLittleWidgetTheme==$themeId")
        return try {
            littleThemeMap[themeId]!!
        } catch (e: Exception) {
            littleThemeMap["1"] ?: createEggYellowLittleTheme()
        }
    }

    /**
     * Returns the stored list itself, typed as a read-only List.
     */
    fun getLittleFixedOrderList(): List<Int> {
        return littleFixedOrder
    }

    /**
     * Falls back to defaultLittleFixedDrawables for every id except "4" and "6"; for example, "1"
     * gets the middle summer lesson backgrounds.
     */
    fun getLittleFixedItemDrawables(themeId: String): List<Int> {
        return try {
            littleFixedItemDrawableMap[themeId]!!
        } catch (e: Exception) {
            defaultLittleFixedDrawables
        }
    }


    /**
     * For "6" this returns defaultLittleFixedDrawables from the map. For an unlisted id such as
     * "0" it returns defaultMiddleFixedDrawables, the mud middle list.
     */
    fun getMiddleFixedItemDrawables(themeId: String): List<Int> {
        return try {
            middleFixedItemDrawableMap[themeId]!!
        } catch (e: Exception) {
            defaultMiddleFixedDrawables
        }
    }

    /**
     * All seven ids are present, so only an id outside them, such as "7", reaches the catch and
     * gets the "1" model.
     */
    fun getSimpleTheme(themeId: String): WidgetThemeSimpleModel {
        return try {
            simpleThemeMap[themeId]!!
        } catch (e: Exception) {
            simpleThemeMap["1"] ?: createEggYellowSimpleModel()
        }
    }
    /** 获取指定主题 ID 的中号组件主题模型 */
    fun getmiddleWidgetTheme(themeId: String): MiddleWidgetThemeModel {
        LogUtil.instance.logMessage("getmiddleWidgetTheme")
        return try {
            middleThemeMap[themeId]!!
        } catch (e: Exception) {
            middleThemeMap["1"] ?: createEggYellowMiddleTheme()
        }
    }
}
