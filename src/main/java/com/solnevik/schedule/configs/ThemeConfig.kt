/*
 * Holds the schedule screen's theme tables in one shared singleton: lesson-block color palettes
 * per theme, a ThemeModel of resources per theme, and mud-theme backgrounds chosen by how many
 * periods a lesson spans. Theme ids are the string constants parsed to Int and used as map keys.
 * initLessonColors and initThemeModels fill the shared maps and must run before any lookup,
 * because every getter reads those maps directly. createBackground ties the tables together: it
 * picks a drawable, mutates it, tints it from the palette by colorId or swaps it for a mud
 * background, and applies a percentage transparency.
 */
package com.solnevik.schedule.configs

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import androidx.core.content.ContextCompat

import com.simple.spiderman.SpiderMan
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.ScheduleData

/**
 * Describe: 主题配置
 *
 */
object ThemeConfig {

    /**
     * 默认主题
     */
    const val CLASSIC_THEME = "0"

    /**
     * 蛋黄主题
     */
    const val EGG_YELLOW_THEME = "1"

    /**
     * 透明主题
     */
    const val TRANSPARENT_THEME = "2"

    /**
     * 年轻主题
     */
    const val YOUNG_THEME = "3"

    /**
     * 浑水主题
     */
    const val MUD_THEME = "4"

    /**
     * 河流主题
     */
    const val RIVER_THEME = "5"

    /**
     * 主题数量
     */
    const val THEME_COUNT = 7

    /**
     * Each filled palette holds 14 #RRGGBB strings indexed by colorId 0–13; lessonColors3 is
     * private and nothing in this object adds to it, so it stays empty.
     */
    private val lessonColors1 = mutableListOf<String>()
    private val lessonColors2 = mutableListOf<String>()
    private val lessonColors3 = mutableListOf<String>()
    private val lessonColors4 = mutableListOf<String>()
    private val lessonColors5 = mutableListOf<String>()
    /**
     * Keys are theme ids 0–5; ids 2 and 5 both point at the empty lessonColors3, so haveColorList
     * returns false for TRANSPARENT_THEME and RIVER_THEME.
     */
    private val lessonColorMap = HashMap<Int, MutableList<String>>()
    /**
     * Keys 1–4 are the number of consecutive periods a lesson covers; each value is a 14-entry
     * list that runs parallel to colorId, so the same colorId picks a matching color at every span
     * length.
     */
    private val mudLessonViewBgDrawable = HashMap<Int, MutableList<Int>>()
    private val singleLessonBg = mutableListOf<Int>()
    private val doubleLessonBg = mutableListOf<Int>()
    private val threeLessonBg = mutableListOf<Int>()
    private val fourLessonBg = mutableListOf<Int>()
    /**
     * Seven time-column icons for the mud theme, handed out as the same list object by
     * getMudLessonTimeDrawable.
     */
    private val mudLessonTimeDrawable = mutableListOf(
        R.drawable.icon_mud_first_time,
        R.drawable.icon_mud_second_time,
        R.drawable.icon_mud_third_time,
        R.drawable.icon_mud_fourth_time,
        R.drawable.icon_mud_five_time,
        R.drawable.icon_mud_six_time,
        R.drawable.icon_mud_seven_time
    )

    /**
     * Must run before haveColorList, getLessonColor or createBackground; until then both maps are
     * empty, palette lookups give null and getLessonColor returns 0. The four background
     * initializers clear their lists first, so a repeat call rebuilds them with 14 entries each.
     */
    fun initLessonColors() {
        initLessonColor1()
        initLessonColor2()
        initLessonColor4()
        initLessonColor5()
        initSingleLessonBg()
        initDoubleLessonBg()
        initThreeLessonBg()
        initFourLessonBg()
        // The map stores references to the palette lists themselves, not copies, so lookups always
        // see the lists' current contents.
        lessonColorMap.clear()
        lessonColorMap[0] = lessonColors1
        lessonColorMap[1] = lessonColors2
        lessonColorMap[2] = lessonColors3
        lessonColorMap[3] = lessonColors4
        lessonColorMap[4] = lessonColors5
        // RIVER_THEME shares the empty palette with TRANSPARENT_THEME; createBackground skips
        // tinting for both.
        lessonColorMap[5] = lessonColors3
        // Key is the span length, so a one-period lesson uses singleLessonBg; there is no key 0.
        mudLessonViewBgDrawable[1] = singleLessonBg
        mudLessonViewBgDrawable[2] = doubleLessonBg
        mudLessonViewBgDrawable[3] = threeLessonBg
        mudLessonViewBgDrawable[4] = fourLessonBg
    }

