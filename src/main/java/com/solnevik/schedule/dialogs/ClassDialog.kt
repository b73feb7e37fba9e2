/*
 * Shows a full-screen dialog that lets the user pick a class from a fixed list and passes the
 * selected label to the function given at construction. onCreateAfter looks up the views, styles
 * and fills the picker, then wires the clicks. Tapping the backdrop or the close icon only
 * dismisses the dialog. The confirm icon reports the current selection before dismissing.
 */
package com.solnevik.schedule.dialogs

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.item.GradeBean
import com.solnevik.schedule.widgets.BackgroundTextPickerView
import me.jessyan.autosize.utils.AutoSizeUtils
import t.ext.singleClick
import me.simple.nicedialog.NiceFullScreenDialog

/**
 * 选择班级对话框
 */
class ClassDialog(val ctx: Context, val function: (s: String) -> Unit) :
    NiceFullScreenDialog(ctx) {

    private val data = ArrayList<GradeBean>()
    /**
     * Ten numbered entries plus a final catch-all; these labels are the exact strings the callback
     * receives.
     */
    private val classStr =
        arrayOf("1班", "2班", "3班", "4班", "5班", "6班", "7班", "8班", "9班", "10班", "其他")

    override fun setLayoutRes() = R.layout.dialog_select_class

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        val picker: BackgroundTextPickerView = findViewById(R.id.picker_class)
        val dialogRoot: ConstraintLayout = findViewById(R.id.dialogRoot)
        val dialogContent: ConstraintLayout = findViewById(R.id.dialogContent)
        val ivClose: ImageView = findViewById(R.id.ivClose)
        val ivSure: ImageView = findViewById(R.id.ivSure)

        // The picker is filled before any click handler can read picker.selectedItem.
        initPicker(picker)

        dialogRoot.singleClick {
            dismiss()
        }

        ivClose.singleClick {
            dismiss()
        }

        ivSure.singleClick {
            // The callback receives the label as shown, such as "3班", not an index.
            function(picker.selectedItem)
            dismiss()
        }

        // 拦截内容区域的点击，避免关闭弹窗
        dialogContent.singleClick {

        }
    }

    private fun initPicker(picker: BackgroundTextPickerView) {
        picker.setColor(Color.parseColor("#F3F7FF"))
        picker.setSelectedTextColor(Color.parseColor("#32323E"))
        picker.setUnSelectedTextColor(Color.parseColor("#B7BAC3"))
        picker.setSelectedTextSize(AutoSizeUtils.dp2px(picker.context, 18f))
        picker.setUnSelectedTextSize(AutoSizeUtils.dp2px(picker.context, 14f))
        picker.setSelectedIsBold(true)
        // The array is copied into a list, so changing classStr afterwards does not change the
        // picker.
        picker.setData(classStr.toList())
    }
}
