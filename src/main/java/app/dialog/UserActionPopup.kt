/*
 * Shows a "more actions" popup for another user's profile page. Each action has an icon and a text
 * view, and both run the same callback and then dismiss the popup. Only add and delete send an
 * EventTracker report, tagged with the action label. updateRelationState asks ImUserRelationHelper
 * about friendship and blacklist status and shows the matching groups.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import app.push.EventTracker
import com.solnevik.schedule.databinding.WindowUserinfoPopBinding
import com.solnevik.schedule.im_lib.helper.ImUserRelationHelper
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView

/**
 * TA人主页更多操作弹窗：添加、删除、编辑好友、加黑、取消加黑、举报
 */
class UserActionPopup(
    context: Context,
    val addStudent:()->Unit,
    val deleteStudent:()->Unit,
    val addBlack:()->Unit,
    val cancelBlack:()->Unit,
    val report:()->Unit,
    val editFriend:()->Unit
) : PopupWindow() {

    /**
     * Inflated lazily with no parent, so the popup's own WRAP_CONTENT size applies.
     */
    private val binding: WindowUserinfoPopBinding by lazy {
        WindowUserinfoPopBinding.inflate(LayoutInflater.from(context), null, false)
    }

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // With outside touches allowed and focus taken, a touch outside the popup closes it.
        isOutsideTouchable = true
        isFocusable = true
        // Listeners are attached at construction, so the callbacks are wired before the first
        // show.
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // The report is sent first, then the callback runs while the popup is still showing, and
        // dismiss comes last.
        binding.ivAddStudent.setClickDebounced {
            EventTracker.reportTaAddFriend("TA人主页更多","添加")
            addStudent.invoke()
            dismiss()
        }
        // Edit sends no report, whether from the icon or the text.
        binding.ivEditStudent.setClickDebounced {
            editFriend.invoke()
            dismiss()
        }
        binding.tvEditStudent.setClickDebounced {
            editFriend.invoke()
            dismiss()
        }
        binding.tvAddStudent.setClickDebounced {
            EventTracker.reportTaAddFriend("TA人主页更多","添加")
            addStudent.invoke()
            dismiss()
        }

        binding.ivDeleteStudent.setClickDebounced {
            EventTracker.reportTaAddFriend("TA人主页更多","删除")
            deleteStudent.invoke()
            dismiss()
        }
        // The text view runs deleteStudent before the report, while the icon reports first. Both
        // send the same "删除" label.
        binding.tvDeleteStudent.setClickDebounced {
            deleteStudent.invoke()
            EventTracker.reportTaAddFriend("TA人主页更多","删除")
            dismiss()
        }

        // The blacklist and report actions send no EventTracker report.
        binding.ivAddBlack.setClickDebounced {
            addBlack.invoke()
            dismiss()
        }
        binding.tvAddBlack.setClickDebounced {
            addBlack.invoke()
            dismiss()
        }
        binding.ivCancelBlack.setClickDebounced {
            cancelBlack.invoke()
            dismiss()
        }
        binding.tvCancelBlack.setClickDebounced {
            cancelBlack.invoke()
            dismiss()
        }
        binding.ivReport.setClickDebounced {
            report.invoke()
            dismiss()
        }
        binding.tvReport.setClickDebounced {
            report.invoke()
            dismiss()
        }
    }

    /**
     * 根据是否为好友、是否已拉黑，切换添加/删除/编辑组与加黑/取消加黑组的显隐
     */
    fun updateRelationState(userName: String?,onlyFriend:Boolean){
        // A null userName is checked as "".
        if (ImUserRelationHelper.instance.isFriend(userName ?: "")){
            // The two branches call hideView and showView on opposite groups, so add always gets the opposite
            // call to delete and edit.
            binding.gpAdd.hideView()
            binding.gpDelete.showView()
            binding.gpEdit.showView()
        }else{
            binding.gpDelete.hideView()
            binding.gpEdit.hideView()
            binding.gpAdd.showView()
        }
        // The blacklist check is independent of friendship, so each call sets both pairs of
        // groups.
        if (ImUserRelationHelper.instance.isBlack(userName ?: "")){
            binding.gpAddBlack.hideView()
            binding.gpCancelBlack.showView()
        }else{
            binding.gpCancelBlack.hideView()
            binding.gpAddBlack.showView()
        }
    }
}
