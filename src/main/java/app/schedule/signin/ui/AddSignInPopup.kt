/*
 * Shows a small popup menu with two ways to add a sign-in, custom or officially recommended. Each
 * option reports analytics events, opens its activity and then closes the popup. The view binding
 * is created on first use in init, which also sets the popup's size, touch behaviour and click
 * handlers.
 */
package app.schedule.signin.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import app.push.EventLogger
import app.push.EventTracker
import com.solnevik.schedule.activities.signInPark.AddNewCustomSignInActivity
import com.solnevik.schedule.activities.signInPark.OfficialSignInListActivity
import com.solnevik.schedule.databinding.PopAddSignInBinding
import t.ext.setClickDebounced

class AddSignInPopup(val context: Context) : PopupWindow() {

    /**
     * Inflated with no parent because the root becomes the popup's content view, not a child of an
     * existing layout.
     */
    private val binding: PopAddSignInBinding by lazy {
        PopAddSignInBinding.inflate(LayoutInflater.from(context), null, false)
    }

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Together with focusable, this lets touches outside the popup close it.
        isOutsideTouchable = true
        isFocusable = true
        setOnClickListener()
    }

    private fun setOnClickListener(){
        binding.customSignInTv.setClickDebounced {
            EventTracker.reportZxsDkAdd("自定义打卡")
            EventLogger.logUiClick("打卡公园-添加-自定义打卡")
            AddNewCustomSignInActivity.start(context)
            dismiss()
        }
        // This option logs two UI click events, where the custom option logs one.
        binding.officalSignInTv.setClickDebounced {
            EventTracker.reportZxsDkAdd("官方推荐打卡")
            EventLogger.logUiClick("打卡公园-添加-官方推荐打卡")
            EventLogger.logUiClick("打卡公园-官方推荐打卡")
            OfficialSignInListActivity.start(context)
            dismiss()
        }
    }
}
