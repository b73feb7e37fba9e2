/*
 * Shows a full-screen dialog where the user types a wish and sends it to the server. Taps on the
 * backdrop or the close icon dismiss the dialog, and taps on the inner content are absorbed. On
 * confirm, non-empty text goes to pushWish, which blocks repeat sends while a request is pending.
 * On success it invokes the caller's callback with the wish, clears the input and dismisses. Show
 * and confirm events are reported to DataReportHelper.
 */
package com.solnevik.schedule.dialogs

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ScreenUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.schedule.beans.req.WishReq
import com.solnevik.schedule.databinding.DialogWishBinding
import com.solnevik.schedule.helpers.DataReportHelper
import app.push.ToastHelper
import com.solnevik.schedule.ktxs.launchFix
import com.solnevik.schedule.net.NetHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.ktx.clearText
import t.ext.singleClick
import me.simple.nicedialog.NiceFullScreenDialog

class WishDialog(val ctx: AppCompatActivity, val function: (wish: String) -> Unit) :
    NiceFullScreenDialog(ctx) {

    /**
     * Content comes from this binding in onCreate, which is why setLayoutRes returns 0.
     */
    val mBinding: DialogWishBinding by DialogViewBinding(DialogWishBinding::class.java)

    override fun setLayoutRes(): Int = 0

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        with(mBinding) {
            // Stretching the root to the app screen height makes the backdrop that dismisses on
            // tap fill the screen.
            root.layoutParams.height = ScreenUtils.getAppScreenHeight()
            inputWishEdit.requestFocus()
            root.singleClick { dismiss() }
            // Swallow clicks on the content so they don't reach the root's dismiss handler
            dialogWrap.singleClick { }
            closeImage.singleClick { dismiss() }
            confirmButton.singleClick {
                DataReportHelper.wishDialogConfirm()
                // Only a fully empty string is rejected, so whitespace-only text is still sent.
                if (inputWishEdit.text.toString().isEmpty()) {
                    ToastHelper.show("请输入您的愿望")
                } else {
                    pushWish(inputWishEdit.text.toString())
                }
            }
        }
    }

    /**
     * False while a wish request is in flight, so a second confirm only shows a toast.
     */
    private var canWish = true

    private fun pushWish(wish: String) {
        if (!canWish) {
            ToastHelper.show("您的愿望正在前往服务器路上，先休息一下吧~")
            return
        }
        canWish = false
        ctx.launchFix {
            val apiResp = withContext(Dispatchers.IO) { NetHelper.apis.wish(WishReq(wish)) }
            // Reset before checking the response, so both success and failure allow another
            // attempt.
            canWish = true
            if (apiResp.isSuccessful()) {
                ToastHelper.show("许愿成功")
                function.invoke(wish)
                mBinding.inputWishEdit.clearText()
                dismiss()
            } else {
                ToastHelper.show(apiResp.msg)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Calls the before and after hooks itself around setContentView with the binding root.
        onCreateBefore(savedInstanceState)
        setContentView(mBinding.root)
        onCreateAfter(savedInstanceState)
    }

    override fun show() {
        super.show()
        DataReportHelper.wishDialogShow()
    }

    /**
     * 处理软键盘
     */
    override fun dismiss() {
        // Hides the soft keyboard before dismissing, but only when the focused view is a TextView,
        // which includes the wish EditText.
        currentFocus?.run {
            if (this is TextView) {
                val imm: InputMethodManager = this@WishDialog.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // 隐藏键盘
                imm.hideSoftInputFromWindow(this.windowToken, 0)
            }
        }
        super.dismiss()
    }
}
