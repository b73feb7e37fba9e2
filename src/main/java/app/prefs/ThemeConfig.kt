/*
 * Keeps per-theme lookup tables in object-wide mutable maps keyed by integer theme ids 0 to 6,
 * which callers get by parsing the THEME_ID string constants with toInt(). init() fills the colour
 * palettes, the default colours and the lesson background drawable lists, and initThemeModels()
 * fills the ThemeModel table; each must run before the getters that read its data.
 * createThemeDrawable is the main consumer. For theme 4 with lesson details it picks a drawable
 * resource by lesson span and colour index; otherwise it loads the given resource and tints it
 * through getThemeColor and getBgColors. Every caller of this singleton shares all of this state.
 */
package app.prefs

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.orhanobut.logger.Logger
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.ScheduleData
import com.solnevik.schedule.configs.ThemeModel
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Theme ids are kept as strings, and every lookup below converts them with toInt(), so the map
 * keys are the integers 0 to 6.
 */
object ThemeConfig {
    const val THEME_ID_0 = "0"
    const val THEME_ID_1 = "1"
    const val THEME_ID_2 = "2"
    const val THEME_ID_3 = "3"
    const val THEME_ID_4 = "4"
    const val THEME_ID_5 = "5"
    const val THEME_ID_6 = "6"

    /**
     * Seven icon resources in fixed order; getMudLevelIcons hands out this same list instance,
     * typed as read-only.
     */
    private val mudLevelIcons = listOf(
        R.drawable.icon_mud_first_time,
        R.drawable.icon_mud_second_time,
        R.drawable.icon_mud_third_time,
        R.drawable.icon_mud_fourth_time,
        R.drawable.icon_mud_five_time,
        R.drawable.icon_mud_six_time,
        R.drawable.icon_mud_seven_time
    )

    fun getMudLevelIcons():List<Int>{
        return mudLevelIcons
    }
    /**
     * Computed once, when the object is first touched, as 0.5dp converted to pixels through
     * App.get(), so the application instance must already exist at that point.
     */
    private val strokeWidth = AutoSizeUtils.dp2px(App.get(), .5f).toFloat()
    private val defaultTextColor = "#333333"

    /**
     * Maps a theme id to its palette of hex colour strings and is rebuilt by init(). Themes 2 and
     * 5 point at one shared list instance.
     */
    private val bgColors =
        hashMapOf<Int, List<String>>()  //设置背景颜色
    /**
     * Each palette list is filled by its own fill function. bgColorsTheme2 has no fill step and
     * stays empty.
     */
    private val bgColorsTheme0 = ArrayList<String>()
    private val bgColorsTheme1 = ArrayList<String>()
    private val bgColorsTheme2 = ArrayList<String>()
    private val bgColorsTheme3 = ArrayList<String>()
    private val bgColorsTheme4 = ArrayList<String>()
    private val bgColorsTheme6 = ArrayList<String>()
    /**
     * init() gives only themes 0 and 6 an entry, so getDefaultBgColor returns null for every other
     * id.
     */
    private val defaultBgColor = hashMapOf<Int, String>()//默认背景颜色

    /**
     * Only initThemeModels() fills this map, and getThemeModel falls back to key 1 when a key is
     * missing.
     */
    private val themeModelList= hashMapOf<Int, ThemeModel>()

    fun isDefaultTheme(themeId: Int) = themeId == 0

    fun isSummerTheme(themeId: Int) = THEME_ID_6.toInt() == themeId

    fun isNotTheme2(themeId: Int) = themeId != 2

    /**
     * Four lists that end up with 14 drawable ids each: eight drawables, then the first six again.
     * init() places them under keys 1 to 4 of lessonBgDrawablesByTheme.
     */
    private val mudLessonBgFirst = arrayListOf<Int>()
    private val mudLessonBgSecond = arrayListOf<Int>()
    private val mudLessonBgThird = arrayListOf<Int>()
    private val mudLessonBgFourth = arrayListOf<Int>()

