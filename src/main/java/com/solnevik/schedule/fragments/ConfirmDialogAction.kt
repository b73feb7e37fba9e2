/*
 * Dialog action that runs onSuccess first, then dismisses the dialog it holds.
 */
package com.solnevik.schedule.fragments

import app.dialog.ConfirmDialog

internal class ConfirmDialogAction(
    private val onSuccess: () -> Unit,
    private val dialog: ConfirmDialog
) : () -> Unit {
    override fun invoke() {
        onSuccess()
        dialog.dismiss()
    }
}
