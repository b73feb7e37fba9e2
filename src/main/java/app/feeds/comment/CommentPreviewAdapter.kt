/*
 * Binds comment rows that also show an inline preview of their replies, and opens the comment
 * detail screen on tap. The class extends BaseFeedsCommentItemBinder. In bindCounters it first
 * lets the base class bind, then tags the root and comment area and rebuilds the reply preview
 * from extra. A full bind runs the base full bind and then bindCounters; a payload bind runs
 * bindCounters alone, so the preview is rebuilt on every bind. onClick lets the base class handle
 * the tap first, then adds navigation and the favorite and more callbacks, each reading the
 * comment from the view's tag.
 */
package app.feeds.comment

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.feeds.FeedsCommentDetailActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.feeds.BaseFeedsImpl
import com.solnevik.schedule.beans.resp.feeds.FeedsCommentDetailResp
import com.solnevik.schedule.databinding.ItemFeedsCommentLayoutBinding
import app.push.EventTracker
import me.jessyan.autosize.utils.AutoSizeUtils
import t.ext.hideView
import t.ext.showView

/**
 * favorite receives the tapped comment plus a flag that this adapter always passes as false;
 * moreOption receives the tapped comment alone.
 */
class CommentPreviewAdapter(
    private val favorite: (FeedsCommentDetailResp, Boolean) -> Unit,
    private val moreOption: (FeedsCommentDetailResp) -> Unit,
) : BaseFeedsCommentItemBinder<BaseFeedsImpl, ItemFeedsCommentLayoutBinding>() {

    /**
     * Runs for both full and payload binds. The reply area is torn down and built again each time,
     * so it always matches the item's current extra list.
     */
    @SuppressLint("SetTextI18n")
    override fun bindCounters(
        binding: ItemFeedsCommentLayoutBinding,
        item: FeedsCommentDetailResp
    ) {
        super.bindCounters(binding, item)
        binding.rootLayout.tag = item
        binding.commentClickArea.tag = item
        binding.rootLayout.setOnClickListener(this)
        binding.commentClickArea.setOnClickListener(this)
        // A null or empty extra hides the area. Otherwise the area is shown and emptied first,
        // because a recycled row would still hold the previous item's preview views.
        if (item.extra.isNullOrEmpty()) {
            hideView(binding.commentResponseLayout)
        } else {
            showView(binding.commentResponseLayout)
            binding.commentResponseLayout.removeAllViews()
            // Inline preview of the replies, followed by the total reply count
            val commentText = TextView(binding.nameText.context).apply {
                // Limited to three lines with an ending ellipsis, so a long thread shows only its
                // beginning.
                textSize = 14f
                maxLines = 3
                setTextColor(Color.parseColor("#949595"))
                ellipsize = TextUtils.TruncateAt.END
            }
            val builder = SpanUtils()
            // For example, take [Bo "hi" with no mention, Cy "ok" mentioning Bo]. This yields "Bo:
            // hi", a newline, then "Cy", the reply marker, "@Bo: " and "ok". Each name part is
            // dark gray, and the rest keeps the view's gray.
            item.extra?.let { commentList ->
                commentList.forEachIndexed { index, resp ->
                    if (resp.atNickname.isNullOrEmpty()) {
                        builder.append((resp.nickname ?: "") + ": ")
                            .setForegroundColor(Color.parseColor("#333333"))
                            .append(resp.content ?: "")
                            .apply {
                                // The newline goes only between entries, so the last reply has no
                                // trailing break.
                                if (index != commentList.lastIndex) {
                                    builder.append("\n")
                                }
                            }
                    } else {
                        // Nothing separates the nickname from the reply marker. The marker itself
                        // has no color call, so it keeps the TextView's gray.
                        builder.append((resp.nickname ?: ""))
                            .setForegroundColor(Color.parseColor("#333333"))
                            .append("回复").append("@${resp.atNickname}: ")
                            .setForegroundColor(Color.parseColor("#333333"))
                            .append(resp.content ?: "")
                            .apply {
                                if (index != commentList.lastIndex) {
                                    builder.append("\n")
                                }
                            }
                    }
                }
            }
            commentText.text = builder.create()
            binding.commentResponseLayout.addView(commentText)

            val tv = TextView(binding.nameText.context).apply {
                layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                gravity = Gravity.CENTER_VERTICAL
                textSize = 14f
                setTextColor(Color.parseColor("#ff6275ce"))
                // The reply count takes priority when present. With two previews, reply 12 shows
                // 12, while reply null falls back to the preview count and shows 2.
                text = "共" + (item.reply ?: item.extra.orEmpty().size) + "条回复"
                compoundDrawablePadding = AutoSizeUtils.dp2px(binding.nameText.context, 5f)
                setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(binding.nameText.context, R.drawable.icon_all_comment_arrow),
                    null
                )
            }
            binding.commentResponseLayout.addView(tv)
        }
    }

    /**
     * The base full bind runs first, and then bindCounters adds the tags and reply preview for
     * comment items.
     */
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemFeedsCommentLayoutBinding>,
        item: BaseFeedsImpl
    ) {
        super.onBindViewHolder(holder, item)
        if (item is FeedsCommentDetailResp) {
            bindCounters(holder.binding, item)
        }
    }

    /**
     * Empty payloads trigger a full bind. Any payload rebuilds only the counters, tags and reply
     * preview.
     */
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemFeedsCommentLayoutBinding>,
        item: BaseFeedsImpl,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
        } else {
            if (item is FeedsCommentDetailResp) {
                bindCounters(holder.binding, item)
            }
        }
    }

    /**
     * The base handling always runs first. Next, commentClickArea logs an event and opens the
     * detail screen with the extra true argument, while a root tap opens it with the default.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == null) return
        when (v.id) {
            R.id.commentClickArea -> {
                (v.tag as? FeedsCommentDetailResp)?.apply {
                    EventTracker.instance.reportPostHf()
                    FeedsCommentDetailActivity.launch(v.context, this, true)
                }
            }
            R.id.rootLayout -> {
                (v.tag as? FeedsCommentDetailResp)?.apply {
                    FeedsCommentDetailActivity.launch(v.context, this)
                }
            }
            R.id.favoriteClickArea -> {
                (v.tag as? FeedsCommentDetailResp)?.apply {
                    favorite.invoke(this, false)
                }
            }
            R.id.moreOption -> {
                (v.tag as? FeedsCommentDetailResp)?.apply {
                    moreOption.invoke(this)
                }
            }
        }
    }
}
