/*
 * Asks the user to leave a comment. The close icon and the cl_comment area run the caller's
 * dismiss callback and then close the dialog. The tv_comment button reports an event, runs
 * goComment and closes. Each show reports an impression and increments AppPrefs.showCount.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.prefs.AppPrefs
import app.push.EventTracker
import app.dialog.BaseDialog3
import com.solnevik.schedule.R

class CommentDialog(
    context: Context,
    val goComment: () -> Unit,
    val dismiss: () -> Unit
) : BaseDialog3(context) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_comment
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss.invoke()
            // dismiss.invoke() runs the constructor callback. The bare dismiss() resolves to the
            // dialog's own member function rather than the property, so both run.
            dismiss()
        }
        findViewById<ConstraintLayout>(R.id.cl_comment).setOnClickListener {
            dismiss.invoke()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_comment).setOnClickListener {
            EventTracker.reportFirstHp()
            // The comment path never calls the dismiss callback; only the two close paths do.
            goComment.invoke()
            dismiss()
        }
    }

    override fun show() {
        super.show()
        EventTracker.reportFirstHpIm()
        // The count goes up on every show, repeats included.
        AppPrefs.showCount = AppPrefs.showCount + 1
    }
}
