/*
 * Binds one group-member row: avatar, name and a remind button whose label, colour and enabled
 * state come from the item's warnStatus. Tapping the avatar opens a profile page, and tapping the
 * button sends a remind request on the IO dispatcher. On success the matching item is marked as
 * reminded and the row is refreshed with a payload. The payload overload then redraws only the
 * button, so the avatar, name and click listeners are not rebound. A failure with status 60006
 * opens the VIP dialog, and any other failure shows the server message.
 */
package app.group.binders

import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.EventLogger
import app.format.ImageLoader
import app.push.ToastHelper
import app.push.UserManager
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.group.GroupMemberResp
import com.solnevik.schedule.databinding.ItemGroupMemberBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t.ext.setClickDebounced
import ui.binding.BaseBindingAdapter

class GroupMemberItemBinder(val ctx: FragmentActivity) :
    BaseBindingAdapter<GroupMemberResp, ItemGroupMemberBinding>() {

    /**
     * Lazy, so the dialog is built only on the first 60006 failure and the same instance is shown
     * again on later ones.
     */
    private val dialog by lazy { RemindMemberVipDialog(ctx) }
    /**
     * Every remind request sends the current value as the first argument of warnGroup, so it must
     * be set before a button can be tapped; it starts empty.
     */
    var tag: String = ""


    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemGroupMemberBinding>,
        item: GroupMemberResp
    ) {
        val binding = holder.binding
        // Comparing with true treats a null warnStatus as not yet reminded, which leaves the
        // button enabled.
        if (item.warnStatus == true) {
            binding.remindButton.text = "已提醒"
            binding.remindButton.setTextColor(Color.parseColor("#9B9B9B"))
            binding.remindButton.isEnabled = false
        } else {
            binding.remindButton.text = "提醒"
            binding.remindButton.setTextColor(Color.WHITE)
            binding.remindButton.isEnabled = true
        }
        ImageLoader.loadAvatar(binding.headerImage, item.headimgurl)
        binding.nickNameText.setFriendName("${item.nickname}", "${item.userId}")
        binding.headerImage.setClickDebounced {
            EventLogger.instance.logUiLaunch("个人主页", "打卡组")
            // If getUser() returns null, a non-null userId never matches and the other-user page
            // opens, while a null userId would match and open the self page.
            if (item.userId == UserManager.instance.getUser()?.id) {
                UserInfoActivity.startForSelf(ctx)
            } else {
                // A missing userId is sent to the profile page as -1.
                UserInfoActivity.startForOther(ctx, item.userId ?: -1)
            }

        }
        binding.remindButton.setClickDebounced {
            EventLogger.instance.logUiClick(
                "小组详情页-提醒组员-提醒"
            )
            remindUser(item.userId)
        }


    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemGroupMemberBinding>,
        item: GroupMemberResp,
        payloads: List<Any>
    ) {
        // An empty payload list falls back to the base class for a full bind; any payload, such as
        // "update" from remindUser, touches only the remind button.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
        } else {
            val binding = holder.binding
            if (item.warnStatus == true) {
                binding.remindButton.text = "已提醒"
                binding.remindButton.isEnabled = false
                binding.remindButton.setTextColor(Color.parseColor("#9B9B9B"))
            } else {
                binding.remindButton.text = "提醒"
                binding.remindButton.setTextColor(Color.WHITE)
                binding.remindButton.isEnabled = true
            }
        }
    }

    private fun remindUser(userId: Int?) {
        ctx.launchWithLifecycle {
            // The request runs on the IO dispatcher, and the response is checked back in the
            // launching coroutine's context.
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService()
                    .warnGroup(tag, hashMapOf("userId" to (userId ?: -1)))
            }
            if (resp.isSuccessful) {
                // The item is looked up by userId rather than by the bound position, because the
                // list can change while the request is in flight; only the first match is updated,
                // and nothing happens if the member is gone.
                val idx = adapterItems.indexOfFirst { (it as? GroupMemberResp)?.userId == userId }
                if (idx >= 0) {
                    (adapterItems[idx] as GroupMemberResp).warnStatus = true
                    // The non-empty payload routes this refresh through the payload overload
                    // above.
                    adapter.notifyItemChanged(idx, "update")
                }

            } else {
                if (resp.status == 60006) {
                    dialog.show()
                } else {
                    ToastHelper.instance.showLongToast(resp.msg)

                }
            }
        }
    }
}
