/*
 * A reusable popup that shows one text at a time under a given view; the layout is inflated once
 * and refilled on each call.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.solnevik.schedule.databinding.WindowClassTipsPopBinding

/**
 * A class's remark shown in a small popup below the tip icon that was tapped.
 */
class TipsDialog(val context: Context) : PopupWindow() {

    private val binding: WindowClassTipsPopBinding by lazy {
        WindowClassTipsPopBinding.inflate(LayoutInflater.from(context), null, false)
    }

    /**
     * Being focusable and outside-touchable, it closes on a tap outside it; wrap-content sizes let
     * the popup fit its text.
     */
    init {
        setContentView(binding.root)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
    }

    /**
     * The text is replaced before showing, so one instance can serve every tip icon.
     */
    fun showTips(tips: String, anchor: View) {
        binding.classTipsTv.text = tips
        showAsDropDown(anchor)
    }
}
