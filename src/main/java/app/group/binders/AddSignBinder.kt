/*
 * Binds the add-custom-sign-in tile. It reports its laid-out height to the caller, and on a
 * debounced tap it either shows the add-more dialog or opens AddNewCustomSignInActivity, depending
 * on checked.
 */
package app.group.binders

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.solnevik.schedule.activities.signInPark.AddNewCustomSignInActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.group.SignItemResp
import com.solnevik.schedule.databinding.ItemAddSignBinding
import app.signgroup.dialog.AddMoreSignDialog
import app.format.DimenUtils
import t.ext.ViewUtils
import ui.binding.BaseBindingAdapter

/**
 * 自定义打卡
 */
class AddSignBinder(val context: Context, private val clickAction: (() -> Unit)? = null, private val heightAction: ((Int) -> Unit)? = null) : BaseBindingAdapter<SignItemResp, ItemAddSignBinding>() {

    /**
     * Never changed here and read at tap time, not bind time, so a new value applies to the next
     * tap without a rebind.
     */
    var checked: Boolean = false

    /**
     * Built on the first tap made while checked is true, then reused for every later tap.
     */
    private val parkView: AddMoreSignDialog by lazy {
        AddMoreSignDialog(context)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemAddSignBinding>, item: SignItemResp) {
        val binding = holder.binding
        //上报高度
        binding.root.post {
            heightAction?.invoke(binding.root.height)
        }
        binding.bg.background = GradientDrawable().apply {
            color = ColorStateList.valueOf(Color.WHITE)
            setStroke(DimenUtils.dp(2), Color.parseColor("#FFC5C1"))
            cornerRadius = DimenUtils.dp(8).toFloat()
        }

        ViewUtils.setClickDebounced(binding.root) {
            if(checked){
                clickAction?.invoke()
                parkView.show()
            }else{
                AddNewCustomSignInActivity.start(context)
            }
        }
    }

}
