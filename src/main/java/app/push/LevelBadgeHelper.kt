/*
 * Builds the level badge and the type label for feed cards in a RecyclerView. Tables written only
 * in init map a feed's type to a view type and a level to a badge colour. getViewType reads the
 * type map, and isSupportedViewType checks view types against viewTypes. createLevelView reads the
 * colour table through getLevelColor.
 */
package app.push

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.feeds.BaseFeedsImpl
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 动态等级信息的处理类，负责构造等级Badge
 */
class LevelBadgeHelper {

    // 本类使用的view type
    private val viewTypes = arrayOf(12, 1)
    /**
     * Its values must match viewTypes, or isSupportedViewType will reject view types that
     * getViewType returns.
     */
    private val feedTypeToViewType = SparseIntArray()
    private val levelColors = SparseIntArray() // KEY 是等级，VALUE是获自定义布局的色值

    init {
        feedTypeToViewType.put(1, 12)
        feedTypeToViewType.put(0, 1)
        // badge的背景色
        levelColors.put(1, Color.parseColor("#6275CE"))
        levelColors.put(2, Color.parseColor("#8F79FA"))
        levelColors.put(3, Color.parseColor("#75D3CE"))
        levelColors.put(4, Color.parseColor("#E4965E"))
        levelColors.put(5, Color.parseColor("#ACA6D9"))
        levelColors.put(6, Color.parseColor("#FBCE57"))
    }

    /**
     * 根据等级获取badge的背景色
     * @param level 等级
     * @return 所取的自定义色值
     */
    private fun getLevelColor(level: Int): Int = try {
        // A level with no entry (any level above 6) takes the level 1 colour, since
        // SparseIntArray.get does not throw for a missing key.
        levelColors.get(level, levelColors.get(1))
    } catch (e: Exception) {
        levelColors.get(1)
    }

    /**
     * 判断该viewType是否为本类所使用
     */
    fun isSupportedViewType(feedsTypeInRecyclerView: Int): Boolean = viewTypes.contains(feedsTypeInRecyclerView)

    /**
     * A null type is read as 0, which gives view type 1, and type 1 gives 12. A type with no entry
     * makes SparseIntArray return 0, which isSupportedViewType rejects.
     */
    fun getViewType(baseFeeds: BaseFeedsImpl) = feedTypeToViewType[baseFeeds.type ?: 0]


    /**
     * 创建view和背景，需要动态适配背景色和文本色
     */
    fun createLevelView(
        context: Context,
        levelFromServer: Int?
    ): View {


        val v = TextView(context).apply {
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
        }
        // A null level shows as 1 and zero or negative levels are raised to 1, so the text and the
        // colour lookup never see a level below 1. For example, -3 is formatted as 1.
        val level = levelFromServer ?: 1
        val shownLevel = if (level < 1) 1 else level
        v.text = String.format(context.getString(R.string.lv), shownLevel)
        v.setPadding(
            AutoSizeUtils.dp2px(App.app, 7f), AutoSizeUtils.dp2px(App.app, 1f),
            AutoSizeUtils.dp2px(App.app, 7f), AutoSizeUtils.dp2px(App.app, 1f)
        )
        // mutate gives this badge its own drawable state, so changing the colour does not recolour
        // other views built from the same resource. A missing drawable, or one that is not a
        // GradientDrawable, leaves the badge with no background.
        ContextCompat.getDrawable(App.app, R.drawable.shape_rd4_solide_6275ce)?.mutate()?.let { d ->
            if (d is GradientDrawable) {
                val cs = ColorStateList.valueOf(getLevelColor(shownLevel))
                d.color = cs
                v.background = d

            }
        }
        return v
    }

    /**
     * 获取该动态卡的标签
     * @param data 动态数据
     * @return 快拍、快拍文、图、文、图文或空
     */
    fun getFeedLabel(data: BaseFeedsImpl) = when {
        // Type 1 labels depend only on content. Type 0 checks content first, so a card with
        // neither content nor medium gets 图. Other or null types give an empty string.
        data.type == 1 -> {
            val content = data.feedsData?.content
            when {
                content.isNullOrEmpty() -> {
                    "快拍"
                }

                else -> {
                    "快拍文"
                }
            }
        }
        data.type == 0 -> {
            when {
                data.feedsData?.content.isNullOrEmpty() -> {
                    "图"
                }

                data.feedsData?.medium.isNullOrEmpty() -> {
                    "文"
                }

                else -> {
                    "图文"
                }

            }
        }
        else -> ""
    }
}