    private fun initLessonColor1() {
        lessonColors1.add("#B7CAFF")
        lessonColors1.add("#D6E8FF")
        lessonColors1.add("#D6E2FF")
        lessonColors1.add("#DAD6FF")
        lessonColors1.add("#FFE77B")
        lessonColors1.add("#FFEBD9")
        lessonColors1.add("#E4C9FF")
        lessonColors1.add("#F1D3FF")
        lessonColors1.add("#C2E1FF")
        lessonColors1.add("#FFF0B6")
        lessonColors1.add("#FFF5CA")
        lessonColors1.add("#FFD87D")
        lessonColors1.add("#FFCB8D")
        lessonColors1.add("#E1EEFF")
    }

    private fun initLessonColor2() {
        lessonColors2.add("#FFC076")
        lessonColors2.add("#FFF8B9")
        lessonColors2.add("#AED97A")
        lessonColors2.add("#FFEAD6")
        lessonColors2.add("#FFE77B")
        lessonColors2.add("#FFD87D")
        lessonColors2.add("#FFF5CA")
        lessonColors2.add("#B9FFE9")
        lessonColors2.add("#ABE59D")
        lessonColors2.add("#FFD6D6")
        lessonColors2.add("#FFD87D")
        lessonColors2.add("#D0E375")
        lessonColors2.add("#FFCE95")
        lessonColors2.add("#E3FF90")
    }

    /**
     * Entries 8–13 repeat entries 0–5, so colorId 0 and 8 give the same color, as do 1 and 9, and
     * so on.
     */
    private fun initLessonColor5() {
        lessonColors5.add("#CEE6FF")
        lessonColors5.add("#C7B1FA")
        lessonColors5.add("#E3D9FF")
        lessonColors5.add("#FFCDC5")
        lessonColors5.add("#FADDB8")
        lessonColors5.add("#F9F9CD")
        lessonColors5.add("#DEF7C6")
        lessonColors5.add("#C9FFEE")
        lessonColors5.add("#CEE6FF")
        lessonColors5.add("#C7B1FA")
        lessonColors5.add("#E3D9FF")
        lessonColors5.add("#FFCDC5")
        lessonColors5.add("#FADDB8")
        lessonColors5.add("#F9F9CD")
    }

    private fun initLessonColor4() {
        lessonColors4.add("#F7F2BF")
        lessonColors4.add("#FFFAC6")
        lessonColors4.add("#F9FFC3")
        lessonColors4.add("#DFE7E8")
        lessonColors4.add("#FFE5E5")
        lessonColors4.add("#FFEBC4")
        lessonColors4.add("#FFF4D4")
        lessonColors4.add("#DAF4CE")
        lessonColors4.add("#DDF6E8")
        lessonColors4.add("#CFFDE3")
        lessonColors4.add("#DDFEEC")
        lessonColors4.add("#E1F0BC")
        lessonColors4.add("#EBFAC8")
        lessonColors4.add("#E4FED9")
    }

    /**
     * Indices 8–13 reuse the drawables at 0–5; the double, three and four lists below follow the
     * same 14-slot layout.
     */
    private fun initSingleLessonBg() {
        singleLessonBg.clear()
        singleLessonBg.add(R.drawable.icon_mud_first_color_first)
        singleLessonBg.add(R.drawable.icon_mud_second_color_first)
        singleLessonBg.add(R.drawable.icon_mud_third_color_first)
        singleLessonBg.add(R.drawable.icon_mud_four_color_first)
        singleLessonBg.add(R.drawable.icon_mud_five_color_first)
        singleLessonBg.add(R.drawable.icon_mud_six_color_first)
        singleLessonBg.add(R.drawable.icon_mud_seven_color_first)
        singleLessonBg.add(R.drawable.icon_mud_eight_color_first)
        singleLessonBg.add(R.drawable.icon_mud_first_color_first)
        singleLessonBg.add(R.drawable.icon_mud_second_color_first)
        singleLessonBg.add(R.drawable.icon_mud_third_color_first)
        singleLessonBg.add(R.drawable.icon_mud_four_color_first)
        singleLessonBg.add(R.drawable.icon_mud_five_color_first)
        singleLessonBg.add(R.drawable.icon_mud_six_color_first)
    }

