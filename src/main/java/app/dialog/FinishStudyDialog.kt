/*
 * Asks the user to confirm finishing a study session. Each button reports the choice through
 * EventTracker and closes the dialog, and only the positive one then calls onResult. show() also
 * reports that the dialog appeared.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import app.push.EventTracker
import com.solnevik.schedule.R
import app.dialog.BaseDialog3
import t.ext.setClickDebounced

class FinishStudyDialog(ctx: Context,private val onResult: ()->Unit) : BaseDialog3(ctx) {


    override fun getLayoutId(): Int {
        return R.layout.dialog_finish_study
    }

    private val negativeView by lazy {
        findViewById<TextView>(R.id.negative_tv)
    }
    private val positiveView by lazy {
        findViewById<TextView>(R.id.positive_tv)

    }

    private val rootLayout by lazy {
        findViewById<FrameLayout>(R.id.dialogRoot)
    }
    override fun initView(savedInstanceState: Bundle?) {
        negativeView.setClickDebounced {
            EventTracker.reportZxsJsqr(false)
            dismiss()
        }
        positiveView.setClickDebounced {
            EventTracker.reportZxsJsqr(true)
            dismiss()
            // onResult runs only after dismiss, so the caller acts once the dialog is already
            // closing.
            onResult()

        }
        // Tapping the backdrop closes the dialog without reporting a choice or calling onResult.
        rootLayout.setClickDebounced {
            dismiss()
        }
    }

    override fun show() {
        super.show()
        EventTracker.reportZxsJsqrIm()
    }
}
