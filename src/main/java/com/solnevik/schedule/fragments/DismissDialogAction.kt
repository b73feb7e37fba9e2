/*
 * Dialog action that only dismisses its dialog and has no other effect.
 */
package com.solnevik.schedule.fragments

import app.dialog.ConfirmDialog

internal class DismissDialogAction(private val dialog: ConfirmDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
