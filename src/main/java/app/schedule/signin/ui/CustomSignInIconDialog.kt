/*
 * Bottom dialog that shows sign-in icons in a four-column grid and reports the chosen one. The
 * cover adapter's callback stores the tapped item in selectedItem. The confirm button posts that
 * item's icon on the "customCover" bus key and the whole item on "customCoverBean". Callers use
 * showItems, which shows the dialog first so that onCreate has registered the adapter and attached
 * the grid before items are assigned.
 */
package app.schedule.signin.ui

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate
import app.dialog.NiceBottomDialog
import app.push.ToastHelper
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.beans.resp.SignInItem
import com.solnevik.schedule.databinding.DialogSelectCustomSignInImageBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import t.ext.setClickDebounced

/**
 * 自定义打卡图标选择弹框
 */
class CustomSignInIconDialog(ctx:Context): NiceBottomDialog(ctx) {
    private val binding by ViewBindingDelegate(DialogSelectCustomSignInImageBinding::class.java)

    val hostContext: Context = ctx

    /**
     * Kept across showItems calls, so a later call keeps the earlier pick even if the new list
     * does not contain it.
     */
    private var selectedItem :SignInItem? =null

    val adapter: MultiTypeAdapter = MultiTypeAdapter()

    private fun bindListeners(){
        binding.ivClose.setClickDebounced { dismiss() }
        // The empty handler takes taps on the panel so they do not reach rootLayout, which
        // dismisses the dialog.
        binding.dialogWrap.setClickDebounced {  }
        binding.rootLayout.setClickDebounced { dismiss() }
        binding.ivSure.setClickDebounced {
            // Reached only when every list shown so far was empty, because showItems preselects
            // the first item.
            if (selectedItem == null ){
                ToastHelper.showLongToast("还没有选择图标呢~")
                return@setClickDebounced
            }else{
                dismiss()
                // The dialog is dismissed before posting, so listeners receive the values after it
                // closes.
                LiveDataBus.get().with<Any>("customCover").postValue(selectedItem?.icon)
                LiveDataBus.get().with<Any>("customCoverBean").postValue(selectedItem)
            }
        }
    }

    fun showItems(items:List<SignInItem>){
        show()
        // Preselects the first item, so confirming without a tap returns items[0].
        if (selectedItem == null &&  items.isNotEmpty()) {selectedItem = items.first()}
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        adapter.register(SignInItem::class.java, SignInCoverAdapter { selectedItem = it })
        binding.recyclerView.apply {
            adapter = this@CustomSignInIconDialog.adapter
            layoutManager = GridLayoutManager(hostContext,4)
        }
        bindListeners()
    }

}
