/*
 * A bottom menu built from one callback per action. The owner check compares the room's userId
 * with the signed-in user's id and decides the edit row and the quit label.
 */
package app.main.core.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dialog.BaseDialog
import app.push.UserManager
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate
import com.solnevik.schedule.beans.resp.DataBean
import com.solnevik.schedule.databinding.SpecialRoomMoreBinding
import t.ext.setClickDebounced

/**
 * The exclusive room's "more" menu. Editing is the owner's alone, and the owner's quit also
 * dissolves the room; each row closes the menu and runs its action.
 */
class RoomOptionsDialog(
    ctx: FragmentActivity,
    private val data: DataBean,
    private val report: () -> Unit,
    private val edit: () -> Unit,
    private val addIcon: () -> Unit,
    private val quit: () -> Unit,
    private val invite: () -> Unit,
    private val share: () -> Unit
) : BaseDialog(ctx) {

    private val binding by ViewBindingDelegate(SpecialRoomMoreBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val isOwner = data.userId == UserManager.getUser()?.id
        binding.gpEdit.visibility = if (isOwner) View.VISIBLE else View.GONE
        binding.quitTv.text = if (isOwner) "解散并退出" else "退出教室"
        // Pairs each tappable view with its action, so an icon and its label run the same
        // callback; edit and invite have one view each.
        listOf(binding.ivReport to report, binding.tvReport to report, binding.editTv to edit,
            binding.addIconIv to addIcon, binding.addICOnTv to addIcon, binding.quitImage to quit,
            binding.quitTv to quit, binding.firstIv to invite, binding.shareImage to share,
            binding.shareTv to share).forEach { (view, action) ->
            view.setClickDebounced {
                // The menu closes before the action runs, so an action that opens another dialog
                // or screen does so with this menu already gone.
                dismiss()
                action()
            }
        }
    }

    /**
     * Anchors the menu to the bottom of the screen.
     */
    override fun getGravity(): Int = Gravity.BOTTOM
}
