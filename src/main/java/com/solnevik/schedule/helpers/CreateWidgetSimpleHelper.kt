/*
 * Builds preview views of the small and middle widget layouts, filled with fixed sample times and
 * course names and styled from the simple theme looked up by themeId. Each method inflates a root
 * layout, then inflates one item row per sample entry. Each row is colored according to the
 * theme's themeType and appended to the root LinearLayout with a 7dp top margin. Root-level
 * styling, such as the background and week label colors, is set from the same theme inside the
 * loop, so repeating it for each row gives the same result. Color strings go through
 * Color.parseColor, which throws IllegalArgumentException for text it cannot parse.
 */
package com.solnevik.schedule.helpers

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.solnevik.schedule.R
import com.solnevik.schedule.configs.WidgetThemeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

object CreateWidgetSimpleHelper {
    /**
     * Returns a detached view with three sample rows. For the matching themeType, the theme's
     * itemColor or itemDrawable list needs at least three entries, or get(i) throws
     * IndexOutOfBoundsException.
     */
    fun createLittle(ctx: Context, layoutInflater: LayoutInflater, themeId: String): View {
        val time_list = mutableListOf("10:30", "12:30", "13:30")
        val className_list = mutableListOf("数学", "语文", "英语")
        //小号
        val little_root: View =
            layoutInflater.inflate(R.layout.layout_little_widget_sample, null, false)
        val root = little_root.findViewById<LinearLayout>(R.id.root)
        val date_tv = little_root.findViewById<TextView>(R.id.date_tv)
        val weeks_tv = little_root.findViewById<TextView>(R.id.weeks_tv)

        // Index i selects the sample time, the course name and the per-row theme color or
        // drawable, so the range must not exceed the sizes of time_list and className_list.
        for (i in 0..2) {
            val item =
                layoutInflater.inflate(R.layout.item_little_widget_simple, null, false)
            val item_root = item.findViewById<RelativeLayout>(R.id.item_root)
            val time_tv = item.findViewById<TextView>(R.id.time_tv)
            val className_tv = item.findViewById<TextView>(R.id.class_name_tv)
            val circle_list: MutableList<TextView>

            circle_list = mutableListOf(
                item.findViewById(R.id.circle1),
                item.findViewById(R.id.circle2),
                item.findViewById(R.id.circle3),
                item.findViewById(R.id.circle4)
            )

            // Looked up again on each pass with the same themeId.
            val widgetModel = WidgetThemeConfig.getWidgetThemeSimple(themeId)
            // themeType 0 tints the row's existing background, which must be a GradientDrawable or
            // the cast throws ClassCastException. 1 uses the outlined rounded background, and any
            // other value takes a drawable resource for each row.
            when (widgetModel.themeType) {
                0 -> {
                    item_root.background.let {
                        (it as GradientDrawable).setColor(
                            Color.parseColor(widgetModel.itemColor.get(
                                i
                            ))
                        )
                    }
                }

                1 -> {
                    item_root.setBackgroundResource(R.drawable.bg_line_round_corners)
                }

                else -> {
                    item_root.setBackgroundResource(widgetModel.itemDrawable.get(i))
                }
            }
            time_tv.text = time_list[i]
            time_tv.setTextColor(Color.parseColor(widgetModel.itemTextColor))
            className_tv.setTextColor(Color.parseColor(widgetModel.itemTextColor))
            className_tv.text = className_list[i]

            // An empty circleColor means the theme supplies a drawable resource for the four dots
            // instead of a tint color.
            for (circle in circle_list) {
                if (widgetModel.circleColor.isNotEmpty()) {
                    circle.background.let {
                        (it as GradientDrawable).setColor(Color.parseColor(widgetModel.circleColor))
                    }
                } else {
                    circle.setBackgroundResource(widgetModel.circleDrawable)
                }
            }

            root.setBackgroundResource(widgetModel.bgDrawable)
            // weeks_tv's background must be a GradientDrawable for this tint.
            weeks_tv.background.let {
                (it as GradientDrawable).setColor(Color.parseColor(widgetModel.weekBgColor))
            }
            weeks_tv.setTextColor(Color.parseColor(widgetModel.weekTextColor))
            date_tv.setTextColor(Color.parseColor(widgetModel.timeTextColor))

            // Items are inflated with no parent, so their XML layout_ attributes are not applied.
            // These params give each row wrap-content size plus a top margin of 7dp, converted to
            // pixels by AutoSizeUtils.
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.topMargin = AutoSizeUtils.dp2px(ctx,7f)
            item.layoutParams=layoutParams
            root!!.addView(item)
        }

        return little_root
    }

