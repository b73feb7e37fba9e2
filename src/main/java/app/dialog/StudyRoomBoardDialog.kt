/*
 * Dialog that shows a block of text in a scrollable area. Callers set boardText, which writes
 * straight to the content text view. Tapping the surrounding container or the close image
 * dismisses the dialog, while taps on the content do not.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import com.solnevik.schedule.databinding.DialogStudyRoomBoardBinding
import app.dialog.BaseDialog3
import t.ext.setClickDebounced
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate

class StudyRoomBoardDialog(ctx: Context) : BaseDialog3(ctx) {
    private val binding by ViewBindingDelegate(DialogStudyRoomBoardBinding::class.java)

    override fun initView(savedInstanceState: Bundle?) {
        binding.run {

            // Lets text longer than the view scroll inside the TextView.
            boardContentText.movementMethod = ScrollingMovementMethod.getInstance()
            // Swallows taps on the content so they don't reach rootLayout
            contentLayout.setClickDebounced { }
            closeImage.setClickDebounced { dismiss() }
            // Taps on the area around the content dismiss the dialog.
            containerLayout.setClickDebounced { dismiss() }

        }
    }


    /**
     * The setter reads binding, so setting this property also accesses the binding delegate.
     */
    var boardText: String = ""
        set(value) {
            field = value
            binding.boardContentText.text = field
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window is prepared first, then the bound root is set as content, then the views are
        // wired.
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    /**
     * Returns 0 because the view comes from the binding.
     */
    override fun getLayoutId(): Int {
        return 0
    }

}
