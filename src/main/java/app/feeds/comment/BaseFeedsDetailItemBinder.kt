/*
 * Binds the text part of a feed post: an optional #topic label that opens the topic page, and the
 * body text. In the body, each @mention from the at list becomes a colored clickable span that
 * opens that user's profile. The line limit given to the constructor sets the mode. With a finite
 * limit, newlines are stripped and tapping the row or text opens the post detail, logged with a
 * source chosen from the activity back stack. With Int.MAX_VALUE the text keeps its newlines and
 * no detail click is set. An item that is not a FeedsDetailResp binds nothing.
 */
package app.feeds.comment

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ui.binding.BaseBindingAdapter
import app.push.EventLogger
import app.push.EventTracker
import app.push.UserManager
import com.blankj.utilcode.util.ActivityUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.TopicDetailActivity
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.activities.feeds.FeedsDetailActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.feeds.At
import com.solnevik.schedule.beans.resp.feeds.FeedsDetailResp
import com.solnevik.schedule.beans.resp.feeds.TopicsResp
import com.solnevik.schedule.widgets.magicTextView.moretext.ListMoreTextView
import com.binaryfork.spanny.Spanny
import t.ext.ViewUtils

abstract class BaseFeedsDetailItemBinder<T,VB : ViewBinding>(textMaxNumber:Int): BaseBindingAdapter<T,VB>(),
    View.OnClickListener {

    /**
     * Int.MAX_VALUE means unlimited, and DEFAULT_MAX_LINES supplies 3 as a limit. The same value
     * is passed to setMaxLine on the content view.
     */
    private var maxNumber =  textMaxNumber

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BindingViewHolder<VB>, item: T) {
        val resp = item as? FeedsDetailResp
        val contentTv = holder.binding.root.findViewById<ListMoreTextView>(R.id.contentTv)
        val rootLayout = holder.binding.root.findViewById<LinearLayout>(R.id.rootLayout)
        val topicTv = holder.binding.root.findViewById<TextView>(R.id.topicTv)
        val textContentLayout = holder.binding.root.findViewById<LinearLayout>(R.id.textContentLayout)
        // Mention parsing works on this copy, so in limited mode character positions refer to the
        // text with newlines already removed.
        var content = resp?.content
        if (resp != null) {
            //限制行数时去掉换行，并点击进入详情
            if (maxNumber < Int.MAX_VALUE) {
                content = resp.content?.replace("\n", "")
                rootLayout.tag = item
                rootLayout.setOnClickListener(this)
                contentTv.tag = item
                contentTv.setOnClickListener(this)
            }
            // With no mentions, content or topic, the whole text block is hidden and binding stops
            // here.
            if (resp.at.isNullOrEmpty() &&
                resp.content.isNullOrEmpty() && resp.topic.isNullOrEmpty()
            ) {
                ViewUtils.hideView(textContentLayout)
                return
            } else {
                ViewUtils.showView(textContentLayout)
            }

            //处理话题
            if (!resp.topic.isNullOrEmpty()) {
                ViewUtils.showView(topicTv)
                topicTv.text = "#" + resp.topic
                ViewUtils.setClickDebounced(topicTv) {
                    // 上报：来自日志，用户点击话题标签进入话题详情
                    EventTracker.sourceTag = "日志"
                    EventLogger.logUiLaunch("学习圈-话题详情", "学习圈")
                    // Only topicId and the topic name are known here; the remaining TopicsResp
                    // fields are filled with 0.
                    TopicDetailActivity.start(contentTv.context, TopicsResp(resp.topicId,resp.topic,0,0,0))
                }
            } else {
                ViewUtils.hideView(topicTv)
            }
            //处理具体的内容
            if (!resp.at.isNullOrEmpty() || !resp.content.isNullOrEmpty()) {
                ViewUtils.showView(contentTv)
                val spannableStringBuilder = Spanny()
                contentTv.setMaxLine(maxNumber)
                //处理@用户
                if (!resp.at.isNullOrEmpty()) {
                    val atList = resp.at
                    if (atList != null) {
                        // After the loop, whatever follows the last matched mention is appended as
                        // plain text; if no "@" was found at all, that is the full content.
                        var index: Int
                        var neededString = content
                        var currentNeedString = neededString
                        // Each At consumes the next "@" in the remaining text, in list order.
                        // Example: remaining "hi @Ann ok" with nickname "Ann" gives index 3,
                        // before "hi " and contentLength 6. Since lastIndex 9 >= 7, the rest
                        // becomes substring(7) = " ok", and "hi " plus the span "Ann" are
                        // appended. An At with no "@" left is skipped and leaves the remainder
                        // unchanged.
                        atList.forEach {
                            index = neededString?.indexOf("@") ?: -1
                            if (index >= 0) {
                                val before = neededString?.substring(0, index)
                                val contentLength = index + it.nickname.length
                                index = contentLength
                                // When nothing follows the nickname, the remainder becomes a
                                // single space instead of an empty string.
                                currentNeedString = if ((neededString?.lastIndex
                                        ?: 0) >= contentLength + 1
                                ) {
                                    neededString?.substring(contentLength + 1)
                                } else {
                                    " "
                                }
                                neededString = currentNeedString
                                //添加@前面的文字，再添加可点击的昵称
                                spannableStringBuilder.append(before ?: "").append(
                                    it.nickname,
                                    ForegroundColorSpan(Color.parseColor("#6275CE")),
                                    MentionClickSpan(currentNeedString,index,it ,spannableStringBuilder,this@BaseFeedsDetailItemBinder,resp,content,rootLayout,item,contentTv,textContentLayout,topicTv)
                                )
                            }
                        }
                        //拼接剩余文字
                        if (currentNeedString != null) spannableStringBuilder.append(
                            currentNeedString
                        ) else spannableStringBuilder.append("")
                    }
                } else {
                    spannableStringBuilder.append(content ?: "")
                }
                // LinkMovementMethod is what routes taps to the ClickableSpans; the transparent
                // highlight stops the tapped span from being painted with a selection color.
                contentTv.highlightColor = Color.TRANSPARENT
                contentTv.movementMethod = LinkMovementMethod.getInstance()
                contentTv.text = spannableStringBuilder
            } else {
                ViewUtils.hideView(contentTv)
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id)
        {
            R.id.contentTv,R.id.rootLayout ->
            {
                val resp = v.tag as? FeedsDetailResp ?:return
                // The first matching branch wins, so a UserInfoActivity in the stack is reported
                // even when a TopicDetailActivity is also present.
                when {
                    ActivityUtils.isActivityExistsInStack(UserInfoActivity::class.java) -> {
                        EventLogger.logUiLaunch("学习圈-帖子详情", "个人主页")
                    }

                    ActivityUtils.isActivityExistsInStack(TopicDetailActivity::class.java) -> {
                        EventLogger.logUiLaunch("学习圈-帖子详情", "话题详情")
                    }

                    else -> {
                        EventLogger.logUiLaunch("学习圈-帖子详情", "学习圈")

                    }
                }
                FeedsDetailActivity.startWithData(v.context,resp)
            }

        }
    }

    companion object{
        const val DEFAULT_MAX_LINES = 3
    }

    /**
     * Carries the binding context for one mention; its click handling uses only at and contentTv.
     */
    class MentionClickSpan(
        val content: String?,
        val index:Int,
        val at:At ,
        val builder: Spanny,
        val binder:BaseFeedsDetailItemBinder<*, *>,
        val resp: FeedsDetailResp,
        val remaining: String?,
        val rootLayout: LinearLayout,
        val item: Any?,
        val contentTv: ListMoreTextView,
        val textContentLayout: LinearLayout,
        val topicTv: TextView
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            EventLogger.logUiLaunch("个人主页", "学习圈")
            // 检查 userId 是否相同
            val sameUser = at.userId.toString() == UserManager.instance.user?.id.toString()

            // Both ids are compared through toString, so values of different numeric types still
            // match when their text is equal.
            if (sameUser) {
                UserInfoActivity.startForSelf(contentTv.context)
            } else {
                UserInfoActivity.startForOther(contentTv.context, at.userId)
            }
        }

        /**
         * Replaces the default link styling so the span keeps the mention color and shows no
         * underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            // 与@昵称相同的颜色#6275CE
            ds.color = Color.parseColor("#6275CE")
            ds.isUnderlineText = false
        }
    }
}
