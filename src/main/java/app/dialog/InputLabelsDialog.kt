/*
 * Collects a short text label and hands it to the res callback. LabelTextWatcher shows the clear
 * icon while there is text and trims input to 15 characters. The confirm icon runs
 * SubmitClickListener, which rejects empty text; otherwise it passes the text to res, empties the
 * field and dismisses the dialog. show focuses the field and opens the keyboard, and dismiss hides
 * the keyboard before closing so it does not stay on screen.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate
import app.push.ToastHelper
import com.blankj.utilcode.util.KeyboardUtils
import com.solnevik.schedule.databinding.DialogInputLabelsBinding
import app.dialog.BaseDialog
import t.ext.setClickDebounced

class InputLabelsDialog(ctx: Context, private val res: (String) -> Unit) : BaseDialog(ctx) {


    private val binding by ViewBindingDelegate<DialogInputLabelsBinding>(DialogInputLabelsBinding::class.java)


    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }



    override fun initView(savedInstanceState: Bundle?) {
        binding.etContent.addTextChangedListener(LabelTextWatcher(binding))

        // A tap anywhere on the root frame outside the content closes the dialog.
        binding.rootFrame.setClickDebounced {
            dismiss()
        }
        // Swallow clicks on the content so they do not reach the root layout
        binding.content.setClickDebounced {
        }
        binding.clearImage.setClickDebounced {
            binding.etContent.setText("")
        }

        // The listener keeps a reference to the dialog so it can reach res and dismiss.
        binding.sureImage.setClickDebounced(SubmitClickListener(binding, this))

    }

    override fun show() {
        super.show()
        binding.etContent.requestFocus()
        KeyboardUtils.showSoftInput()
    }

    /**
     * The keyboard is hidden only when the focused view is a TextView, using that view's window
     * token.
     */
    override fun dismiss() {
        val view = currentFocus
        if (view is TextView) {
            val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(view.windowToken, 0)
        }
        super.dismiss()
    }

    /**
     * There is no layout resource id; the content view comes from binding in onCreate.
     */
    override fun getLayoutId() = 0




    class LabelTextWatcher(val binding: DialogInputLabelsBinding) : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(edit: Editable?) {
            if (edit != null && edit.length > 0) {
                binding.clearImage.visibility = View.VISIBLE
                // Cut the input down to at most 15 characters
                if (edit.length > 15) {
                    // setText runs this method again with exactly 15 characters, which is not over
                    // the limit, so the loop ends. For example, a 16-character paste keeps the
                    // first 15, puts the cursor at the end and shows a toast.
                    binding.etContent.setText(edit.toString().substring(0, 15))
                    binding.etContent.setSelection(15)
                    ToastHelper.showLongToast("最多输入15个字符")
                }
            } else {
                binding.clearImage.visibility = View.GONE
            }
        }
    }

    class SubmitClickListener(val binding: DialogInputLabelsBinding, val owner: InputLabelsDialog) : (View) -> Unit {
        override fun invoke(v: View) {
            val value = binding.etContent.text.toString()
            // Only a truly empty string is rejected; text made only of spaces still reaches res.
            if (value.isEmpty()) {
                ToastHelper.showLongToast("还没输入学习目标呢~")
                return
            }
            owner.res.invoke(value)
            binding.etContent.setText("")
            owner.dismiss()
        }
    }

}
