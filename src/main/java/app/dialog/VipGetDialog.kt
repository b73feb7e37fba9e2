/*
 * Dialog that shows the given items in a three-column grid through a MultiTypeAdapter. Each item
 * is drawn by VipPowerViewBinder. The action button shows a toast and closes the dialog. Each call
 * to show also sends a tracking event after the dialog is displayed. onCreate sets up the window,
 * attaches the binding root, then wires the views.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.listener.VipPowerViewBinder
import app.push.EventTracker
import app.push.ToastHelper
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.beans.resp.Items
import com.solnevik.schedule.databinding.DialogVipGetBinding
import app.dialog.BaseDialog3
import t.ext.setClickDebounced
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate

class VipGetDialog(ctx: Context, data: List<Items>) : BaseDialog3(ctx) {
    val hostContext: Context = ctx
    val items: List<Items> = data

    private val binding by ViewBindingDelegate(DialogVipGetBinding::class.java)

    /**
     * Built on the constructor's list, so the grid shows exactly the items passed in.
     */
    private val adapter = MultiTypeAdapter(data)

    override fun initView(savedInstanceState: Bundle?) {
        // The binder is registered before the adapter is attached to the RecyclerView, so each
        // Items row has a binder when it is first laid out.
        adapter.register(Items::class.java, VipPowerViewBinder())
        binding.actionButton.apply {
            setClickDebounced {
                ToastHelper.showLongToast("")
                dismiss()

            }
        }

        binding.recyclerView.apply {
            // Each row holds three items, so seven items take three rows.
            layoutManager = GridLayoutManager(hostContext, 3)
            adapter = this@VipGetDialog.adapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun show() {
        // The event is reported after super.show, on each call to show.
        super.show()
        EventTracker.reportFirstHyWinIm("")
    }

    /**
     * Returns 0 because the content is set from binding.root.
     */
    override fun getLayoutId(): Int {
        return 0
    }

}
