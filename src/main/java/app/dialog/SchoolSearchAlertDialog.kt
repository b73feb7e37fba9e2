/*
 * A confirmation dialog with a title and up to two buttons, where each button runs its optional
 * callback and then dismisses. initView fills the views from the constructor arguments,
 * applyYellowStyle recolours them and returns the dialog for chaining, and show uses a stored date
 * in AppPrefs so that repeat calls on the same date do nothing.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import app.format.getYMD
import app.prefs.AppPrefs
import com.solnevik.schedule.R
import com.gd.glrecord.R as RecordR
import java.util.Date
import t.ext.hide
import t.ext.setClickDebounced
import app.dialog.BaseDialog

class SchoolSearchAlertDialog(
    context: Context,
    private val title: String? = null,
    private val sureText: String? = null,
    private val cancelText: String? = null,
    private val sureClick: (() -> Unit)? = null,
    private val cancelClick: (() -> Unit)? = null
) : BaseDialog(context) {

    private val titleView: TextView by lazy {
        findViewById(RecordR.id.tvTitle)
    }
    private val cancelButton: TextView by lazy {
        findViewById(RecordR.id.btnCancel)
    }
    private val sureButton: TextView by lazy {
        findViewById(RecordR.id.btnSure)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Back presses and outside touches cannot close it, so only the two buttons can.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        titleView.text = title
        sureButton.text = sureText
        cancelButton.text = cancelText
        // Without a button text the button is hidden and the other one takes the bottom corners
        if (sureText.isNullOrEmpty()) {
            sureButton.hide()
            cancelButton.setBackgroundResource(R.drawable.shape_fafafa_bottom_rd10)
        }
        if (cancelText.isNullOrEmpty()) {
            cancelButton.hide()
            sureButton.setBackgroundResource(R.drawable.shape_ebefff_bottom_rd10)
        }
        // The callback runs before dismiss, so it still sees the dialog open.
        sureButton.setClickDebounced {
            sureClick?.invoke()
            dismiss()
        }
        cancelButton.setClickDebounced {
            cancelClick?.invoke()
            dismiss()
        }
    }

    /**
     * Replaces both button backgrounds, including the rounded-corner shape that initView sets when
     * the other button is hidden.
     */
    fun applyYellowStyle(): SchoolSearchAlertDialog {
        titleView.setTextColor(Color.parseColor("#AB9073"))
        sureButton.background = context.getDrawable(R.drawable.sp_yellow_dialog_btn_sure)
        sureButton.setTextColor(Color.parseColor("#85633E"))
        cancelButton.background = context.getDrawable(R.drawable.sp_yellow_dialog_btn_cancel)
        return this
    }

    //每天只展示一次
    override fun show() {
        AppPrefs.apply {
            // The stored value is compared with today's getYMD string, and the date is saved
            // before super.show. For example, after a first show on one date, a second call that
            // day returns without showing, and the next date shows it again.
            if (getAdaptNoticeDialogShow() != Date().getYMD()) {
                setAdaptNoticeDialogShow(Date().getYMD())
                super.show()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_school_search_alert
    }
}
