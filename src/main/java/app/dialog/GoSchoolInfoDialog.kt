/*
 * Shows a deprecated prompt asking the user to fill in their study stage, with a close icon and an
 * action link that both dismiss it and record tracking events. Views are looked up lazily, so they
 * resolve only after the base dialog has applied getLayoutId, and show records an impression once
 * displayed.
 */
package app.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.push.EventTracker
import app.dialog.BaseDialog3
import t.ext.setClickDebounced
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.StageActivity

@Deprecated("废弃")
class GoSchoolInfoDialog(ctx: FragmentActivity) : BaseDialog3(ctx) {
    val activity = ctx
    private val closeIcon by lazy { findViewById<ImageView>(R.id.iv_close) }
    private val tipsText by lazy { findViewById<TextView>(R.id.tv_guide_tips) }
    private val goInputText by lazy { findViewById<TextView>(R.id.tv_go_input) }
    override fun getLayoutId(): Int {
        return R.layout.dialog_go_school_info
    }

    override fun initView(savedInstanceState: Bundle?) {
        closeIcon.setClickDebounced {
            EventTracker.reportHomePhaseClose()
            dismiss()
        }
        goInputText.setClickDebounced {
            dismiss()
            EventTracker.reportHomePhaseYes()
            // Dismisses before opening the stage screen, using the hosting activity as the launch
            // context.
            StageActivity.start(activity, 0, 0) {}
        }
        val content = "为了更好的匹配课程表\n所以需要同学们\n填写对应所处的学习阶段"
        // Span offsets 26–30 depend on this exact text: 10 characters, a newline, 7, a newline and
        // 11 give length 30, so rewording must move both spans.
        val builder = SpannableStringBuilder(content)
        // highlight the last four characters
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#6275CE")),
            26,
            30,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // TypefaceSpan with a Typeface argument needs API 28, so older devices get colour only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder.setSpan(
                TypefaceSpan(Typeface.DEFAULT_BOLD),
                26,
                30,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tipsText.text = builder

    }

    override fun show() {
        super.show()
        EventTracker.reportHomePhaseIm()
    }
}
