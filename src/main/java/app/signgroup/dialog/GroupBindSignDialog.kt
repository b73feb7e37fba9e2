/*
 * Join-group dialog whose view comes from DialogGroupBindSignBinding; join behaviour lives in
 * BaseJoinGroupDialog, and the source label has a default value.
 */
package app.signgroup.dialog

import androidx.fragment.app.FragmentActivity
import android.view.View
import com.solnevik.schedule.databinding.DialogGroupBindSignBinding

open class GroupBindSignDialog(ctx: FragmentActivity, from: String = "打卡组大厅") :
    BaseJoinGroupDialog(ctx, from) {

    private val binding: DialogGroupBindSignBinding by com.hi.dhl.binding.viewbind.DialogViewBinding(
        DialogGroupBindSignBinding::class.java,
    )

    override val dialogView: View get() = binding.root

}
