package app.push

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
import app.prefs.WidgetThemeRegistry
import com.solnevik.schedule.R
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Builds preview views for the small and medium widgets from fixed sample times and subjects,
 * styled by a theme looked up by id. Each method inflates a root layout. For each sample row it
 * then inflates an item, colours the item's background, texts and four circles from the theme,
 * restyles the shared header views, and appends the item to the root LinearLayout. The returned
 * views are inflated without a parent.
 */
object WidgetViewFactory {
  /**
   * 创建小尺寸小部件View
   */
  fun createLittleWidget(
    ctx: Context,
    layoutInflater: LayoutInflater,
    themeId: String
  ): View {
    // There are three sample rows, and the loop index reads these lists and the theme's itemColor
    // and itemDrawable, so each needs at least three entries.
    val times = listOf(
        "10:30",
        "12:30",
        "13:30"
    )

    val subjects = listOf(
        "数学",
        "语文",
        "英语"
    )
    //加载根布局
    val rootView =
      layoutInflater.inflate(R.layout.layout_little_widget_sample, null, false)
    val rootLayout =
      rootView.findViewById<LinearLayout>(com.umeng.R.id.root)
    val dateTv = rootView.findViewById<TextView>(R.id.date_tv)
    val weeksTv = rootView.findViewById<TextView>(R.id.weeks_tv)
    (0..2).forEach {
      val itemView = layoutInflater.inflate(
          R.layout.item_little_widget_simple,
          null,
          false
      )
      val itemRootLayout =
        itemView.findViewById<RelativeLayout>(R.id.item_root)
      val timeTv = itemView.findViewById<TextView>(R.id.time_tv)
      val classNameTv =
        itemView.findViewById<TextView>(R.id.class_name_tv)
      val circles = listOf(
          itemView.findViewById<TextView>(R.id.circle1),
          itemView.findViewById<TextView>(R.id.circle2),
          itemView.findViewById<TextView>(R.id.circle3),
          itemView.findViewById<TextView>(R.id.circle4)
      )

      // themeId never changes inside the loop, so every row gets the same theme; only the per-row
      // arrays differ by index.
      val theme = WidgetThemeRegistry.instance.getSimpleTheme(themeId)
      // themeType picks the row background: 0 tints the item's existing GradientDrawable with
      // itemColor[it], 1 uses a fixed rounded outline drawable, and any other value takes
      // itemDrawable[it]. For example, with type 0 the second row (it = 1) gets itemColor[1].
      when (theme.themeType) {
        0 -> {
          (itemRootLayout.background.mutate() as GradientDrawable).setColor(
              Color.parseColor(theme.itemColor[it])
          )
        }
        1 -> {
          itemRootLayout.setBackgroundResource(R.drawable.bg_line_round_corners)
        }
        else -> {
          itemRootLayout.setBackgroundResource(
              theme.itemDrawable[it]
          )
        }
      }
      // Color.parseColor throws IllegalArgumentException on a malformed string, so every theme
      // colour field used here must be a valid colour string.
      timeTv.text = times[it]
      timeTv.setTextColor(Color.parseColor(theme.itemTextColor))
      classNameTv.setTextColor(Color.parseColor(theme.itemTextColor))
      classNameTv.text = subjects[it]

      // An empty circleColor switches all four circles from tinting their GradientDrawable to
      // using circleDrawable instead.
      circles.forEach { ct ->
        if (theme.circleColor.isNotEmpty()) {
          (ct.background as GradientDrawable).setColor(
              Color.parseColor(theme.circleColor)
          )
        } else {
          ct.setBackgroundResource(
              theme.circleDrawable
          )
        }
      }
      // These header settings do not depend on the row index, so repeating them on every pass
      // gives the same result as setting them once.
      rootLayout.setBackgroundResource(
          theme.bgDrawable
      )
      (weeksTv.background as GradientDrawable).setColor(
          Color.parseColor(theme.weekBgColor)
      )
      weeksTv.setTextColor(Color.parseColor(theme.weekTextColor))
      dateTv.setTextColor(Color.parseColor(theme.timeTextColor))

      // Theme "6" stacks items with no top gap, and every other theme gets
      // 7dp.
      val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      params.topMargin = if ("6" == themeId)
        // dp2px scales by the screen density, so 7dp becomes about 14px at a density of 2.
        AutoSizeUtils.dp2px(ctx, 0f) else AutoSizeUtils.dp2px(ctx, 7f)
      itemView.layoutParams = params
      // Rows are appended in index order, so the 10:30 row is the first child.
      rootLayout.addView(itemView)
    }
    return rootView
  }