    /**
     * 创建样式
     */
    fun createThemeDrawable(
        themeId: Int,
        bgResId: Int,
        colorId: Int,
        alpha: Int?,
        detailsData: ScheduleData.DetailsData? = null
    ): Drawable {
        // Only theme 4 with non-null detailsData takes the resource-picking path; theme 4 without
        // details falls through to the tinting branch. Here the bgResId parameter goes unused
        // because the local val below shadows it. If init() has not run, the clamps below still
        // end at cnt 1 and the !! lookup of key 1 throws NullPointerException.
        if (themeId == THEME_ID_4.toInt() && detailsData != null){
            // Inclusive span in class slots: startClassSort 3 and endClassSort 4 give 2, which
            // selects the key-2 list, mudLessonBgSecond.
            var cnt = detailsData.endClassSort - detailsData.startClassSort + 1
            // Keeps cnt within 1..size. With the four entries added by init(), a span of 5
            // becomes 4.
            if (cnt > lessonBgDrawablesByTheme.size){
                cnt = lessonBgDrawablesByTheme.size
            }
            // A reversed range, with end before start, gives zero or less and is raised to 1.
            if (cnt < 1){
                cnt = 1
            }
            var color = colorId
            // colorId is clamped into 0..lastIndex, which is 0..13 for the 14-entry lists. For
            // example, colorId 20 with cnt 2 picks index 13, icon_mud_six_color_second.
            if (color < 0){
                color = 0
            }
            if (color > lessonBgDrawablesByTheme[cnt]!!.lastIndex){
                color = lessonBgDrawablesByTheme[cnt]!!.lastIndex
            }
            val bgResId = lessonBgDrawablesByTheme[cnt]!![color]
            // mutate() gives this drawable its own state, so the alpha set next does not spread to
            // other drawables loaded from the same resource.
            val drawable = ContextCompat.getDrawable(App.get(), bgResId)!!.mutate()

            if (alpha != null) {
                // alpha is read on a 0..100 scale and truncated after scaling: 50 becomes 127 and
                // 100 becomes 255.
                drawable.alpha = (alpha * 2.55f).toInt()
            }
            return drawable
        }else{
            // mutate() is needed for the same reason as above, because setColor below changes this
            // drawable.
            val drawable = ContextCompat.getDrawable(App.get(), bgResId)!!.mutate()
            // Themes 2 and 5 return the resource untouched. Every other theme casts it to
            // GradientDrawable, so bgResId must resolve to a shape drawable or the cast throws
            // ClassCastException.
            if (themeId != THEME_ID_2.toInt() && themeId != THEME_ID_5.toInt()) {
                // Gives 0 for an empty palette, an unmapped theme or a bad colorId. Colour 0 is
                // fully transparent, so the alpha step is skipped and the fill becomes
                // transparent.
                val color = getThemeColor(themeId, colorId)

                (drawable as GradientDrawable).run {
                    var colorState = ColorStateList.valueOf(color)
                    if (alpha != null && Color.alpha(color) != 0) {
                        // Same 0..100 to 0..255 scaling as the theme 4 branch. Here it replaces
                        // the alpha of the parsed colour unless that colour is fully transparent.
                        colorState = colorState.withAlpha((alpha * 2.55f).toInt())
                    }
                    setColor(colorState)
                }
            }
            return drawable
        }
    }

    /**
     * 获取背景色
     * @param colorId
     */
    fun getThemeColor(themeId: Int, colorId: Int): Int {
        // The inner return leaves getThemeColor directly from inside the let block, so the elvis 0
        // is reached only when the theme has no palette at all.
        return getBgColors(themeId)?.let {
            return if (it.isEmpty()) {
                0
            } else {
                // An index outside the palette, meaning any colorId outside 0..13 for the filled
                // themes, throws here, is logged and yields 0. A string that Color.parseColor
                // rejects ends the same way.
                try {
                    Color.parseColor(it[colorId])   //背景色的十六进制都需要带# ; 如Color.parseColor("#024b3e")
                } catch (ex: Exception) {
                    Logger.e(ex, "")
                    0
                }
            }
        } ?: 0
    }

    /**
     * 获取背景色
     */
    fun getBgColors(themeId: Int): List<String>? {
        // Null for ids that init() never mapped: anything outside 0..6, or every id before init()
        // runs. Themes 2 and 5 get an empty list.
        return bgColors[themeId]
    }

