/*
 * A two-button confirmation dialog whose title, description, button labels, click callbacks and
 * optional top margins all come from constructor arguments. onCreate sets up the window, installs
 * the binding root and then runs initView, which fills in the text and applies the margins. Each
 * button first runs its optional callback and then dismisses the dialog.
 */
package app.note.dialog

import android.content.Context
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.solnevik.schedule.databinding.DialogExitEditNoteBinding
import app.dialog.BaseDialog3
import t.ext.setClickDebounced
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate

class ExitEditNoteDialog constructor(
    context: Context, private val title: CharSequence? = null,
    private val desc: CharSequence? = null,
    private val sureText: String? = null,
    private val cancelText: String? = null,
    private val sureClick: (() -> Unit)? = null,
    private val cancelClick: (() -> Unit)? = null,
    private val titleMarginTop: Int = 0,
    private val descMarginTop: Int = 0,
    private val descMarginHorizontal: Int = 0,
    private val btnMarginTop: Int = 0,
) : BaseDialog3(context) {
    private val binding by ViewBindingDelegate(DialogExitEditNoteBinding::class.java)
    override fun getLayoutId(): Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvTitle.text = title
        binding.tvDesc.text = desc
        binding.btnCancel.text = cancelText
        binding.btnSure.text = sureText
        // A margin is applied only when it is positive, so the default of 0 keeps the margin from
        // the layout; the cast expects the view to sit in a ConstraintLayout.
        if (titleMarginTop > 0) {
            (binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams).let {
                it.topMargin = titleMarginTop
                binding.tvTitle.layoutParams = it
            }
        }

        if (descMarginTop > 0) {
            (binding.tvDesc.layoutParams as ConstraintLayout.LayoutParams).let {
                it.topMargin = descMarginTop
                // The horizontal margin is applied only inside this branch, so it has no effect
                // unless descMarginTop is also positive.
                if (descMarginHorizontal > 0) {
                    it.marginStart = descMarginHorizontal
                    it.marginEnd = descMarginHorizontal
                }
                binding.tvDesc.layoutParams = it
            }
        }

        // Only the cancel button's top margin is changed here.
        if (btnMarginTop > 0) {
            (binding.btnCancel.layoutParams as ConstraintLayout.LayoutParams).let {
                it.topMargin = btnMarginTop
                binding.btnCancel.layoutParams = it
            }
        }

        binding.btnSure.setClickDebounced {
            // The callback runs before the dialog is dismissed.
            sureClick?.invoke()
            dismiss()
        }

        binding.btnCancel.setClickDebounced {
            cancelClick?.invoke()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }
}
