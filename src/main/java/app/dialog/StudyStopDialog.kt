/*
 * Confirms ending a self-study session, then ends it on the server. Backdrop and cancel only
 * dismiss; confirm dismisses and runs stopStudy. stopStudy shows the activity's loading view and
 * sends the end time and the locally stored study time on the IO dispatcher. It then clears the
 * pending invite command and stored time on success, or toasts the server message on failure.
 */
package app.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.TextView
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.DateUtils
import app.push.InviteState
import app.push.ToastHelper
import app.study.focus.StudyFocusHelper2
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BaseActivity
import app.dialog.BaseDialog3
import t.ext.setClickDebounced
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.util.Date

class StudyStopDialog(
    val activity: BaseActivity,
    val onFinish: () -> Unit
) : BaseDialog3(activity) {

    override fun getLayoutId() = R.layout.dialog_study_stop

    private val dialogRoot by lazy {
        findViewById<View>(R.id.dialog_root)
    }
    private val titleView by lazy {
        findViewById<TextView>(R.id.tv_study_stop_tile)
    }
    private val cancelView by lazy {
        findViewById<TextView>(R.id.tv_study_stop_cancel)
    }
    private val confirmView by lazy {
        findViewById<TextView>(R.id.tv_study_stop_confirm)
    }

    override fun initView(savedInstanceState: Bundle?) {
        dialogRoot.setClickDebounced {
            dismiss()
        }
        cancelView.setClickDebounced {
            dismiss()
        }
        confirmView.setClickDebounced {
            dismiss()
            stopStudy()
        }

        // Offsets 6 to 12 cover 座位将被释放, the characters after the comma; the end is exclusive, so
        // the line break at index 12 stays unstyled.
        val content = "结束自习后，座位将被释放\n是否确定结束本次自习？"
        val builder = SpannableStringBuilder(content)
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#6275CE")),
            6,
            12,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The TypefaceSpan constructor taking a Typeface exists only from API 28, so older devices
        // get the colour without bold.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder.setSpan(
                TypefaceSpan(Typeface.DEFAULT_BOLD),
                6,
                12,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        titleView.text = builder
    }

    private fun stopStudy() {
        activity?.let { activ ->
            if (!activ.isFinishing) {
                activ.showLoading()
            }
            activ.launchWithLifecycle {
                val resp = withContext(Dispatchers.IO) {
                    // clientSelfStudyTime is read from AppPrefs here, before the success path
                    // resets it to zero.
                    val requestMap = mapOf(
                        "endTime" to DateUtils.dashSecondFormat().format(Date()),
                        "clientSelfStudyTime" to AppPrefs.instance.userRealStudyTime
                    )
                    ApiManager.getApiService().finishSelfStudy(requestMap)
                }
                // The loading view is hidden whatever the outcome. The command and the stored study
                // time are cleared on any success; onFinish, the event and the reset only run when
                // data is non-null.
                if (!activ.isFinishing) {
                    activ.dismissLoading()
                }
                if (resp.isSuccessful()) {
                    // 清除指令
                    InviteState.getInstance().sendAndClearCommand()
                    // 清除已学习时间
                    AppPrefs.instance.userRealStudyTime = 0L

                    // The response data object itself is posted on the EventBus, so subscribers
                    // receive it by its type.
                    resp?.data?.let {
                        onFinish()
                        EventBus.getDefault().post(it)
                        //重置学习时间
                        StudyFocusHelper2.getInstance().resetAll()
                    }
                } else {
                    // On failure the stored study time and pending command are left untouched.
                    ToastHelper.showLongToast(resp.msg)
                }
            }
        }
    }
}
