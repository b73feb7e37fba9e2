/*
 * Binds partner encouragement records into list rows showing avatar, name, time and a response
 * control. Tapping respond on an unanswered type-0 item sets isAnswer to 1 at once, redraws the
 * row through the "update" payload, and then sends the answer on the IO dispatcher. If the reply
 * is unsuccessful, or the coroutine throws into EncourageErrorHandler, the item is looked up again
 * by id and set back to 0. The payload overload redraws only the response icon, so the toggle does
 * not reload the avatar or rebuild the click listeners.
 */
package app.partner.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.partner.PartnerDetailActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.partner.PartnerEncourageResp
import com.solnevik.schedule.databinding.ItemEncourageLayoutBinding
import app.format.dp2px
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.DateUtils
import app.push.EventLogger
import app.format.ImageLoader
import app.push.ToastHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t.ext.setClickDebounced
import t.ext.showView
import ui.binding.BaseBindingAdapter
import java.util.Date

class EncourageBinder(val lifecycleOwner: FragmentActivity) :
    BaseBindingAdapter<PartnerEncourageResp, ItemEncourageLayoutBinding>() {

    private fun submitEncourageResponse(id: Int) {
        // The handler carries the id so that an exception thrown anywhere in the block can undo
        // the optimistic answer.
        lifecycleOwner.launchWithLifecycle(EncourageErrorHandler(this, id)) {
            // Only the request runs on IO. The toast and the list change run after withContext
            // returns.
            val resp = withContext(Dispatchers.IO) {
                ApiManager.apiService.encourageAnswer(mapOf("" to id))
            }
            ToastHelper.showLongToast(resp.msg)
            // 请求失败时将回应状态恢复为未回应
            if (!resp.isSuccessful) {
                // The lookup uses a probe item holding only the id, so matching relies on the item
                // type's equals. The result is -1 if the item has left the list since the tap.
                val pos = adapterItems.indexOf(PartnerEncourageResp(id = id))
                if (pos >= 0) {
                    (adapterItems[pos] as PartnerEncourageResp).isAnswer = 0
                    adapter.notifyItemChanged(pos, "update")
                }
            }
        }
    }

    /**
     * Any isAnswer other than 0 counts as answered. Only the icon differs between the branches.
     */
    private fun updateResponseIcon(item: PartnerEncourageResp, binding: ItemEncourageLayoutBinding) {
        when {
            item.isAnswer == 0 -> {
                binding.responseImg.setImageResource(R.drawable.icon_partner_un_praise)
                binding.responseTv.text = ""
            }
            else -> {
                binding.responseImg.setImageResource(R.drawable.icon_partner_praise)
                binding.responseTv.text = ""
            }
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemEncourageLayoutBinding>,
        item: PartnerEncourageResp
    ) {
        val binding = holder.binding
        ImageLoader.loadImageNoPlaceholder(binding.headerImage, item.userHeadimgurl)
        binding.bg.background = GradientDrawable().apply {
            color = ColorStateList.valueOf(Color.WHITE)
            cornerRadius = dp2px(10).toFloat()
            setStroke(dp2px(2), Color.parseColor(""))
        }
        binding.nameTv.setFriendName(
            item.Nickname ?: "",
            item.userId.toString()
        )

        val date = Date()
        // createdTime is in seconds. For example, 1,000 s becomes 1,000,000 ms. A null value falls
        // back to the current time, divided to seconds first so that the same multiplication
        // applies.
        date.time = (item.createdTime ?: (System.currentTimeMillis() / 1000)) * 1000

        binding.root.setClickDebounced {
            EventLogger.logUiClick("互动-收到鼓励")
            PartnerDetailActivity.start(lifecycleOwner, item.pairId ?: "")
        }
        binding.responseClickArea.setClickDebounced {
            // Once isAnswer is 1, further taps do nothing, which blocks duplicate submissions for
            // the same item.
            if (item.type == 0 && item.isAnswer == 0) {
                EventLogger.apply {
                    logUiClick("结伴-互动-收到鼓励-回应")
                    logPairOp("", "互动收到鼓励")
                }
                item.isAnswer = 1
                // The payload routes this refresh to the payload overload, so only the icon is
                // redrawn.
                adapter.notifyItemChanged(holder.absoluteAdapterPosition, "update")
                // A null id is sent as -1, and the rollback then searches for that id.
                submitEncourageResponse(item.id ?: -1)
            }
        }

        // For non-zero types the time gets a sent label, and the response icon is not refreshed
        // here.
        if (item.type != 0) {
            binding.responseGroup.showView()
            binding.timeTv.text = "收到你的鼓励  ${DateUtils.dashSecondFormat().format(date)}"
        } else {
            binding.responseGroup.visibility = View.VISIBLE
            binding.timeTv.text = "${DateUtils.dashSecondFormat().format(date)}"
            updateResponseIcon(item, holder.binding)
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemEncourageLayoutBinding>,
        item: PartnerEncourageResp,
        payloads: List<Any>
    ) {
        // Any non-empty payload redraws only the icon. An empty payload is left to the base
        // adapter.
        if (!payloads.isNullOrEmpty()) {
            updateResponseIcon(item,holder.binding)
        } else {
            super.onBindViewHolder(holder, item, payloads)
        }
    }

    private class EncourageErrorHandler(
        private val binder: EncourageBinder,
        private val id: Int
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        /**
         * The error is reported first, then the same rollback as the unsuccessful-reply path runs.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            val pos = binder.adapterItems.indexOf(PartnerEncourageResp(id = id))
            if (pos >= 0) {
                (binder.adapterItems[pos] as PartnerEncourageResp).isAnswer = 0
                binder.adapter.notifyItemChanged(pos, "update")
            }
        }
    }
}
