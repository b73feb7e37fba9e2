/*
 * Reusable alert dialog with a title, a confirm button, a cancel button and an optional close
 * icon, all configured through constructor arguments. initView, working with the layout from
 * getLayoutId, applies cancelability, texts and backgrounds. It wires the clicks so that each
 * button runs its optional callback and then dismisses, while the close icon only dismisses.
 * applyStyle and setTitleGravity change the same views afterwards.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.solnevik.schedule.R
import app.dialog.BaseDialog
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView

open class AlertCommonDialog(
    context: Context,
    private val title: CharSequence? =null,
    private val sureText: String? = null,
    private val cancelText: String? = null,
    private val sureClick: (() -> Unit)? = null,
    private val cancelClick: (() -> Unit)? = null,
    private val cancelable: Boolean = true,
    private val showBottomClose: Boolean = false,
) : BaseDialog(context) {

    /**
     * Lookups are lazy and nullable. Lazy keeps the first result, so reaching these before the
     * layout is set would keep null.
     */
    private val titleView: TextView? by lazy { findViewById(com.gd.glrecord.R.id.tvTitle) }
    private val cancelView: TextView? by lazy { findViewById(com.gd.glrecord.R.id.btnCancel) }
     val okView: TextView? by lazy { findViewById(com.gd.glrecord.R.id.btnSure) }
    private val closeView: ImageView? by lazy { findViewById(R.id.closeIv) }

    override fun initView(savedInstanceState: Bundle?) {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
        titleView?.text = title
        okView?.text = sureText
        cancelView?.text = cancelText

        // With no confirm text, the confirm view is still shown and the cancel view gets the
        // bottom-rounded background.
        if(sureText.isNullOrEmpty()){
            okView?.showView()
            cancelView?.setBackgroundResource(R.drawable.shape_fafafa_bottom_rd10)
        }

        if(cancelText.isNullOrEmpty()){
            cancelView?.showView()
            okView?.setBackgroundResource(R.drawable.shape_ebefff_bottom_rd10)
        }

        if(showBottomClose){

            closeView?.showView()
        }
        // The callback runs before dismiss, so it executes while the dialog is still open.
        okView?.setClickDebounced {
            sureClick?.invoke()
            dismiss()
        }
        cancelView?.setClickDebounced {
            cancelClick?.invoke()
            dismiss()
        }
        closeView?.setClickDebounced {
            dismiss()
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_alert_common

    fun setTitleGravity(gravity: Int) {
        titleView?.gravity = gravity
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    fun applyStyle(): AlertCommonDialog {
        titleView?.setTextColor(Color.parseColor("#AB9073"))
        okView?.background = context.getDrawable(R.drawable.sp_yellow_dialog_btn_sure)
        okView?.setTextColor(Color.parseColor("#85633E"))
        cancelView?.background = context.getDrawable(R.drawable.sp_yellow_dialog_btn_cancel)
        return this
    }
}