    /**
     * 获取边框
     */
    fun getStrokeWidth() = strokeWidth

    /**
     * 默认文字颜色
     */
    fun getDefaultTextColor() = defaultTextColor

    /**
     * 获取主题model
     */
    fun getThemeModel(themeId: Int): ThemeModel {
        // A missing key makes !! throw, and the catch turns that into the theme 1 model. The
        // fallback also uses !!, outside the try, so before initThemeModels() runs the call still
        // throws.
        return try {
            themeModelList[themeId]!!
        } catch (e: Exception){
            themeModelList[1]!!
        }
    }

    /**
     * 默认颜色
     */
    fun getDefaultBgColor(themeId: Int) = defaultBgColor[themeId]

    /**
     *  是否有选择背景色
     */
    fun hasBgColors(themeId: Int): Boolean {
        // True only for a mapped, non-empty palette, which after init() means themes 0, 1, 3, 4
        // and 6.
        return getBgColors(themeId)?.let {
            it.isNotEmpty()
        } ?: false
    }

    /**
     * Must run before any palette or lesson-drawable lookup. bgColors and defaultBgColor are
     * cleared and rebuilt, and the four mud lists are cleared by their own fill functions.
     * lessonBgDrawablesByTheme is never cleared; its four keys are simply overwritten.
     */
    fun init(){
        fillBgColorsTheme0()
        fillBgColorsTheme1()
        fillBgColorsTheme3()
        fillBgColorsTheme4()
        fillBgColorsTheme6()
        fillMudLessonBgFirst()
        fillMudLessonBgSecond()
        fillMudLessonBgThird()
        fillMudLessonBgFourth()

        bgColors.clear()
        bgColors[THEME_ID_0.toInt()] = bgColorsTheme0
        bgColors[THEME_ID_1.toInt()] = bgColorsTheme1
        bgColors[THEME_ID_2.toInt()] = bgColorsTheme2
        bgColors[THEME_ID_3.toInt()] = bgColorsTheme3
        bgColors[THEME_ID_4.toInt()] = bgColorsTheme4
        // Theme 5 reuses theme 2's list, so neither theme has a palette to choose from.
        bgColors[THEME_ID_5.toInt()] = bgColorsTheme2
        bgColors[THEME_ID_6.toInt()] = bgColorsTheme6

        defaultBgColor.clear()
        defaultBgColor[THEME_ID_0.toInt()] = "#EAEFF3"
        defaultBgColor[THEME_ID_6.toInt()] = "#33333333"

        // createThemeDrawable reads these keys as span counts, not theme ids. A one-slot lesson
        // uses mudLessonBgFirst, and a lesson of four or more slots uses mudLessonBgFourth.
        lessonBgDrawablesByTheme[THEME_ID_1.toInt()] = mudLessonBgFirst
        lessonBgDrawablesByTheme[THEME_ID_2.toInt()] = mudLessonBgSecond
        lessonBgDrawablesByTheme[THEME_ID_3.toInt()] = mudLessonBgThird
        lessonBgDrawablesByTheme[THEME_ID_4.toInt()] = mudLessonBgFourth
    }

