/*
 * Binds the header row of a feed item: it sizes and loads the avatar, shows the nickname and IP,
 * and sets what an avatar tap does. Tapping another user's avatar calls queryPartnerId. That
 * method shows loading on the hosting NiceActivity and fetches the buddy pair on the IO
 * dispatcher. It then opens PartnerDetailActivity with the returned data, or toasts the response
 * message.
 */
package app.partner.adapter

import android.content.Context
import app.feeds.comment.FeedTopAdapter
import app.format.DimenUtils
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.Analytics
import app.format.ImageLoader
import app.push.ToastHelper
import app.push.UserManager
import com.solnevik.schedule.activities.partner.PartnerDetailActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.feeds.BaseFeedsImpl
import com.solnevik.schedule.beans.resp.feeds.FeedsHeaderData
import com.solnevik.schedule.databinding.ItemFeedTopBinding
import t.ext.clearClickDebounced
import t.ext.setClickDebounced
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity

class FeedHeaderBinder(val ctx: Context, needShowAddFriendBtn: Boolean = false) :
    FeedTopAdapter(needShowAddFriendBtn) {

    private fun queryPartnerId(userId: Int) {
        // Without a NiceActivity host the tap does nothing: no loading indicator and no request.
        val act = ctx as? NiceActivity<*> ?: return
        act.showLoading()
        // The handler also hides the loading indicator, so a thrown request does not leave it
        // showing.
        launchWithLifecycle(act, CoroutineExceptionHandler { _, throwable ->
            act.dismissLoading()
            ApiManager.handleError(throwable)
        }) {
            val response = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getBuddyPairById(userId)
            }
            // Loading is hidden before branching, so both success and failure close it.
            act.dismissLoading()
            if (response.isSuccessful()) {
                Analytics.logUiClick("伙伴动态")
                PartnerDetailActivity.start(act, response.data ?: "")
            } else {
                ToastHelper.showLongToast(response.msg)
            }
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemFeedTopBinding>,
        item: BaseFeedsImpl
    ) {

        holder.binding.run {
            // This runs before the type check, so it happens for every bound item, including items
            // that return early.
            addFriendBtn.clearClickDebounced()
            val data = item as? FeedsHeaderData ?: return@run
            headerImage.apply {
                layoutParams = layoutParams.apply {
                    height = DimenUtils.dp(36)
                    width = DimenUtils.dp(36)
                }
            }
            headerImage.tag = item
            // Own avatar uses the adapter's click handler, others open the partner page
            if (item.feedsData?.userId == UserManager.user?.id) {
                headerImage.setOnClickListener(this@FeedHeaderBinder)
            } else {
                headerImage.setClickDebounced {
                    queryPartnerId(item.feedsData?.userId ?: -1)
                }
            }
            ImageLoader.loadIntoView(data.avatar ?: "", headerImage)
            nameText.setFriendName(data.nickname ?: "", data.userId.toString(), maxLength = 13)
            // A null or empty ipAddress shows the fallback label instead.
            timeText.text = "IP:" + if (data.ipAddress.isNullOrEmpty()) {
                "未知"
            } else {
                data.ipAddress
            }
        }
    }


}
