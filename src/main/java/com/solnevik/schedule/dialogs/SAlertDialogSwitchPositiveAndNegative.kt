/*
 * Same alert behaviour with a different layout, which must contain the tvTitle, btnCancel and
 * btnSure views.
 */
package com.solnevik.schedule.dialogs

import android.content.Context
import com.solnevik.schedule.R

class SAlertDialogSwitchPositiveAndNegative(ctx: Context): SAlertDialog(ctx){
    override fun setLayoutRes(): Int {
        return R.layout.dialog_switch_button_alert
    }
}