    /**
     * Fills all seven ids, 0 to 6, with a ThemeModel of resource ids and parsed colours. It does
     * not depend on init(), but it must run before getThemeModel.
     */
    fun initThemeModels(){
        themeModelList[THEME_ID_0.toInt()] = ThemeModel(
            topBg = R.drawable.ic_theme0_top_bg,
            switchBtn = R.drawable.icon_switch_schedule,
            stickerBtn = R.drawable.ic_theme0_sticker_btn,
            settingBtn = R.drawable.ic_theme0_setting_btn,
            addLessonBtn = R.drawable.ic_theme0_add_lesson_btn,
            weekBottom = R.drawable.ic_theme0_week_bottom,
            todayColor = Color.parseColor("#32323E"),
            weekArrow = R.drawable.ic_theme0_week_arrow,
            weekBgRes = R.drawable.ic_theme0_week_bg,
            weekTextColor = Color.parseColor("#32323E"),

            weekDateDiff = Color.WHITE,
            dateTextColor = Color.parseColor("#ACB7DC"),
            weekdayTextColor = Color.WHITE,
            weekDayOfWeek = R.drawable.ic_theme0_day_of_week,
            lessonTimeBg = R.drawable.sp_theme0_lesson_time_bg,
            lessonTimeTextColor = Color.parseColor("#32323E"),
            lessonTimeTimeColor = Color.parseColor("#69839D"),
            lessonWeekViewBg = R.drawable.ic_theme0_lesson_week_view_bg,
            lessonBg = R.drawable.sp_theme1_lesson_bg,
            lessonBottomTextColor = Color.BLACK,
            bottomAdd = R.drawable.sp_theme1_add_lesson,
        )
        // Theme 6 is listed before theme 1; the order of these assignments has no effect because
        // entries are always read by key.
        themeModelList[THEME_ID_6.toInt()] = ThemeModel(
            topBg = R.drawable.ic_summer_top_bg,
            switchBtn = R.drawable.icon_summer_switch_schedule,
            stickerBtn = R.drawable.ic_summer_sticker_btn,
            settingBtn = R.drawable.ic_summer_setting_btn,
            addLessonBtn = R.drawable.ic_summer_add_lesson_btn,
            weekBottom = R.drawable.shape_98cc77,
            todayColor = Color.parseColor("#000000"),
            weekArrow = R.drawable.ic_theme2_week_arrow,
            weekBgRes = R.drawable.ic_summer_week_bg,
            weekTextColor = Color.WHITE,

            weekDateDiff = Color.BLACK,
            dateTextColor = Color.WHITE,
            weekdayTextColor = Color.BLACK,
            weekDayOfWeek = R.drawable.ic_summer_day_of_week,
            lessonTimeBg = R.drawable.sp_summer_lesson_time_bg,
            lessonTimeTextColor = Color.parseColor("#32323E"),
            lessonTimeTimeColor = Color.parseColor("#69839D"),
            lessonWeekViewBg = R.drawable.ic_summer_lesson_week_view_bg,
            lessonBg = R.drawable.none,
            lessonBottomTextColor = Color.BLACK,
            bottomAdd = R.drawable.sp_theme1_add_lesson,
        )
        // Theme 1 is also the model that getThemeModel returns for unknown ids, so this entry is
        // needed for that fallback to work.
        themeModelList[THEME_ID_1.toInt()] = ThemeModel(
            topBg = R.drawable.ic_theme1_top_bg,
            switchBtn = R.drawable.ic_theme1_qr_btn,
            stickerBtn = R.drawable.ic_theme1_sticker_btn,
            settingBtn = R.drawable.ic_theme1_setting_btn,
            addLessonBtn = R.drawable.ic_theme1_add_lesson_btn,
            weekBottom = R.drawable.ic_theme1_week_bottom,
            todayColor = Color.parseColor("#32323E"),
            weekArrow = R.drawable.ic_theme1_week_arrow,
            weekBgRes = R.drawable.ic_theme1_week_bg,
            weekTextColor = Color.parseColor("#FFFFFF"),

            weekDateDiff = Color.parseColor("#935D1D"),
            dateTextColor = Color.parseColor("#FFE3B8"),
            weekdayTextColor = Color.parseColor("#C2B29F"),
            weekDayOfWeek = R.drawable.ic_theme1_day_of_week,
            lessonTimeBg = R.drawable.sp_theme1_lesson_time_bg,
            lessonTimeTextColor = Color.parseColor("#32323E"),
            lessonTimeTimeColor = Color.parseColor("#C4B283"),
            lessonWeekViewBg = R.drawable.ic_theme1_lesson_week_view_bg,
            lessonBg = R.drawable.sp_theme1_lesson_bg,
            lessonBottomTextColor = Color.BLACK,
            bottomAdd = R.drawable.sp_theme1_add_lesson,
        )

        // Themes 2 and 5 both use the sp_theme2 lessonBg and bottomAdd resources, and
        // createThemeDrawable never tints drawables for either theme.
        themeModelList[THEME_ID_2.toInt()] = ThemeModel(
            topBg = R.drawable.ic_theme2_top_bg,
            switchBtn = R.drawable.icon_switch_schedule,
            stickerBtn = R.drawable.ic_theme2_sticker_btn,
            settingBtn = R.drawable.ic_theme2_setting_btn,
            addLessonBtn = R.drawable.ic_theme2_add_lesson_btn,
            weekBottom = R.drawable.ic_theme2_week_bottom,
            todayColor = Color.WHITE,
            weekArrow = R.drawable.ic_theme2_week_arrow,
            weekBgRes = R.drawable.ic_theme2_week_bg,
            weekTextColor = Color.parseColor("#F6F8FF"),

            weekDateDiff = Color.WHITE,
            dateTextColor = Color.parseColor("#F6F8FF"),
            weekdayTextColor = Color.WHITE,
            weekDayOfWeek = R.drawable.sp_theme2_day_of_week,
            lessonTimeBg = R.drawable.sp_theme2_lesson_time_bg,
            lessonTimeTextColor = Color.parseColor("#E5E5FF"),
            lessonTimeTimeColor = Color.parseColor("#A6B1CA"),
            lessonWeekViewBg = R.drawable.ic_theme2_lesson_week_view_bg,
            lessonBg = R.drawable.sp_theme2_lesson_bg,
            lessonBottomTextColor = Color.WHITE,
            bottomAdd = R.drawable.sp_theme2_add_lesson,
        )

        // Theme 3 borrows theme 2's week arrow and theme 1's lessonBg and bottomAdd resources.
        themeModelList[THEME_ID_3.toInt()] = ThemeModel(
            topBg = R.drawable.ic_theme3_top_bg,
            switchBtn = R.drawable.ic_theme3_qr_btn,
            stickerBtn = R.drawable.ic_theme3_sticker_btn,
            settingBtn = R.drawable.ic_theme3_setting_btn,
            addLessonBtn = R.drawable.ic_theme3_add_lesson_btn,
            weekBottom = R.drawable.ic_theme3_week_bottom,
            todayColor = Color.WHITE,
            weekArrow = R.drawable.ic_theme2_week_arrow,
            weekBgRes = R.drawable.ic_theme3_week_bg,
            weekTextColor = Color.parseColor("#B4CCBA"),

            weekDateDiff = Color.WHITE,
            dateTextColor = Color.parseColor("#B4CCBA"),
            weekdayTextColor = Color.WHITE,
            weekDayOfWeek = R.drawable.sp_theme3_day_of_week,
            lessonTimeBg = R.drawable.sp_theme3_lesson_time_bg,
            lessonTimeTextColor = Color.parseColor("#32323E"),
            lessonTimeTimeColor = Color.parseColor("#B6A17D"),
            lessonWeekViewBg = R.drawable.ic_theme3_lesson_week_view_bg,
            lessonBg = R.drawable.sp_theme1_lesson_bg,
            lessonBottomTextColor = Color.BLACK,
            bottomAdd = R.drawable.sp_theme1_add_lesson,
        )

        // lessonTimeTimeColor is an eight-digit value, which Color.parseColor reads as alpha
        // followed by RGB; the six-digit colours come out opaque.
        themeModelList[THEME_ID_4.toInt()] = ThemeModel(
            topBg = R.drawable.ic_theme4_top_bg,
            switchBtn = R.drawable.ic_theme4_qr_btn,
            stickerBtn = R.drawable.ic_theme4_sticker_btn,
            settingBtn = R.drawable.ic_theme4_setting_btn,
            addLessonBtn = R.drawable.ic_theme4_add_lesson_btn,
            weekBottom = R.drawable.ic_theme4_week_bottom,
            todayColor = Color.parseColor("#32323E"),
            weekArrow = R.drawable.ic_theme4_week_arrow,
            weekBgRes = R.drawable.ic_theme4_week_bg,
            weekTextColor = Color.WHITE,

            weekDateDiff = Color.parseColor("#6C35E8"),
            dateTextColor = Color.WHITE,
            weekdayTextColor = Color.parseColor("#6C35E8"),
            weekDayOfWeek = R.drawable.sp_theme4_day_of_week,
            lessonTimeBg = R.drawable.sp_theme4_lesson_time_bg,
            lessonTimeTextColor = Color.parseColor("#32323E"),
            lessonTimeTimeColor = Color.parseColor("#B332323E"),
            lessonWeekViewBg = R.drawable.ic_theme3_lesson_week_view_bg,
            lessonBg = R.drawable.sp_theme1_lesson_bg,
            lessonBottomTextColor = Color.BLACK,
            bottomAdd = R.drawable.sp_theme1_add_lesson,
        )

        // Theme 5 repeats theme 2's text colours and shares its sp_theme2 lesson and add
        // resources.
        themeModelList[THEME_ID_5.toInt()] = ThemeModel(
            topBg = R.drawable.ic_theme5_top_bg,
            switchBtn = R.drawable.icon_switch_schedule,
            stickerBtn = R.drawable.ic_theme5_sticker_btn,
            settingBtn = R.drawable.ic_theme5_setting_btn,
            addLessonBtn = R.drawable.ic_theme5_add_lesson_btn,
            weekBottom = R.drawable.ic_theme5_week_bottom,
            todayColor = Color.WHITE,
            weekArrow = R.drawable.ic_theme2_week_arrow,
            weekBgRes = R.drawable.ic_theme5_week_bg,
            weekTextColor = Color.parseColor("#F6F8FF"),

            weekDateDiff = Color.WHITE,
            dateTextColor = Color.parseColor("#F6F8FF"),
            weekdayTextColor = Color.WHITE,
            weekDayOfWeek = R.drawable.sp_theme5_day_of_week,
            lessonTimeBg = R.drawable.sp_theme5_lesson_time_bg,
            lessonTimeTextColor = Color.parseColor("#E5E5FF"),
            lessonTimeTimeColor = Color.parseColor("#A6B1CA"),
            lessonWeekViewBg = R.drawable.ic_theme5_lesson_week_view_bg,
            lessonBg = R.drawable.sp_theme2_lesson_bg,
            lessonBottomTextColor = Color.WHITE,
            bottomAdd = R.drawable.sp_theme2_add_lesson,
        )
    }

