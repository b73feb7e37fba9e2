package app.dialog

import android.app.Activity
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/**
 * Asked before a focus session ends early: shows how the study so far compares ("more than" share
 * of users, and the server's text) and takes the reason to end with. Ending passes the typed
 * reason to onReason; going on studying calls onCancel.
 */
class TryFinishDialog(
    private val activity: Activity,
    private val moreThan: String,
    private val text: String,
    private val onReason: (reason: String) -> Unit,
    private val onCancel: () -> Unit
) {
    fun show() {
        val reasonInput = EditText(activity).apply { hint = "结束原因" }
        AlertDialog.Builder(activity)
            .setTitle("你已超过$moreThan 的同学")
            .setMessage(text)
            .setView(reasonInput)
            .setPositiveButton("结束自习") { _, _ -> onReason(reasonInput.text.toString()) }
            .setNegativeButton("继续自习") { _, _ -> onCancel() }
            .setOnCancelListener { onCancel() }
            .show()
    }
}
