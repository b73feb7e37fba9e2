/*
 * Asks the user to confirm logging out. The negative button and a tap on the background only close
 * the dialog. The positive button closes it and then sends a logout request from the top
 * activity's coroutine scope, so the request keeps running after the dialog is gone. On success
 * the local user state is cleared; otherwise the server message or the exception is shown.
 */
package com.solnevik.schedule.dialogs

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.solnevik.schedule.R
import app.push.ToastHelper
import com.solnevik.schedule.helpers.UserHelper
import com.solnevik.schedule.ktxs.launchFix
import com.solnevik.schedule.net.NetHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t.ext.singleClick
import me.simple.nicedialog.NiceFullScreenDialog

class LogoutDialog(val ctx: Context) : NiceFullScreenDialog(ctx) {

    private val mNegative by lazy { findViewById<TextView>(R.id.negative_tv) }
    private val mPositive by lazy { findViewById<TextView>(R.id.positive_tv) }
    private val mRoot by lazy { findViewById<FrameLayout>(R.id.dialogRoot) }

    override fun onCreateAfter(savedInstanceState: Bundle?) {

        mNegative.singleClick {
            dismiss()
        }
        mPositive.singleClick {
            dismiss()

            // Catches failures such as network errors inside the coroutine and reports them both
            // through NetHelper and as a toast of the exception message.
            val error = CoroutineExceptionHandler { _, ex ->
                NetHelper.showError(ex)
                ToastHelper.show(ex.message)
            }
            (ActivityUtils.getTopActivity() as AppCompatActivity)
                .launchFix(error) {
                    // The network call runs on the IO dispatcher, and its result comes back to the
                    // caller's context for the UI work below.
                    val response = withContext(Dispatchers.IO) {
                        // Logout sends an empty request body.
                        val body = mutableMapOf<String, Any>()
                        NetHelper.apis.logout(body)
                    }
                    // Local logout happens only when the server reports success, and the response
                    // message is shown otherwise.
                    if (response.isSuccessful()) {
                        UserHelper.logout()
                    } else {
                        ToastHelper.show(response.msg)
                    }
                }
        }
        mRoot.singleClick {
            dismiss()
        }
    }


    override fun setLayoutRes(): Int {
        return R.layout.dialog_logout
    }
}
