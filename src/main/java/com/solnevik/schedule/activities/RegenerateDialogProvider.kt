/*
 * Builds an alert dialog that asks whether to continue a failed quick-shot video; its decline and
 * confirm actions reach the activity through this provider.
 */
package com.solnevik.schedule.activities

import app.dialog.AlertCommonDialog

internal class RegenerateDialogProvider(
    val activity: FocusPlanActivity
): () -> AlertCommonDialog {
    override fun invoke(): AlertCommonDialog {
        return AlertCommonDialog(
            activity,
            "上一次快拍视频生成异常\n是否继续生成？",
            "不需要",
            "继续生成",
            DeclineRegenerateAction(this),
            ConfirmRegenerateAction(this),
        )
    }
}
