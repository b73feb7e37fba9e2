/*
 * Bottom sheet listing five fixed group messages through a MultiTypeAdapter rendered by
 * GroupMessageBinder. On creation it logs a page launch, gives the content panel a light rounded
 * background, attaches the adapter and wires the close icon and backdrop to dismiss.
 */
package app.signgroup.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.beans.resp.Label
import com.solnevik.schedule.databinding.DialogCommonGroupMessageBinding
import com.solnevik.schedule.widgets.itemDecoration.FirstItemDecoration
import app.group.binders.GroupMessageBinder
import app.format.dp
import app.push.EventLogger
import t.ext.setClickDebounced
import me.simple.nicedialog.NiceBottomDialog

class GroupMessagePickerDialog(val ctx: FragmentActivity) : NiceBottomDialog(ctx) {

    private val binding: DialogCommonGroupMessageBinding by com.hi.dhl.binding.viewbind.DialogViewBinding(
        DialogCommonGroupMessageBinding::class.java
    )

    private val labels = listOf(
        Label(null, false, "小伙伴们别忘了今天的打卡哟~"),
        Label(null, false, "今日已打卡，朝着目标前进！"),
        Label(null, false, "请大家保持良好的自律学习习惯！"),
        Label(null, false, "大佬，你实在是太厉害了~"),
        Label(null, false, "今天有点事，我晚点来完成哦~")
    )

    private val adapter = MultiTypeAdapter(labels)

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        // Registration precedes attaching the adapter, since MultiType has no binder for Label
        // otherwise.
        adapter.register(Label::class.java, GroupMessageBinder())

        EventLogger.logUiLaunch("打卡组-小组详情页-常用语弹窗")

        binding.contentLayout.background = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.parseColor("#E7F8FF")))
            // Pairs are x/y radii for top-left, top-right, bottom-right, bottom-left: top-left is
            // 14dp by 16dp, top-right 16dp by 16dp, bottom corners square.
            cornerRadii = floatArrayOf(
                14.dp().toFloat(),16.dp().toFloat(),
                16.dp().toFloat(),16.dp().toFloat(),
                0f,0f,0f,0f
            )
        }

        binding.list.apply {
            // Qualified with this@ because inside apply a bare adapter means the RecyclerView's
            // own property.
            adapter = this@GroupMessagePickerDialog.adapter
            addItemDecoration(FirstItemDecoration(5.dp()))
        }

        binding.closeImg.setClickDebounced {
            dismiss()
        }

        binding.rootLayout.setClickDebounced {
            dismiss()
        }

        binding.contentLayout.setClickDebounced {
            // 消费点击，避免触发根布局的关闭
        }
    }

    /**
     * Content comes from binding.root, set between the two hooks, so setLayoutRes returns 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateBefore(savedInstanceState)
        setContentView(binding.root)
        onCreateAfter(savedInstanceState)
    }

    override fun setHeight(): Int = -1

    override fun setLayoutRes(): Int = 0
}