    private fun initDoubleLessonBg() {
        doubleLessonBg.clear()
        doubleLessonBg.add(R.drawable.icon_mud_first_color_two)
        doubleLessonBg.add(R.drawable.icon_mud_second_color_second)
        doubleLessonBg.add(R.drawable.icon_mud_third_color_second)
        doubleLessonBg.add(R.drawable.icon_mud_four_color_second)
        doubleLessonBg.add(R.drawable.icon_mud_five_color_second)
        doubleLessonBg.add(R.drawable.icon_mud_six_color_second)
        doubleLessonBg.add(R.drawable.icon_mud_seven_color_second)
        doubleLessonBg.add(R.drawable.icon_mud_eight_color_second)
        doubleLessonBg.add(R.drawable.icon_mud_first_color_two)
        doubleLessonBg.add(R.drawable.icon_mud_second_color_second)
        doubleLessonBg.add(R.drawable.icon_mud_third_color_second)
        doubleLessonBg.add(R.drawable.icon_mud_four_color_second)
        doubleLessonBg.add(R.drawable.icon_mud_five_color_second)
        doubleLessonBg.add(R.drawable.icon_mud_six_color_second)
    }

    private fun initThreeLessonBg() {
        threeLessonBg.clear()
        threeLessonBg.add(R.drawable.icon_mud_first_color_three)
        threeLessonBg.add(R.drawable.icon_mud_second_color_three)
        threeLessonBg.add(R.drawable.icon_mud_third_color_third)
        threeLessonBg.add(R.drawable.icon_mud_four_color_third)
        threeLessonBg.add(R.drawable.icon_mud_five_color_third)
        threeLessonBg.add(R.drawable.icon_mud_six_color_third)
        threeLessonBg.add(R.drawable.icon_mud_seven_color_third)
        threeLessonBg.add(R.drawable.icon_mud_eight_color_third)
        threeLessonBg.add(R.drawable.icon_mud_first_color_three)
        threeLessonBg.add(R.drawable.icon_mud_second_color_three)
        threeLessonBg.add(R.drawable.icon_mud_third_color_third)
        threeLessonBg.add(R.drawable.icon_mud_four_color_third)
        threeLessonBg.add(R.drawable.icon_mud_five_color_third)
        threeLessonBg.add(R.drawable.icon_mud_six_color_third)
    }

    private fun initFourLessonBg() {
        fourLessonBg.clear()
        fourLessonBg.add(R.drawable.icon_mud_first_color_four)
        fourLessonBg.add(R.drawable.icon_mud_second_color_four)
        fourLessonBg.add(R.drawable.icon_mud_third_color_four)
        fourLessonBg.add(R.drawable.icon_mud_four_color_four)
        fourLessonBg.add(R.drawable.icon_mud_five_color_four)
        fourLessonBg.add(R.drawable.icon_mud_six_color_four)
        fourLessonBg.add(R.drawable.icon_mud_seven_color_four)
        fourLessonBg.add(R.drawable.icon_mud_eight_color_four)
        fourLessonBg.add(R.drawable.icon_mud_first_color_four)
        fourLessonBg.add(R.drawable.icon_mud_second_color_four)
        fourLessonBg.add(R.drawable.icon_mud_third_color_four)
        fourLessonBg.add(R.drawable.icon_mud_four_color_four)
        fourLessonBg.add(R.drawable.icon_mud_five_color_four)
        fourLessonBg.add(R.drawable.icon_mud_six_color_four)
    }

    /**
     * True only when the theme has a non-empty palette; false for ids 2 and 5, for ids without a
     * key, and before initLessonColors has run.
     */
    fun haveColorList(themeId: Int): Boolean {
        val colorList = getLessonColorList(themeId)
        if (colorList.isNullOrEmpty()) {
            return false
        }
        return true
    }

    /**
     * Returns the live mutable list behind a read-only type, or null when the id has no key.
     */
    fun getLessonColorList(themeId: Int): List<String>? {
        return lessonColorMap[themeId]
    }

