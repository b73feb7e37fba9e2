/*
 * Full-screen prompt whose main image, swapped to the group-hall icon, logs a launch and opens
 * ParkOfSignHomeActivity from the host context before closing; the close icon and backdrop also
 * dismiss it.
 */
package app.signgroup.dialog

import android.content.Context
import android.os.Bundle
import app.push.EventLogger
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.signInPark.ParkOfSignHomeActivity
import com.solnevik.schedule.databinding.DialogGroupRemindMemberVipBinding
import t.ext.setClickDebounced
import me.simple.nicedialog.NiceFullScreenDialog

class GroupRemindVipDialog(private val ctx: Context) : NiceFullScreenDialog(ctx) {

    private val binding: DialogGroupRemindMemberVipBinding by com.hi.dhl.binding.viewbind.DialogViewBinding(
        DialogGroupRemindMemberVipBinding::class.java
    )

    fun getHostContext(): Context = ctx

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        binding.openVipImg.setImageResource(R.drawable.icon_go_group_home)
        binding.closeImg.setClickDebounced { dismiss() }
        binding.rootLayout.setClickDebounced { dismiss() }
        // 消费点击，避免触发根布局的关闭
        binding.bgImg.setClickDebounced {  }
        binding.openVipImg.setClickDebounced {
            EventLogger.logUiLaunch("打卡组-打卡大厅","专属教室详情页")
            ParkOfSignHomeActivity.start(getHostContext())
            dismiss()
        }
    }

    /**
     * show() runs first so onCreate has set binding.root as content before descTv is written; the
     * text is replaced on each call.
     */
    fun showDescription(desc: String) {
        show()
        binding.descTv.text = desc
    }

    /**
     * setLayoutRes returns 0 since the binding root is set as content here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateBefore(savedInstanceState)
        setContentView(binding.root)
        onCreateAfter(savedInstanceState)
    }

    override fun setLayoutRes(): Int = 0
}