    /**
     * Fourteen colours, which getThemeColor indexes with colorId 0..13.
     */
    private fun fillBgColorsTheme0() {
        bgColorsTheme0.add("#B7CAFF")
        bgColorsTheme0.add("#D6E8FF")
        bgColorsTheme0.add("#D6E2FF")
        bgColorsTheme0.add("#DAD6FF")
        bgColorsTheme0.add("#FFE77B")
        bgColorsTheme0.add("#FFEBD9")
        bgColorsTheme0.add("#E4C9FF")
        bgColorsTheme0.add("#F1D3FF")
        bgColorsTheme0.add("#C2E1FF")
        bgColorsTheme0.add("#FFF0B6")
        bgColorsTheme0.add("#FFF5CA")
        bgColorsTheme0.add("#FFD87D")
        bgColorsTheme0.add("#FFCB8D")
        bgColorsTheme0.add("#E1EEFF")
    }
    /**
     * Fourteen entries; #FFD87D sits at both index 5 and index 10, so those two colorId values
     * give the same colour.
     */
    private fun fillBgColorsTheme1() {
        bgColorsTheme1.add("#FFC076")
        bgColorsTheme1.add("#FFF8B9")
        bgColorsTheme1.add("#AED97A")
        bgColorsTheme1.add("#FFEAD6")
        bgColorsTheme1.add("#FFE77B")
        bgColorsTheme1.add("#FFD87D")
        bgColorsTheme1.add("#FFF5CA")
        bgColorsTheme1.add("#B9FFE9")
        bgColorsTheme1.add("#ABE59D")
        bgColorsTheme1.add("#FFD6D6")
        bgColorsTheme1.add("#FFD87D")
        bgColorsTheme1.add("#D0E375")
        bgColorsTheme1.add("#FFCE95")
        bgColorsTheme1.add("#E3FF90")
    }
    /**
     * Fourteen entries for theme 3, reached through colorId 0..13.
     */
    private fun fillBgColorsTheme3() {
        bgColorsTheme3.add("#F7F2BF")
        bgColorsTheme3.add("#FFFAC6")
        bgColorsTheme3.add("#F9FFC3")
        bgColorsTheme3.add("#DFE7E8")
        bgColorsTheme3.add("#FFE5E5")
        bgColorsTheme3.add("#FFEBC4")
        bgColorsTheme3.add("#FFF4D4")
        bgColorsTheme3.add("#DAF4CE")
        bgColorsTheme3.add("#DDF6E8")
        bgColorsTheme3.add("#CFFDE3")
        bgColorsTheme3.add("#DDFEEC")
        bgColorsTheme3.add("#E1F0BC")
        bgColorsTheme3.add("#EBFAC8")
        bgColorsTheme3.add("#E4FED9")
    }
    /**
     * Entries 8 to 13 repeat entries 0 to 5, so colorId 8 gives the same colour as colorId 0.
     */
    private fun fillBgColorsTheme4() {
        bgColorsTheme4.add("#CEE6FF")
        bgColorsTheme4.add("#C7B1FA")
        bgColorsTheme4.add("#E3D9FF")
        bgColorsTheme4.add("#FFCDC5")
        bgColorsTheme4.add("#FADDB8")
        bgColorsTheme4.add("#F9F9CD")
        bgColorsTheme4.add("#DEF7C6")
        bgColorsTheme4.add("#C9FFEE")
        bgColorsTheme4.add("#CEE6FF")
        bgColorsTheme4.add("#C7B1FA")
        bgColorsTheme4.add("#E3D9FF")
        bgColorsTheme4.add("#FFCDC5")
        bgColorsTheme4.add("#FADDB8")
        bgColorsTheme4.add("#F9F9CD")
    }
    /**
     * Index 0 parses to a colour with alpha 0, so createThemeDrawable skips the alpha override for
     * it. Indexes 7 and 8 hold the same value.
     */
    private fun fillBgColorsTheme6() {
        bgColorsTheme6.add("#00000000")
        bgColorsTheme6.add("#FCFCC2")
        bgColorsTheme6.add("#FFF7AA")
        bgColorsTheme6.add("#F3E7A2")
        bgColorsTheme6.add("#FFEBBE")
        bgColorsTheme6.add("#F6DB9E")
        bgColorsTheme6.add("#D3D4C0")
        bgColorsTheme6.add("#E5F2BA")
        bgColorsTheme6.add("#E5F2BA")
        bgColorsTheme6.add("#DDEFA2")
        bgColorsTheme6.add("#D9E8B6")
        bgColorsTheme6.add("#B3D68E")
        bgColorsTheme6.add("#CAEAEF")
        bgColorsTheme6.add("#D1E4FA")
    }