  /**
   * 创建中等
   */
  fun createMiddleWidget(
    ctx: Context,
    layoutInflater: LayoutInflater,
    themeId: String
  ): View {
    // The medium preview has only two rows, so its lists and the theme's itemColor and
    // middleItemDrawable are read at indices 0 and 1.
    val times = listOf(
        "10:30",
        "12:30"
    )

    val subjects = listOf(
        "数学",
        "语文"
    )
    //加载根布局
    val rootView = layoutInflater.inflate(R.layout.layout_middle_widget_sample, null, false)
    val rootLayout =
      rootView.findViewById<LinearLayout>(com.umeng.R.id.root)
    val dateTv = rootView.findViewById<TextView>(R.id.date_tv)
    val weeksTv = rootView.findViewById<TextView>(R.id.weeks_tv)
    // Unlike the small layout, the week background here is an ImageView tinted through a colour
    // filter, and an arrow image is tinted the same way.
    val weekBg = rootView.findViewById<ImageView>(R.id.week_bg)
    val arrow = rootView.findViewById<ImageView>(R.id.arrow)
    (0..1).forEach {
      val itemView = layoutInflater.inflate(
          R.layout.item_middle_widget_simple,
          null,
          false
      )
      val itemRootLayout =
        itemView.findViewById<RelativeLayout>(R.id.item_root)
      val timeTv = itemView.findViewById<TextView>(R.id.time_tv)
      val roomTv = itemView.findViewById<TextView>(R.id.room_tv)
      val classNameTv =
        itemView.findViewById<TextView>(R.id.class_name_tv)
      val circles = listOf(
          itemView.findViewById<TextView>(R.id.circle1),
          itemView.findViewById<TextView>(R.id.circle2),
          itemView.findViewById<TextView>(R.id.circle3),
          itemView.findViewById<TextView>(R.id.circle4)
      )

      val theme = WidgetThemeRegistry.instance.getSimpleTheme(themeId)
      // This is the same three-way background choice as the small widget, except that the fallback
      // reads middleItemDrawable.
      when (theme.themeType) {
        0 -> {
          (itemRootLayout.background.mutate() as GradientDrawable).setColor(
              Color.parseColor(theme.itemColor[it])
          )
        }
        1 -> {
          itemRootLayout.setBackgroundResource(
              R.drawable.bg_line_round_corners
          )
        }
        else -> {
          itemRootLayout.setBackgroundResource(
              theme.middleItemDrawable[it]
          )
        }
      }

      timeTv.text = times[it]
      classNameTv.text = subjects[it]
      timeTv.setTextColor(Color.parseColor(theme.itemTextColor))
      classNameTv.setTextColor(Color.parseColor(theme.itemTextColor))
      // roomTv only gets a colour; its text stays whatever the item layout defines.
      roomTv.setTextColor(Color.parseColor(theme.itemTextColor))

      circles.forEach { ct ->
        if (theme.circleColor.isNotEmpty()) {
          (ct.background as GradientDrawable).setColor(
              Color.parseColor(theme.circleColor)
          )
        } else {
          ct.setBackgroundResource(theme.circleDrawable)
        }
      }

      // The medium preview reads middleBgDrawable and weeksTextColor, not the small widget's
      // bgDrawable and weekTextColor.
      rootLayout.setBackgroundResource(
          theme.middleBgDrawable
      )

      weeksTv.setTextColor(Color.parseColor(theme.weeksTextColor))
      weekBg.setColorFilter(Color.parseColor(theme.weekBgColor))
      arrow.setColorFilter(Color.parseColor(theme.arrowsColor))
      dateTv.setTextColor(Color.parseColor(theme.timeTextColor))

      val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      // Theme "6" again gets no top margin and every other theme gets 7dp, matching the small
      // widget.
      params.topMargin = if ("6" == themeId) AutoSizeUtils.dp2px(ctx, 0f)
      else AutoSizeUtils.dp2px(ctx, 7f)
      itemView.layoutParams = params
      rootLayout.addView(itemView)
    }
    return rootView
  }
}
