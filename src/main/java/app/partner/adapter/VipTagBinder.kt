/*
 * Shows the tag text only to VIP users. For anyone else the text is blanked and a no-VIP cover
 * drawable becomes the background.
 */
package app.partner.adapter

import androidx.core.content.ContextCompat
import ui.binding.BaseBindingAdapter
import app.push.UserManager
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.databinding.IncludeTagsBinding

class VipTagBinder : BaseBindingAdapter<String, IncludeTagsBinding>() {
    override fun onBindViewHolder(holder: BindingViewHolder<IncludeTagsBinding>, item: String) {
        holder.binding.run {
            val currentUser = UserManager.user
            // A missing user is treated the same as a non-VIP user.
            if (currentUser != null && currentUser.isVip) {
                tagTv2.text = item
            } else {
                tagTv2.text = ""
                tagTv2.background = ContextCompat.getDrawable(App.instance, R.drawable.icon_no_vip_cover)
            }

        }
    }
}
