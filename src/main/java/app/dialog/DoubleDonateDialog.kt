/*
 * Shows a reward-claim dialog for one task. Assigning task fills in the amount, the icon and the
 * button text. Claiming first calls singleReward when the task reports hasDoubleChance, then
 * always calls adReward, then dismisses. The back key is ignored, so only the close icon, a claim,
 * or code calling dismiss ends it.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.TaskItem
import com.solnevik.schedule.databinding.DialogDoubleDonateBinding
import app.dialog.BaseDialog3
import t.ext.setClickDebounced

/**
 * 双倍领取对话框
 * 包含两个选项：
 * 1. 不再领取，直接退出
 * 2. 看广告领取双倍
 */
class DoubleDonateDialog(
    ctx: Context,
    private val singleReward: (TaskItem) -> Unit,
    private val adReward: (TaskItem) -> Unit
) : BaseDialog3(ctx) {

    private val binding by com.hi.dhl.binding.viewbind.DialogViewBinding(DialogDoubleDonateBinding::class.java)
    var task: TaskItem? = null
        set(value) {
            field = value
            // Setting task to null keeps whatever the previous task put on screen.
            value ?: return
            // The first positive field wins: timer, then diamond, otherwise credit. A null timer
            // or diamond counts as 0. For example, timer 0 with diamond 5 shows 5 and the diamond
            // icon.
            when {
                (value.timer ?: 0) > 0 -> {
                    binding.scoreTv.text = (value.timer ?: 0).toString()
                    binding.tvDw.text = ""
                    binding.coinImage.setImageResource(R.drawable.ic_reward_ztq)
                }
                (value.diamond ?: 0) > 0 -> {
                    binding.scoreTv.text = (value.diamond ?: 0).toString()
                    binding.tvDw.text = ""
                    binding.coinImage.setImageResource(R.drawable.ic_store_diamond)
                }
                else -> {
                    binding.scoreTv.text = "${value.credit}"
                    binding.tvDw.text = ""
                    binding.coinImage.setImageResource(R.drawable.icon_score_coin)
                }
            }
            // 修改按钮文案
            if(value.completedState ==1){
                binding.adPlayBtn.text ="看视频领双倍"
            }else if (value.completedState ==2){
                binding.adPlayBtn.text ="看视频再次领"
            }
        }

    /**
     * 领取奖励：有双倍机会时触发单倍领取 + 广告双倍领取，否则触发广告领取
     */
    private fun claimReward() {
        // With no task, a click does nothing and the dialog stays open.
        val task = this.task ?: return
        if (task.hasDoubleChance()) {
            singleReward(task)
        }
        adReward(task)
        dismiss()
    }

    override fun getAnimationStyle(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        with(binding) {
            closeIv.setClickDebounced { dismiss() }
            adPlayBtn.setClickDebounced { claimReward() }
            adPlayLl.setClickDebounced { claimReward() }
        }
    }

    override fun onBackPressed() {
        // 禁止返回键关闭
    }
}
