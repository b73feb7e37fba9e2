/*
 * Reuses FreeGoodsDialog2 and passes afterGetAll through to it. After the parent's setup it sets
 * the content background, and it makes the close view, the root layout and the back key close the
 * dialog.
 */
package app.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import t.ext.setClickDebounced as throttleClick
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.DialogFreeGoodsBinding

class FreeGoodsDialog(
    context: FragmentActivity,
    private val afterGetAll: (() -> Unit)? = null,
) : FreeGoodsDialog2(context, afterGetAll) {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The explicit type pins the inherited binding to DialogFreeGoodsBinding at compile time.
        val binding: DialogFreeGoodsBinding = binding
        binding.layoutWrapper.setBackgroundResource(R.drawable.icon_free_dialog_room_store)
        binding.closeClickView.throttleClick {
            dismiss()
        }
        binding.rootLayout.throttleClick {
            dismiss()
        }
        // Swallow clicks on the content so they don't reach the dismissing root layout
        binding.layoutWrapper.throttleClick { }
    }

    /**
     * The back key closes the dialog directly, without calling super.
     */
    override fun onBackPressed() {
        dismiss()
    }
}
