/*
 * Lets an admin rename a sign group by turning the password dialog's field into a plain text input
 * of at most eight characters. showWithPassword fills the field with the current name, and the
 * debounced confirm button rejects empty input. doUpdateName sends the new name on the IO
 * dispatcher while the activity shows loading. On success the name is posted to the
 * "updateGroupName" LiveDataBus channel and the dialog closes; a failed response shows its
 * message, and a thrown exception goes to NameUpdateErrorHandler.
 */
package app.signgroup.dialog

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import app.format.launchWithLifecycleDefaults
import app.net.common.ApiManager
import app.push.ToastHelper
import com.solnevik.schedule.activities.signInPark.AdminSignGroupInfoActivity
import com.solnevik.schedule.im_lib.event.LiveDataBus
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t.ext.setClickDebounced

class SignGroupNameDialog(ctx: AdminSignGroupInfoActivity) : SignGroupPasswordDialog(ctx) {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.titleTv.text = ""
        binding.passwordEdt.hint = ""
        binding.passwordEdt.inputType = InputType.TYPE_CLASS_TEXT
        // Caps input at 8 characters, so a pasted 10-character name keeps only its first 8.
        binding.passwordEdt.filters = arrayOf(InputFilter.LengthFilter(8))
        binding.sureBtn.setClickDebounced {
            val nameStr = binding.passwordEdt.text.toString()
            if (nameStr.isEmpty()) {
                ToastHelper.instance.showLongToast("")
                return@setClickDebounced
            }
            doUpdateName(nameStr)
        }
    }


    /**
     * The parent gets an empty value, and the incoming name is written into the field afterwards
     * with the cursor at its end.
     */
    override fun showWithPassword(groupId: String, password: String) {
        super.showWithPassword(groupId, "")
        binding.passwordEdt.setText(password)
        try {
            binding.passwordEdt.setSelection(password.length)
        } catch (e: Exception) {
        }
    }

    private fun doUpdateName(nameStr: String) {
        ctx.showLoading()
        // If the request throws, the dismissLoading below is never reached, so the handler must
        // hide the loading state itself.
        launchWithLifecycleDefaults(ctx, NameUpdateErrorHandler(this)) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService()
                    .updateGroupPassword(
                        groupId,
                        "name",
                        mapOf("name" to nameStr),
                    )
            }

            ctx.dismissLoading()

            if (resp.isSuccessful) {
                LiveDataBus.get().with("updateGroupName").value = nameStr
                dismiss()
            } else {
                ToastHelper.instance.showLongToast(resp.msg)
            }
        }
    }

    private class NameUpdateErrorHandler(private val dialog: SignGroupNameDialog) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            dialog.ctx.dismissLoading()
        }


    }
}
