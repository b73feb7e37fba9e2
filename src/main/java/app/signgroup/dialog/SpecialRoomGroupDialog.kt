/*
 * Join-group dialog that shows its own layout as dialogView. On any error it closes itself and
 * opens a GroupRemindVipDialog instead of showing the message. bindGroup passes the data to the
 * base class. It then writes a non-empty group name into groupNameTv as a coloured span followed
 * by a second span.
 */
package app.signgroup.dialog

import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.beans.resp.group.AvailableSignResp
import com.solnevik.schedule.databinding.DialogSpecialRoomGroupBindBinding
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate

/**
 * 绑定时光战士群弹窗
 */
class SpecialRoomGroupDialog(ctx: FragmentActivity) : BaseJoinGroupDialog(ctx, "") {

    private val binding: DialogSpecialRoomGroupBindBinding by ViewBindingDelegate(DialogSpecialRoomGroupBindBinding::class.java)

    /**
     * This is created on the first error and reused for later errors.
     */
    private val dialogLazy by lazy {
        GroupRemindVipDialog(ctx)
    }

    override val dialogView: View get() {
        return binding.root
    }

    override fun showError(msg: String?) {
        dismiss()
        dialogLazy.show()
    }

    fun bindGroup(
        groupName: String,
        data: AvailableSignResp,
        needPassword: Boolean,
        groupId: Int,
        pos: Int,
        needUpdateInfo: Boolean
    ) {
        super.bindGroup(data, needPassword, groupId, pos, needUpdateInfo)

        // With an empty name, the label keeps whatever text the layout gives it.
        if (groupName.isNotEmpty()) {
            SpanUtils.with(binding.groupNameTv)
                .append(groupName + " ")
                .setForegroundColor(Color.parseColor(""))
                .append("")
                .create()
        }
    }

}
