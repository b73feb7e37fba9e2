/*
 * Base binder for sign-in group log rows whose concrete layouts differ. It fills the avatar and
 * message text, and opens the poster's profile when the avatar is tapped.
 */
package app.group.binders

import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.group.SignGroupLogResp
import app.push.EventLogger
import app.format.ImageLoader
import app.push.UserManager
import t.ext.ViewUtils
import ui.binding.BaseBindingAdapter

abstract class SignLogBinder<V : ViewBinding> : BaseBindingAdapter<SignGroupLogResp, V>() {

    override fun onBindViewHolder(holder: BindingViewHolder<V>, item: SignGroupLogResp) {
        // Views are found by id because V is generic, so any layout used by a subclass must
        // contain headImage and messageContentTv.
        val headImg = holder.binding.root.findViewById<ImageView>(R.id.headImage)
        val messageContentTv = holder.binding.root.findViewById<TextView>(R.id.messageContentTv)
        ImageLoader.loadAvatar(headImg, item.headimgurl)
        messageContentTv.text = item.text
        ViewUtils.setClickDebounced(headImg) {
            EventLogger.logUiLaunch("个人主页", "打卡组")
            // If item.userId is null and there is no current user id, the two sides are equal and
            // the self page opens.
            if (item.userId == UserManager.instance.getUser()?.id) {
                // 自己
                UserInfoActivity.startForSelf(it.context)
            } else {
                // 他人
                UserInfoActivity.startForOther(it.context, item.userId ?: -1)
            }
        }

    }
}