    /**
     * Returns a detached view with two sample rows. themeType 0 reads itemColor and other types
     * except 1 read middleItemDrawable, and each list needs at least two entries.
     */
    fun createMiddle(ctx: Context, layoutInflater: LayoutInflater, themeId: String):View {
        val time_list = mutableListOf("10:30", "12:30")
        val className_list = mutableListOf("数学", "语文")
        //中号
        val medium_root: View =
            layoutInflater.inflate(R.layout.layout_middle_widget_sample, null, false)
        val root = medium_root.findViewById<LinearLayout>(R.id.root)
        val date_tv = medium_root.findViewById<TextView>(R.id.date_tv)
        val weeks_tv = medium_root.findViewById<TextView>(R.id.weeks_tv)
        val week_bg = medium_root.findViewById<ImageView>(R.id.week_bg)
        val arrow = medium_root.findViewById<ImageView>(R.id.arrow)

        for (i in 0..1) {
            val item = layoutInflater.inflate(
                R.layout.item_middle_widget_simple,
                null, false
            )
            val item_root = item.findViewById<RelativeLayout>(R.id.item_root)
            val time_tv = item.findViewById<TextView>(R.id.time_tv)
            // room_tv is colored below, but its text is left as inflated.
            val room_tv = item.findViewById<TextView>(R.id.room_tv)
            val className_tv = item.findViewById<TextView>(R.id.class_name_tv)
            val circle_list: MutableList<TextView>

            circle_list = mutableListOf(
                item.findViewById(R.id.circle1),
                item.findViewById(R.id.circle2),
                item.findViewById(R.id.circle3),
                item.findViewById(R.id.circle4)
            )

            val widgetModel = WidgetThemeConfig.getWidgetThemeSimple(themeId)
            when (widgetModel.themeType) {
                0 -> {
                    item_root.background.let {
                        (it as GradientDrawable).setColor(
                            Color.parseColor(widgetModel.itemColor.get(i))
                        )
                    }
                }

                1 -> {
                    item_root.setBackgroundResource(R.drawable.bg_line_round_corners)
                }

                else -> {
                    // The middle layout uses its own drawable list rather than itemDrawable.
                    item_root.setBackgroundResource(widgetModel.middleItemDrawable.get(i))
                }
            }

            time_tv.text = time_list[i]
            className_tv.text = className_list[i]
            time_tv.setTextColor(Color.parseColor(widgetModel.itemTextColor))
            className_tv.setTextColor(Color.parseColor(widgetModel.itemTextColor))
            room_tv.setTextColor(Color.parseColor(widgetModel.itemTextColor))

            for (circle in circle_list) {
                if (widgetModel.circleColor.isNotEmpty()) {
                    circle.background.let {
                        (it as GradientDrawable).setColor(Color.parseColor(widgetModel.circleColor))
                    }
                } else {
                    circle.setBackgroundResource(widgetModel.circleDrawable)
                }
            }

            // The middle variant uses middleBgDrawable and weeksTextColor for the week label. It
            // tints the week_bg and arrow image views through setColorFilter instead of recoloring
            // a drawable background.
            root.setBackgroundResource(widgetModel.middleBgDrawable)

            weeks_tv.setTextColor(Color.parseColor(widgetModel.weeksTextColor))
            week_bg.setColorFilter(Color.parseColor(widgetModel.weekBgColor))
            arrow.setColorFilter(Color.parseColor(widgetModel.arrowsColor))
            date_tv.setTextColor(Color.parseColor(widgetModel.timeTextColor))

            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.topMargin = AutoSizeUtils.dp2px(ctx,7f)
            item.layoutParams=layoutParams
            root!!.addView(item)
        }
        return medium_root
    }
}