    /**
     * 根据主题色id获取课程块颜色
     * @param themeId Int
     * @param colorId Int
     * @return Int
     */
    fun getLessonColor(themeId: Int, colorId: Int): Int {
        // For example, theme 3 with colorId 2 reads lessonColors4[2] = "#F9FFC3" and returns the
        // opaque ARGB int 0xFFF9FFC3.
        val colorList = getLessonColorList(themeId)
        if (colorList.isNullOrEmpty()) {
            return 0
        }
        // Zero is the result for every failure path, which as an ARGB color is fully transparent.
        var color = 0
        // A colorId outside 0–13 throws IndexOutOfBoundsException and a malformed string throws
        // from parseColor; both are caught, handed to SpiderMan.show, and the method returns 0.
        try {
            color = Color.parseColor(colorList[colorId])
        } catch (e: Exception) {
            SpiderMan.show(e)
        }
        return color
    }

    /**
     * 存放每个主题各项需要更换的资源
     */
    private val themeMap = HashMap<Int, ThemeModel>()

    /**
     * Fills themeMap keys 0–5, one per theme constant; several themes share drawables, such as
     * sp_theme1_lesson_bg for themes 0, 1, 3 and 4. getThemeModel depends on this having run.
     */
    fun initThemeModels() {
        themeMap[0] = ThemeModel(
            topBg = R.drawable.ic_theme0_top_bg,//顶部背景
            switchBtn = R.drawable.ic_theme0_qr_btn,//二维码按钮背景
            stickerBtn = R.drawable.ic_theme0_sticker_btn,//表情按钮背景
            settingBtn = R.drawable.ic_theme0_setting_btn,//设置按钮背景
            addLessonBtn = R.drawable.ic_theme0_add_lesson_btn,//添加按钮背景
            weekBottom = R.drawable.ic_theme0_week_bottom,//锁定周下背景
            todayColor = Color.parseColor("#32323E"),//圆的背景颜色
            weekArrow = R.drawable.ic_theme0_week_arrow,//箭头
            weekBgRes = R.drawable.ic_theme0_week_bg,//日期背景
            weekTextColor = Color.parseColor("#32323E"),//日期文字颜色
            weekDateDiff = Color.WHITE,//日期选择文字颜色
            dateTextColor = Color.parseColor("#ACB7DC"),//周占位文字颜色
            weekdayTextColor = Color.WHITE,//周占位文字颜色
            weekDayOfWeek = R.drawable.ic_theme0_day_of_week,//星期背景
            lessonTimeBg = R.drawable.sp_theme0_lesson_time_bg,//课程表时间栏背景
            lessonTimeTextColor = Color.parseColor("#32323E"),//时间栏文字颜色
            lessonTimeTimeColor = Color.parseColor("#69839D"),//当前时间线的文字颜色
            lessonWeekViewBg = R.drawable.ic_theme0_lesson_week_view_bg,//星期背景
            lessonBg = R.drawable.sp_theme1_lesson_bg,//课程块背景
            lessonBottomTextColor = Color.BLACK,//课程块文字颜色
            bottomAdd = R.drawable.sp_theme1_add_lesson
        )
        themeMap[1] = ThemeModel(
            topBg = R.drawable.ic_theme1_top_bg,//顶部背景
            switchBtn = R.drawable.ic_theme1_qr_btn,//二维码按钮背景
            stickerBtn = R.drawable.ic_theme1_sticker_btn,//表情按钮背景
            settingBtn = R.drawable.ic_theme1_setting_btn,//设置按钮背景
            addLessonBtn = R.drawable.ic_theme1_add_lesson_btn,//添加按钮背景
            weekBottom = R.drawable.ic_theme1_week_bottom,//锁定周下背景
            todayColor = Color.parseColor("#32323E"),//圆的背景颜色
            weekArrow = R.drawable.ic_theme1_week_arrow,//箭头
            weekBgRes = R.drawable.ic_theme1_week_bg,//日期背景
            weekTextColor = Color.parseColor("#FFFFFF"),//日期文字颜色
            weekDateDiff = Color.parseColor("#935D1D"),//日期选择文字颜色
            dateTextColor = Color.parseColor("#FFE3B8"),//周占位文字颜色
            weekdayTextColor = Color.parseColor("#C2B29F"),//周占位文字颜色
            weekDayOfWeek = R.drawable.ic_theme1_day_of_week,//星期背景
            lessonTimeBg = R.drawable.sp_theme1_lesson_time_bg,//课程表时间栏背景
            lessonTimeTextColor = Color.parseColor("#32323E"),//时间栏文字颜色
            lessonTimeTimeColor = Color.parseColor("#C4B283"),//当前时间线的文字颜色
            lessonWeekViewBg = R.drawable.ic_theme1_lesson_week_view_bg,//星期背景
            lessonBg = R.drawable.sp_theme1_lesson_bg,//课程块背景
            lessonBottomTextColor = Color.BLACK,//课程块文字颜色
            bottomAdd = R.drawable.sp_theme1_add_lesson
        )
        themeMap[2] = ThemeModel(
            topBg = R.drawable.ic_theme2_top_bg,//顶部背景
            switchBtn = R.drawable.ic_theme2_qr_btn,//二维码按钮背景
            stickerBtn = R.drawable.ic_theme2_sticker_btn,//表情按钮背景
            settingBtn = R.drawable.ic_theme2_setting_btn,//设置按钮背景
            addLessonBtn = R.drawable.ic_theme2_add_lesson_btn,//添加按钮背景
            weekBottom = R.drawable.ic_theme2_week_bottom,//锁定周下背景
            todayColor = Color.WHITE,//圆的背景颜色
            weekArrow = R.drawable.ic_theme2_week_arrow,//箭头
            weekBgRes = R.drawable.ic_theme2_week_bg,//日期背景
            weekTextColor = Color.parseColor("#F6F8FF"),//日期文字颜色
            weekDateDiff = Color.WHITE,//日期选择文字颜色
            dateTextColor = Color.parseColor("#F6F8FF"),//周占位文字颜色
            weekdayTextColor = Color.WHITE,//周占位文字颜色
            weekDayOfWeek = R.drawable.sp_theme2_day_of_week,//星期背景
            lessonTimeBg = R.drawable.sp_theme2_lesson_time_bg,//课程表时间栏背景
            lessonTimeTextColor = Color.parseColor("#E5E5FF"),//时间栏文字颜色
            lessonTimeTimeColor = Color.parseColor("#A6B1CA"),//当前时间线的文字颜色
            lessonWeekViewBg = R.drawable.ic_theme2_lesson_week_view_bg,//星期背景
            lessonBg = R.drawable.sp_theme2_lesson_bg,//课程块背景
            lessonBottomTextColor = Color.WHITE,//课程块文字颜色
            bottomAdd = R.drawable.sp_theme2_add_lesson
        )
        // Themes 3 and 5 reuse theme 2's week arrow instead of a drawable of their own.
        themeMap[3] = ThemeModel(
            topBg = R.drawable.ic_theme3_top_bg,//顶部背景
            switchBtn = R.drawable.ic_theme3_qr_btn,//二维码按钮背景
            stickerBtn = R.drawable.ic_theme3_sticker_btn,//表情按钮背景
            settingBtn = R.drawable.ic_theme3_setting_btn,//设置按钮背景
            addLessonBtn = R.drawable.ic_theme3_add_lesson_btn,//添加按钮背景
            weekBottom = R.drawable.ic_theme3_week_bottom,//锁定周下背景
            todayColor = Color.WHITE,//圆的背景颜色
            weekArrow = R.drawable.ic_theme2_week_arrow,//箭头
            weekBgRes = R.drawable.ic_theme3_week_bg,//日期背景
            weekTextColor = Color.parseColor("#B4CCBA"),//日期文字颜色
            weekDateDiff = Color.WHITE,//日期选择文字颜色
            dateTextColor = Color.parseColor("#B4CCBA"),//周占位文字颜色
            weekdayTextColor = Color.WHITE,//周占位文字颜色
            weekDayOfWeek = R.drawable.sp_theme3_day_of_week,//星期背景
            lessonTimeBg = R.drawable.sp_theme3_lesson_time_bg,//课程表时间栏背景
            lessonTimeTextColor = Color.parseColor("#32323E"),//时间栏文字颜色
            lessonTimeTimeColor = Color.parseColor("#B6A17D"),//当前时间线的文字颜色
            lessonWeekViewBg = R.drawable.ic_theme3_lesson_week_view_bg,//星期背景
            lessonBg = R.drawable.sp_theme1_lesson_bg,//课程块背景
            lessonBottomTextColor = Color.BLACK,//课程块文字颜色
            bottomAdd = R.drawable.sp_theme1_add_lesson
        )
        // "#B332323E" is #AARRGGBB: alpha B3 is 179 of 255, about 70% of the opaque #32323E used
        // for the time text; lessonWeekViewBg is borrowed from theme 3.
        themeMap[4] = ThemeModel(
            topBg = R.drawable.ic_theme4_top_bg,//顶部背景
            switchBtn = R.drawable.ic_theme4_qr_btn,//二维码按钮背景
            stickerBtn = R.drawable.ic_theme4_sticker_btn,//表情按钮背景
            settingBtn = R.drawable.ic_theme4_setting_btn,//设置按钮背景
            addLessonBtn = R.drawable.ic_theme4_add_lesson_btn,//添加按钮背景
            weekBottom = R.drawable.ic_theme4_week_bottom,//锁定周下背景
            todayColor = Color.parseColor("#32323E"),//圆的背景颜色
            weekArrow = R.drawable.ic_theme4_week_arrow,//箭头
            weekBgRes = R.drawable.ic_theme4_week_bg,//日期背景
            weekTextColor = Color.WHITE,//日期文字颜色
            weekDateDiff = Color.parseColor("#6C35E8"),//日期选择文字颜色
            dateTextColor = Color.WHITE,//周占位文字颜色
            weekdayTextColor = Color.parseColor("#6C35E8"),//周占位文字颜色
            weekDayOfWeek = R.drawable.sp_theme4_day_of_week,//星期背景
            lessonTimeBg = R.drawable.sp_theme4_lesson_time_bg,//课程表时间栏背景
            lessonTimeTextColor = Color.parseColor("#32323E"),//时间栏文字颜色
            lessonTimeTimeColor = Color.parseColor("#B332323E"),//当前时间线的文字颜色
            lessonWeekViewBg = R.drawable.ic_theme3_lesson_week_view_bg,//星期背景
            lessonBg = R.drawable.sp_theme1_lesson_bg,//课程块背景
            lessonBottomTextColor = Color.BLACK,//课程块文字颜色
            bottomAdd = R.drawable.sp_theme1_add_lesson
        )
        themeMap[5] = ThemeModel(
            topBg = R.drawable.ic_theme5_top_bg,//顶部背景
            switchBtn = R.drawable.ic_theme5_qr_btn,//二维码按钮背景
            stickerBtn = R.drawable.ic_theme5_sticker_btn,//表情按钮背景
            settingBtn = R.drawable.ic_theme5_setting_btn,//设置按钮背景
            addLessonBtn = R.drawable.ic_theme5_add_lesson_btn,//添加按钮背景
            weekBottom = R.drawable.ic_theme5_week_bottom,//锁定周下背景
            todayColor = Color.WHITE,//圆的背景颜色
            weekArrow = R.drawable.ic_theme2_week_arrow,//箭头
            weekBgRes = R.drawable.ic_theme5_week_bg,//日期背景
            weekTextColor = Color.parseColor("#F6F8FF"),//日期文字颜色
            weekDateDiff = Color.WHITE,//日期选择文字颜色
            dateTextColor = Color.parseColor("#F6F8FF"),//周占位文字颜色
            weekdayTextColor = Color.WHITE,//周占位文字颜色
            weekDayOfWeek = R.drawable.sp_theme5_day_of_week,//星期背景
            lessonTimeBg = R.drawable.sp_theme5_lesson_time_bg,//课程表时间栏背景
            lessonTimeTextColor = Color.parseColor("#E5E5FF"),//时间栏文字颜色
            lessonTimeTimeColor = Color.parseColor("#A6B1CA"),//当前时间线的文字颜色
            lessonWeekViewBg =  R.drawable.ic_theme5_lesson_week_view_bg,//星期背景
            lessonBg = R.drawable.sp_theme2_lesson_bg,//课程块背景
            lessonBottomTextColor = Color.WHITE,//课程块文字颜色
            bottomAdd = R.drawable.sp_theme2_add_lesson
        )
    }

