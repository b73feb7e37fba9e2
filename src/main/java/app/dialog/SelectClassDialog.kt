/*
 * Presents a styled wheel of class names. Confirming passes the selected name to onSure and then
 * closes the dialog. The close icon or a tap on the background root closes it without a result.
 * The content card consumes its own clicks, so taps inside it don't reach the root's dismiss
 * handler.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.item.GradeBean
import com.solnevik.schedule.widgets.BackgroundTextPickerView
import app.dialog.BaseDialog3
import t.ext.setClickDebounced
import me.jessyan.autosize.utils.AutoSizeUtils

class SelectClassDialog(val ctx: Context, val onSure: (String) -> Unit) : BaseDialog3(ctx) {

    private val gradeBeans = mutableListOf<GradeBean>()

    /**
     * The wheel shows these entries in this order: ten numbered classes, then a final catch-all
     * entry.
     */
    private val classNames = arrayOf("1班", "2班", "3班", "4班", "5班", "6班", "7班", "8班", "9班", "10班","其他")

    override fun initView(savedInstanceState: Bundle?) {
        val picker = findViewById<BackgroundTextPickerView>(R.id.picker_class)
        val dialogRoot = findViewById<ConstraintLayout>(R.id.dialogRoot)
        val dialogContent = findViewById<ConstraintLayout>(R.id.dialogContent)
        val ivClose = findViewById<ImageView>(R.id.ivClose)
        val ivSure = findViewById<ImageView>(R.id.ivSure)
        setupPicker(picker)
        dialogRoot.setClickDebounced {
            dismiss()
        }
        ivClose.setClickDebounced {
            dismiss()
        }
        ivSure.setClickDebounced {
            // The callback runs before dismiss, with whatever item the wheel shows at that moment.
            onSure.invoke(picker.getSelectedItem())
            dismiss()
        }
        // Swallows clicks on the content so they don't reach the dismissing root
        dialogContent.setClickDebounced {}
    }

    /**
     * Sets colors, text sizes and boldness before setData.
     */
    private fun setupPicker(view: BackgroundTextPickerView) {
        view.setColor(Color.parseColor("#F3F7FF"))
        view.setSelectedTextColor(Color.parseColor("#32323E"))
        view.setUnSelectedTextColor(Color.parseColor("#B7BAC3"))
        // The dp values are converted to pixels, so selected text is drawn at 18 dp and other
        // items at 14 dp.
        view.setSelectedTextSize(AutoSizeUtils.dp2px(view.context, 18f))
        view.setUnSelectedTextSize(AutoSizeUtils.dp2px(view.context, 14f))
        view.setSelectedIsBold(true)
        // The array is copied into a list for the picker, and the picker has no preset selection
        // here.
        view.setData(classNames.toList())

    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_select_class
    }


}
