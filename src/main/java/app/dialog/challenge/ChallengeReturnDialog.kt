/*
 * Collects a real name and an Alipay account for one challenge record, checks that both are filled
 * in, and sends them to the API while the activity's loading indicator shows. initView styles the
 * panels and wires the clicks. The submit click checks the name first, then the account, and calls
 * submitPayInfo only if both are present. On a successful result it logs the submission, posts
 * FillPayInfoSuccess for listeners elsewhere and closes. On a failed result it shows the server
 * message and stays open.
 */
package app.dialog.challenge

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import app.format.dp
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.EventLogger
import app.push.ToastHelper
import com.solnevik.schedule.beans.event.FillPayInfoSuccess
import com.solnevik.schedule.databinding.DialogChallengeReturnLayoutBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import app.dialog.BaseDialog
import t.ext.setClickDebounced
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate

class ChallengeReturnDialog(val ctx: NiceActivity<*>, private val taskUUId: String): BaseDialog(ctx) {
    private val binding by ViewBindingDelegate(DialogChallengeReturnLayoutBinding::class.java)
    override fun getAnimationStyle()=0

    /**
     * initWindow runs before setContentView, and initView runs after it, because initView reads
     * views from binding.root.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The radii array holds four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. The four 16dp values round the top corners and the four zeros keep the
        // bottom corners square.
        binding.contentLayout.background = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.parseColor("")))
            setCornerRadii(floatArrayOf(16.dp.toFloat(), 16.dp.toFloat(), 16.dp.toFloat(), 16.dp.toFloat(), 0f, 0f, 0f, 0f))
        }
        binding.nameEdt.background = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.parseColor("")))
            setCornerRadius(4.dp.toFloat())
        }
        binding.aliPayEdt.background = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.parseColor("")))
            setCornerRadius(4.dp.toFloat())
        }
        binding.closeImage.setClickDebounced {
            dismiss()
        }
        // Tapping the backdrop around the content panel also closes the dialog.
        binding.rootLayout.setClickDebounced {
            dismiss()
        }
        // swallows clicks so they don't reach rootLayout and dismiss the dialog
        binding.contentLayout.setClickDebounced {

        }
        // Only isEmpty is tested, so input made of spaces passes. An empty name stops the handler
        // before the account field is read.
        binding.submitTv.setClickDebounced {
            val name = binding.nameEdt.text.toString()
            if (name.isEmpty()){
                ToastHelper.instance.showLongToast("")
                return@setClickDebounced
            }
            val aliPay = binding.aliPayEdt.text.toString()
            if (aliPay.isEmpty()){
                ToastHelper.instance.showLongToast("")
                return@setClickDebounced
            }
            submitPayInfo(name,aliPay)
        }
    }

    private fun submitPayInfo(name: String, aliPay: String) {
        ctx.showLoading()
        // If the coroutine throws, the error goes to ApiManager.handleError and the loading
        // indicator is hidden, so the spinner clears on the error path too.
        ctx.launchWithLifecycle(CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
            ctx.dismissLoading()
        }) {
            // The request runs on the IO dispatcher, and its result comes back to the launching
            // context for the UI work below.
            val result = withContext(Dispatchers.IO) {
                ApiManager.getApiService().foundDiscipline(
                    hashMapOf<String,String>(
                        "alipay_uid" to aliPay,
                        "challengeRecordUuid" to taskUUId,
                        "realname" to name
                    )
                )
            }
            // The indicator is hidden before branching, so both the success and the failure
            // results clear it.
            ctx.dismissLoading()
            if (result.isSuccessful()) {
                EventLogger.instance.logSelfDisciplineOp(null, is_payment_info_submit = true)
                FillPayInfoSuccess().postEvent()
                dismiss()
            } else {
                ToastHelper.instance.showLongToast(result.msg)
            }
        }
    }
}