    /**
     * An unknown id such as 6 falls back to the theme 1 model, not the classic theme 0.
     */
    fun getThemeModel(themeId: Int): ThemeModel {
        return try {
            // A missing key makes !! throw NullPointerException, which the catch below turns into
            // the fallback.
            themeMap[themeId]!!
        } catch (e: Exception) {
            // This !! sits outside the try, so if initThemeModels has not run the exception
            // propagates to the caller.
            themeMap[1]!!
        }
    }

    /**
     * 绘制课程块的背景
     * @param themeId Int 渲染模式id
     * @param resId Int 背景drawable
     * @param colorId Int 颜色ID
     * @param transparency Int? 颜色透明度
     * @param detailsData DetailsData? 课程数据
     * @return Drawable 替换背景后的Drawable
     */
    fun createBackground(
        themeId: Int,
        resId: Int,
        colorId: Int,
        transparency: Int?,
        detailsData: ScheduleData.DetailsData? = null
    ): Drawable {
        // The mud path runs only when detailsData is given and then ignores resId; the mud theme
        // without detailsData takes the else branch and is tinted from lessonColors4 (key 4).
        if (themeId == MUD_THEME.toInt() && detailsData != null) {
            // Inclusive period count: startClassSort 2 and endClassSort 4 give 3, which selects
            // threeLessonBg.
            val sum = (detailsData.endClassSort - detailsData.startClassSort + 1)
            // Spans longer than the four map entries are clamped to 4, so periods 1–6 (sum 6) use
            // fourLessonBg.
            val size = if (sum > mudLessonViewBgDrawable.size) mudLessonViewBgDrawable.size else sum
            // A span of zero or less finds no key here and !! throws NullPointerException.
            val bgList = mudLessonViewBgDrawable[size]!!
            // colorId must be 0–13; a larger index throws because nothing here catches it.
            val bgDrawable = bgList[colorId]
            val drawable = ContextCompat.getDrawable(App.get(), bgDrawable)!!.mutate()
            if (transparency != null) {
                // transparency is a percentage 0–100 scaled to alpha 0–255 and truncated, so 50
                // gives 127; here it fades the whole drawable, and null keeps the drawable's own
                // alpha.
                drawable.alpha = (transparency * 2.55f).toInt()//主题需要设置背景的透明度
            }
            return drawable
        } else {
            // The drawable comes from ContextCompat.getDrawable. It is mutated first, so the alpha
            // and color setters used here leave the shared drawable state alone.
            val drawable = ContextCompat.getDrawable(App.get(), resId)!!.mutate()
            // Themes 2 and 5 return the mutated drawable untouched, so both colorId and
            // transparency have no effect for them.
            if (themeId != TRANSPARENT_THEME.toInt() && themeId != RIVER_THEME.toInt()) {//背景透明的主题不替换背景色
                val lessonColor = getLessonColor(themeId, colorId)
                // For every other theme resId must inflate to a GradientDrawable (a shape); any
                // other drawable type throws ClassCastException here.
                val gradientDrawable = drawable as GradientDrawable
                // When the palette is missing or colorId is out of range, lessonColor is 0 and the
                // shape gets a transparent fill.
                var color = ColorStateList.valueOf(lessonColor)
                if (transparency != null) {
                    // withAlpha replaces only the tint's alpha channel: transparency 50 turns
                    // #FFE77B into 0x7FFFE77B.
                    color = color!!.withAlpha((transparency * 2.55f).toInt())
                }
                gradientDrawable.color = color
            }
            return drawable
        }
    }

    /**
     * Returns the internal list itself, so any change a caller makes shows up for every later
     * caller.
     */
    fun getMudLessonTimeDrawable(): MutableList<Int> {
        return mudLessonTimeDrawable
    }

    /**
     * 只有默认主题可以添加背景
     */
    fun canAddBackground(themeId: Int): Boolean {
        // Compares against "0" parsed to Int on each call; every other theme id returns false.
        return themeId == CLASSIC_THEME.toInt()
    }

    /**
     * 只有透明主题不能改透明度
     */
    fun canChangeAlpha(themeId: Int): Boolean {
        // Matches createBackground, where theme 2 skips tinting and so ignores transparency
        // anyway.
        return themeId != TRANSPARENT_THEME.toInt()
    }
}
