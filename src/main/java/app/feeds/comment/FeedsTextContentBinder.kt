/*
 * Builds the media grid of a feed detail item: after the base binder runs, it fills mediaContainer
 * with image views for each Medium of a FeedsDetailResp, or hides the container when there are
 * none. More than two media are laid out in rows of three equal cells 123dp tall, with blank views
 * padding the last row; one or two media share a single 185dp row of two cells. The first six
 * images get a reserved view id and a tag holding the media list, and their clicks come back
 * through onClick, which reads that tag and opens the preview at the image's index. Later images
 * open the preview from their own debounced listener.
 */
package app.feeds.comment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import t.ext.ViewUtils
import app.format.ImageLoader
import app.push.LogUtil
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.feeds.FeedsMediaPreviewActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.feeds.BaseFeedsImpl
import com.solnevik.schedule.beans.resp.feeds.FeedsDetailResp
import com.solnevik.schedule.beans.resp.feeds.Medium
import com.solnevik.schedule.databinding.ItemFeedContentBinding
import com.solnevik.schedule.widgets.FeedsMediaContainerLayout
import com.blankj.utilcode.util.ScreenUtils
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Open so that other binders can extend it; the text length limit goes unchanged to
 * BaseFeedsDetailItemBinder.
 */
open class FeedsTextContentBinder(textMaxNumber: Int) :
    BaseFeedsDetailItemBinder<BaseFeedsImpl, ItemFeedContentBinding>(textMaxNumber) {

    // 计算每个图片项的实际宽度，确保是整数
    private fun calculateItemWidth(childCount: Int): Int {
        // Integer division drops leftover pixels. For example, with ScreenUtils.getScreenWidth() at 1080, 40dp at 120
        // and a 9px gap: (1080 - 120 - 2*9) / 3 = 314.
        return (ScreenUtils.getScreenWidth() -
                AutoSizeUtils.dp2px(App.app, 40f) -
                (childCount - 1) * getSpacing()) / childCount
    }

    /**
     * Computed once per binder instance on first use; calculateItemWidth subtracts it once for
     * each gap between cells.
     */
    private val spacingLazy by lazy {
        AutoSizeUtils.dp2px(App.app, 3f)
    }


    private fun getSpacing(): Int {
        return spacingLazy
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemFeedContentBinding>,
        item: BaseFeedsImpl
    ) {
        super.onBindViewHolder(holder, item)
        LogUtil.logAlertWithTag("ssssssss", "FeedsTextContentItemBinder")

        val binding = holder.binding

        // Media are only read from a FeedsDetailResp. The later unchecked casts of item run only
        // inside resp?.medium?.let, so they depend on this safe cast having succeeded.
        val resp = item as? FeedsDetailResp
        // 定义可点击的图片ID列表
        val clickableImageIds = listOf(
            R.id.feed_pic_1, R.id.feed_pic_2, R.id.feed_pic_3,
            R.id.feed_pic_4, R.id.feed_pic_5, R.id.feed_pic_6
        )

        // If the item is not a FeedsDetailResp, or medium is null, this block is skipped and the
        // container is hidden.
        if (resp?.medium == null) {
            ViewUtils.hideView(binding.mediaContainer)
        }
        resp?.medium?.let { it ->
            if (it.isEmpty()) {
                // An empty list returns before removeAllViews, so any views from an earlier bind
                // stay in the container but are hidden with it.
                ViewUtils.hideView(binding.mediaContainer)
                return@let
            }

            // The grid is rebuilt from nothing on every bind, because a recycled holder still
            // carries the previous item's rows.
            ViewUtils.showView(binding.mediaContainer)
            // 清空容器中的所有现有行
            binding.mediaContainer.removeAllViews()

            // 如果图片数量较多（大于2张），使用多行布局
            if (it.size > 2) {
                // 计算需要多少行
                var rows = (it.size / 3)
                // Rounds the row count up. For example, 7 media give 7 / 3 = 2 rows plus a
                // remainder of 1, so 3 rows, while 6 media give exactly 2.
                val num = it.size % 3
                if (num != 0) {
                    rows += 1
                }

                // 为每一行创建一个LinearLayout
                for (i in 0 until rows) {
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )


                    val horizontalLayout = LinearLayout(binding.mediaContainer.context).apply {
                        orientation = LinearLayout.HORIZONTAL
                        this.layoutParams = layoutParams

                    }

                    // 为每一行添加最多3张图片
                    val startIndex = i * 3
                    // Covers the three indices of this row; the lastIndex check stops early in a
                    // final partial row. For example, with 7 media the third row holds only index
                    // 6.
                    for (l in startIndex..startIndex + 2) {
                        if (l > it.lastIndex) {
                            break
                        }

                        // Every cell uses the three-column width, so cells keep the same size
                        // whether a row holds one, two or three images.
                        val itemWidth = calculateItemWidth(3) // 3个图片时的宽度
                        val layoutParams =
                            LinearLayout.LayoutParams(itemWidth, AutoSizeUtils.dp2px(App.app, 123f))
                        if (l != startIndex) {
                            // 只对非第一个子视图设置左边距
                            layoutParams.marginStart = AutoSizeUtils.dp2px(App.app, 3f) // 设置间距

                        }
                        val imageView = ImageView(binding.mediaContainer.context).apply {
                            setScaleType(ImageView.ScaleType.CENTER_CROP)
                            setLayoutParams(layoutParams)
                        }


                        // Each image gets its own new list of all the media, so the preview
                        // receives every medium together with this image's position l, not just
                        // the one picture.
                        val copyList = ArrayList<Medium>()
                        // 获取底层数据
                        val detailResp = (item as FeedsDetailResp)
                        val medium = detailResp.medium!!
                        copyList.addAll(medium)

                        // Only indices 0 to 5 have a reserved id and share onClick, which works
                        // out the position from the id. From the seventh medium on (index 6), the
                        // click is handled by a debounced lambda that captures l directly.
                        if (l <= clickableImageIds.lastIndex) { // 仅对前6张图片设置ID

                            imageView.id = clickableImageIds[l]

                            // The tag is keyed by the id just assigned, which is how onClick finds
                            // the list again with getTag(it.id).
                            imageView.setTag(clickableImageIds[l], copyList)


                            // 为可点击图片设置点击事件
                            imageView.setOnClickListener(this)
                        } else {
                            ViewUtils.setClickDebounced(imageView) {
                                if ((item as FeedsDetailResp).medium != null) {
                                    FeedsMediaPreviewActivity.startNetPreview(
                                        imageView.context,
                                        copyList,
                                        l
                                    )
                                }
                            }
                        }

                        val formatUrl = detailResp.medium!![l].url
                        // 加载圆角图片
                        ImageLoader.loadRoundedCorners(
                            imageView,
                            formatUrl,
                            5f
                        )
                        // 添加图片到当前行
                        horizontalLayout.addView(imageView)

                        if (l == startIndex + 2) {
                            break
                        }
                    }

                    // Pads a partial last row with empty views of the same width so its images
                    // line up under the columns above. For example, 7 media leave one image in row
                    // 3, so two blanks are added.
                    if (horizontalLayout.childCount < 3) {
                        val blankCount = 3 - horizontalLayout.childCount
                        repeat(blankCount) {

                            val itemWidth = calculateItemWidth(3) // 3个图片时的宽度
                            val layoutParams =
                                LinearLayout.LayoutParams(itemWidth, AutoSizeUtils.dp2px(App.app, 123f))
                            // Each blank follows at least one image in its row, so it always gets
                            // the 3dp gap.
                            layoutParams.marginStart = AutoSizeUtils.dp2px(App.app, 3f) // 设置间距
                            horizontalLayout.addView(
                                View(binding.mediaContainer.context),
                                layoutParams
                            )
                        }
                    }
                    // 设置每一行之间添加 3dp 的间距
                    if (i != 0) {
                        // Rows after the first get a 3dp top margin; the first row is added with
                        // the match-parent params set when it was created.
                        val itemWidth = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(0, AutoSizeUtils.dp2px(App.app, 3f), 0, 0) // 设置顶部间距
                        }
                        binding.mediaContainer.addView(horizontalLayout, itemWidth)


                    } else {
                        // 将当前行添加到主容器中
                        binding.mediaContainer.addView(horizontalLayout)

                    }

                }
            } else {
                // 图片数量较少（小于等于2张），使用单行布局
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    AutoSizeUtils.dp2px(App.app, 185f)
                )

                // One or two media share a single row 185dp tall, which uses
                // FeedsMediaContainerLayout rather than a plain LinearLayout.
                val horizontalLayout = FeedsMediaContainerLayout(
                    binding.mediaContainer.context
                ).apply {
                    orientation = LinearLayout.HORIZONTAL

                    this.layoutParams = layoutParams
                }

                // 添加实际存在的图片
                (item as FeedsDetailResp).let { response ->
                    response.medium!!.forEachIndexed { index, medium ->
                        val itemWidth = calculateItemWidth(2) // 2个图片时的宽度
                        // Two cells with one gap between them. For example, a 1080px screen, 120px
                        // for 40dp and a 9px gap give (1080 - 120 - 9) / 2 = 475.
                        val layoutParams = LinearLayout.LayoutParams(itemWidth, AutoSizeUtils.dp2px(App.app, 185f))
                        val imageView = ImageView(binding.mediaContainer.context).apply {
                            scaleType = ImageView.ScaleType.CENTER_CROP
                            this.layoutParams = layoutParams
                        }


                        val formatUrl = response.medium!![index].url
                        // A medium with an empty url gets no picture, id or click handling, but
                        // its view is still added below, so it keeps its cell.
                        if (formatUrl.isNotEmpty()) {
                            val copyList = ArrayList<Medium>()
                            // 获取底层数据
                            val detailResp = (item as FeedsDetailResp)
                            val medium = detailResp.medium!!
                            copyList.addAll(medium)
                            // 仅对前6张图片设置ID
                            if (index <= clickableImageIds.lastIndex) {
                                imageView.id = clickableImageIds[index]


                                imageView.setTag(clickableImageIds[index], copyList)

                                // 为可点击图片设置点击事件
                                imageView.setOnClickListener(this@FeedsTextContentBinder)
                            } else {
                                ViewUtils.setClickDebounced(imageView) {
                                    if ((item as FeedsDetailResp).medium != null) {
                                        FeedsMediaPreviewActivity.startNetPreview(
                                            imageView.context,
                                            copyList,
                                            index
                                        )
                                    }
                                }
                            }
                            // 加载圆角图片
                            ImageLoader.loadRoundedCorners(
                                imageView,
                                response.medium!![index].url,
                                5f
                            )
                        }
                        horizontalLayout.addView(imageView)
                    }

                    // With a single medium the row has one child, so one blank view of the same
                    // width fills the second cell and the image stays at half width.
                    if (horizontalLayout.childCount < 2) {
                        // 不足两张时用空白视图占位
                        val itemWidth = calculateItemWidth(2) // 2个图片时的宽度
                        val layoutParams = LinearLayout.LayoutParams(itemWidth, AutoSizeUtils.dp2px(App.app, 185f))
                        val imageView = View(binding.mediaContainer.context).apply {
                            this.layoutParams = layoutParams
                        }
                        horizontalLayout.addView(imageView)
                    }
                }

                // 将单行布局添加到主容器
                binding.mediaContainer.addView(horizontalLayout)

            }
        }

    }

    /**
     * After the base handling, only the six reserved image ids are acted on here. The preview
     * position is the id's index in the list, which equals the medium's index because bind gave
     * medium l the id clickableImageIds[l].
     */
    override fun onClick(widget: View?) {
        super.onClick(widget)
        widget?.let {
            val clickableImageIds = listOf(
                R.id.feed_pic_1,
                R.id.feed_pic_2,
                R.id.feed_pic_3,
                R.id.feed_pic_4,
                R.id.feed_pic_5,
                R.id.feed_pic_6
            )

            when (it.id) {
                R.id.feed_pic_1,
                R.id.feed_pic_2,
                R.id.feed_pic_3,
                R.id.feed_pic_4,
                R.id.feed_pic_5,
                R.id.feed_pic_6 -> {
                    // Unchecked cast of the tag stored under this same id during bind, where it
                    // was set to the copied media list.
                    val mediumList = it.getTag(it.id) as ArrayList<Medium>
                    FeedsMediaPreviewActivity.startNetPreview(
                        it.context,
                        mediumList,
                        clickableImageIds.indexOf(it.id)
                    )
                }
            }
        }
    }
}
