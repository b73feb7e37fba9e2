package app.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** A one-action menu (e.g. long-press "save picture"): tapping the action runs it and closes the menu. */
class ActionMenuDialog(private val activity: Activity) {
    fun showAction(title: String, action: () -> Unit) {
        AlertDialog.Builder(activity)
            .setItems(arrayOf(title)) { _, _ -> action() }
            .setNegativeButton("取消", null)
            .show()
    }
}
