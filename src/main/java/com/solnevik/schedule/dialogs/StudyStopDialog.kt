/*
 * A full-screen dialog asks the user to confirm ending a study session. Tapping the backdrop or
 * cancel only closes it. Confirm closes it and sends a stop request, stamped with the current
 * time, off the main thread. On success it runs the caller's onFinish callback and posts the
 * returned data on the default EventBus; on failure it shows the server message as a toast. The
 * host activity supplies the loading indicator and the coroutine launch through launchFix.
 */
package com.solnevik.schedule.dialogs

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
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BaseActivity
import com.solnevik.schedule.helpers.CalendarHelper
import com.solnevik.schedule.helpers.CountDownHelper
import app.push.ToastHelper
import com.solnevik.schedule.ktxs.launchFix
import com.solnevik.schedule.net.NetHelper
import t.ext.singleClick
import me.simple.nicedialog.NiceFullScreenDialog
import org.greenrobot.eventbus.EventBus
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StudyStopDialog(val ctx:BaseActivity,val onFinish: () -> Unit) : NiceFullScreenDialog(ctx) {
    /**
     * Views are looked up lazily, so they resolve only after the layout from setLayoutRes has been
     * inflated.
     */
    private val mDialogRoot: View by lazy { findViewById<View>(R.id.dialog_root) }
    private val mTvTitle: TextView by lazy { findViewById<TextView>(R.id.tv_study_stop_tile) }
    private val mTvCancel: TextView by lazy { findViewById<TextView>(R.id.tv_study_stop_cancel) }
    private val mTvConfirm: TextView by lazy { findViewById<TextView>(R.id.tv_study_stop_confirm) }

    override fun setLayoutRes(): Int {
        return R.layout.dialog_study_stop
    }

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        mDialogRoot.singleClick {
            dismiss()
        }
        mTvCancel.singleClick {
            dismiss()
        }
        mTvConfirm.singleClick {
            // Dismissing before the request means the dialog is already gone while the activity
            // shows its loading indicator.
            dismiss()
            stopStudy()
        }
        val s = "结束自习后，座位将被释放\n是否确定结束本次自习？"
        val ss = SpannableStringBuilder(s)
        // Colours the characters at indices 6 through 11, because the end index 12 is exclusive.
        ss.setSpan(
            ForegroundColorSpan(Color.parseColor("#6275CE")),
            6,
            12,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The TypefaceSpan constructor that takes a Typeface exists only from API 28, so older
        // devices get the colour without the bold.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ss.setSpan(TypefaceSpan(Typeface.DEFAULT_BOLD), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        mTvTitle.text = ss
    }

    private fun stopStudy() {
        ctx?.run {
            if (!isFinishing) {
                showLoading()
            }
            launchFix {
                val resp = withContext(Dispatchers.IO) {
                    // The end time is formatted with CalendarHelper's shared formatter and sent as
                    // the endTime field.
                    val map = mutableMapOf("endTime" to CalendarHelper.df_yyyy_MM_dd_HH_mm_ss.format(Date()))
                    NetHelper.apis.stopStudy(map)
                }
                // Hide the loading indicator whatever the outcome of the request
                if (!isFinishing) {
                    dismissLoading()
                }
                if (resp.isSuccessful) {
                    // A successful response with null data triggers neither the callback nor the
                    // event.
                    resp.data?.let {
                        onFinish()
                        CountDownHelper(0L).destory()
                        EventBus.getDefault().post(it)
                    }
                } else {
                    ToastHelper.show(resp.msg)
                }
            }
        }
    }
}
