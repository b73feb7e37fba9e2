/*
 * Builds a two-button confirm dialog whose title and button views are looked up lazily from the
 * layout and filled through chainable setters that each return the dialog. The secondary
 * constructor does not touch views itself. It stores its setup in onViewReady, and initView runs
 * that setup, so the lookups happen only after the base dialog has its content.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import com.solnevik.schedule.R
import app.dialog.BaseDialog
import t.ext.setClickDebounced

open class ConfirmDialog(context: Context) : BaseDialog(context) {

    /**
     * The dress store's form: the content goes under the title, and each button runs its click,
     * then closes the dialog.
     */
    constructor(
        context: Context, title: String, content: String, sureText: String, cancelText: String,
        cancelClick: (() -> Unit)?, sureClick: () -> Unit
    ) : this(context) {
        // Empty parts are dropped before joining. For example, title "Delete" with empty content
        // shows just "Delete", while both non-empty give "Delete\nSure?". Each button runs its own
        // click and then dismisses.
        onViewReady = {
            setTitleText(listOf(title, content).filter { it.isNotEmpty() }.joinToString("\n"))
            setSureButton(sureText) { sureClick(); dismiss() }
            setCancelButton(cancelText) { cancelClick?.invoke(); dismiss() }
        }
    }

    /**
     * This is null when the dialog is built with the one-argument constructor, so initView then
     * does nothing and callers set the views themselves.
     */
    private var onViewReady: (() -> Unit)? = null

    /**
     * The view is resolved on first use, so every setter that reaches these views must run after
     * the layout is set.
     */
    private val titleView: TextView by lazy {
        findViewById(com.gd.glrecord.R.id.tvTitle)
    }

    private val cancelView: TextView by lazy {
        findViewById(com.gd.glrecord.R.id.btnCancel)
    }

    private val sureView: TextView by lazy {
        findViewById(com.gd.glrecord.R.id.btnSure)
    }

    override fun getLayoutId(): Int = R.layout.dialog_alert

    override fun initView(savedInstanceState: Bundle?) {
        onViewReady?.invoke()
    }

    /**
     * This differs from setTitle only in taking a CharSequence, so styled or spanned text keeps
     * its spans.
     */
    fun setTitleText(title: CharSequence): ConfirmDialog {
        this.titleView.text = title
        return this
    }

    fun setTitle(title: String): ConfirmDialog {
        this.titleView.text = title
        return this
    }

    /**
     * Clicks go through the debounced listener, so rapid repeated taps do not call onClick every
     * time.
     */
    fun setCancelButton(text: String, onClick: () -> Unit): ConfirmDialog {
        cancelView.text = text
        cancelView.setClickDebounced {
            onClick()
        }
        return this
    }

    fun setSureButton(text: String, onClick: () -> Unit): ConfirmDialog {
        sureView.text = text
        sureView.setClickDebounced {
            onClick()
        }
        return this
    }

    /** The title under the name most callers use. */
    fun setMessage(message: String): ConfirmDialog = setTitle(message)

    /** The sure button under the name most callers use. */
    fun setConfirmButton(text: String, onClick: () -> Unit): ConfirmDialog = setSureButton(text, onClick)

    /**
     * This restyles the title, both buttons' backgrounds and the sure button's text, and returns
     * the dialog for chaining.
     */
    fun applyYellowStyle(): ConfirmDialog {
        titleView.setTextColor(Color.parseColor("#AB9073"))
        sureView.background = context.getDrawable(R.drawable.sp_yellow_dialog_btn_sure)
        sureView.setTextColor(Color.parseColor("#85633E"))
        cancelView.background = context.getDrawable(R.drawable.sp_yellow_dialog_btn_cancel)
        return this
    }

}
