/*
 * Fills the topic card of the feed list with up to eight topics from a TopicsData item, and opens
 * TopicActivity when its more-topics area is tapped. Items of any other BaseFeedsImpl type get
 * only the click handler and the log line, and their topic slots are left as they were.
 */
package app.feeds.comment

import android.view.View
import com.solnevik.schedule.activities.TopicActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.feeds.BaseFeedsImpl
import com.solnevik.schedule.beans.resp.feeds.TopicsData
import com.solnevik.schedule.databinding.ItemStudyCornerTopicBinding
import com.solnevik.schedule.widgets.TopicTextView
import app.push.LogUtil
import t.ext.ViewUtils
import ui.binding.BaseBindingAdapter

/**
 * 话题列表 数据绑定器
 */
class TopicFeedBinder() :
    BaseBindingAdapter<BaseFeedsImpl, ItemStudyCornerTopicBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemStudyCornerTopicBinding>,
        item: BaseFeedsImpl
    ) {
        val binding = holder.binding
        var feedsTopic: TopicsData? = null
        if (item is TopicsData) {
            feedsTopic = item

        }
        ViewUtils.setClickDebounced(binding.moreTopicClickArea) {
            TopicActivity.start(holder.itemView.context)
        }
        LogUtil.logMessageWithTag("ssssssss", "FeedsTopicItemBinder")
        if (feedsTopic != null) {
            // The slot order maps topic indexes to views: indexes 0 to 3 fill the left column from
            // top to bottom and 4 to 7 fill the right column, so a fifth topic lands in rFirstTv.
            var topicViewList = ArrayList<TopicTextView>()
            topicViewList.add(binding.lFirstTv)
            topicViewList.add(binding.lSecondTv)
            topicViewList.add(binding.lThirdTv)
            topicViewList.add(binding.lFourthTv)

            topicViewList.add(binding.rFirstTv)
            topicViewList.add(binding.rSecondTv)
            topicViewList.add(binding.rThirdTv)
            topicViewList.add(binding.rFourthTv)
            // With a null or empty topics list the loop is skipped, so slot visibility and text
            // stay as they were after the previous bind of this holder.
            if (feedsTopic.topics != null && feedsTopic.topics!!.isNotEmpty()) {
                // Only the first min(8, topics.size) slots are set. With 3 topics, slots 3 to 7
                // are hidden.
                for (i in 0..topicViewList.lastIndex) {
                    if (i <= feedsTopic.topics!!.lastIndex) {
                        topicViewList.get(i).topic = feedsTopic.topics!!.get(i)
                        topicViewList.get(i).visibility = View.VISIBLE
                    } else {
                        // INVISIBLE rather than GONE keeps the unused slot's space in the layout.
                        topicViewList.get(i).visibility = View.INVISIBLE
                    }
                }
            }
        }

    }
}