    /**
     * init() fills this map under keys 1 to 4. createThemeDrawable indexes it by lesson span and
     * uses its size as the upper limit for that span.
     */
    private val lessonBgDrawablesByTheme = hashMapOf<Int, List<Int>>()
    /**
     * Clears the list first, so each init() call rebuilds it at 14 entries: eight drawables
     * followed by the first six again, giving lastIndex 13.
     */
    private fun fillMudLessonBgFirst() {
        mudLessonBgFirst.clear()
        mudLessonBgFirst.add(R.drawable.icon_mud_first_color_first)
        mudLessonBgFirst.add(R.drawable.icon_mud_second_color_first)
        mudLessonBgFirst.add(R.drawable.icon_mud_third_color_first)
        mudLessonBgFirst.add(R.drawable.icon_mud_four_color_first)
        mudLessonBgFirst.add(R.drawable.icon_mud_five_color_first)
        mudLessonBgFirst.add(R.drawable.icon_mud_six_color_first)
        mudLessonBgFirst.add(R.drawable.icon_mud_seven_color_first)
        mudLessonBgFirst.add(R.drawable.icon_mud_eight_color_first)

        mudLessonBgFirst.add(R.drawable.icon_mud_first_color_first)
        mudLessonBgFirst.add(R.drawable.icon_mud_second_color_first)
        mudLessonBgFirst.add(R.drawable.icon_mud_third_color_first)
        mudLessonBgFirst.add(R.drawable.icon_mud_four_color_first)
        mudLessonBgFirst.add(R.drawable.icon_mud_five_color_first)
        mudLessonBgFirst.add(R.drawable.icon_mud_six_color_first)
    }
    /**
     * Same 14-entry layout, picked for two-slot lessons; colorId 8 and colorId 0 give the same
     * drawable.
     */
    private fun fillMudLessonBgSecond() {
        mudLessonBgSecond.clear()
        mudLessonBgSecond.add(R.drawable.icon_mud_first_color_two)
        mudLessonBgSecond.add(R.drawable.icon_mud_second_color_second)
        mudLessonBgSecond.add(R.drawable.icon_mud_third_color_second)
        mudLessonBgSecond.add(R.drawable.icon_mud_four_color_second)
        mudLessonBgSecond.add(R.drawable.icon_mud_five_color_second)
        mudLessonBgSecond.add(R.drawable.icon_mud_six_color_second)
        mudLessonBgSecond.add(R.drawable.icon_mud_seven_color_second)
        mudLessonBgSecond.add(R.drawable.icon_mud_eight_color_second)

        mudLessonBgSecond.add(R.drawable.icon_mud_first_color_two)
        mudLessonBgSecond.add(R.drawable.icon_mud_second_color_second)
        mudLessonBgSecond.add(R.drawable.icon_mud_third_color_second)
        mudLessonBgSecond.add(R.drawable.icon_mud_four_color_second)
        mudLessonBgSecond.add(R.drawable.icon_mud_five_color_second)
        mudLessonBgSecond.add(R.drawable.icon_mud_six_color_second)
    }
    /**
     * Same 14-entry layout, picked for three-slot lessons.
     */
    private fun fillMudLessonBgThird() {
        mudLessonBgThird.clear()
        mudLessonBgThird.add(R.drawable.icon_mud_first_color_three)
        mudLessonBgThird.add(R.drawable.icon_mud_second_color_three)
        mudLessonBgThird.add(R.drawable.icon_mud_third_color_third)
        mudLessonBgThird.add(R.drawable.icon_mud_four_color_third)
        mudLessonBgThird.add(R.drawable.icon_mud_five_color_third)
        mudLessonBgThird.add(R.drawable.icon_mud_six_color_third)
        mudLessonBgThird.add(R.drawable.icon_mud_seven_color_third)
        mudLessonBgThird.add(R.drawable.icon_mud_eight_color_third)

        mudLessonBgThird.add(R.drawable.icon_mud_first_color_three)
        mudLessonBgThird.add(R.drawable.icon_mud_second_color_three)
        mudLessonBgThird.add(R.drawable.icon_mud_third_color_third)
        mudLessonBgThird.add(R.drawable.icon_mud_four_color_third)
        mudLessonBgThird.add(R.drawable.icon_mud_five_color_third)
        mudLessonBgThird.add(R.drawable.icon_mud_six_color_third)
    }
    /**
     * Same 14-entry layout, picked for spans of four or more once the span has been clamped.
     */
    private fun fillMudLessonBgFourth() {
        mudLessonBgFourth.clear()
        mudLessonBgFourth.add(R.drawable.icon_mud_first_color_four)
        mudLessonBgFourth.add(R.drawable.icon_mud_second_color_four)
        mudLessonBgFourth.add(R.drawable.icon_mud_third_color_four)
        mudLessonBgFourth.add(R.drawable.icon_mud_four_color_four)
        mudLessonBgFourth.add(R.drawable.icon_mud_five_color_four)
        mudLessonBgFourth.add(R.drawable.icon_mud_six_color_four)
        mudLessonBgFourth.add(R.drawable.icon_mud_seven_color_four)
        mudLessonBgFourth.add(R.drawable.icon_mud_eight_color_four)

        mudLessonBgFourth.add(R.drawable.icon_mud_first_color_four)
        mudLessonBgFourth.add(R.drawable.icon_mud_second_color_four)
        mudLessonBgFourth.add(R.drawable.icon_mud_third_color_four)
        mudLessonBgFourth.add(R.drawable.icon_mud_four_color_four)
        mudLessonBgFourth.add(R.drawable.icon_mud_five_color_four)
        mudLessonBgFourth.add(R.drawable.icon_mud_six_color_four)
    }
}
