/*
 * A permission prompt that passes every argument unchanged to PermissionRequestDialog.
 */
package app.dialog

import android.content.Context

class PermissionDialog(
    context: Context,
    content: String,
    permissionIcon: Int,
    permissionName: String,
    permissionReason: String,
    permissionGet: () -> Unit,
): PermissionRequestDialog(context, content, permissionIcon, permissionName, permissionReason, permissionGet) {

    /**
     * The body is empty, so this subclass records nothing when the prompt is shown.
     */
    override fun markPromptShown() {
    }


}
