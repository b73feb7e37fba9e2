/*
 * Reuses ThirdLoginDialog with the given listener as a terms-agreement dialog, and keeps the back
 * key from doing anything.
 */
package app.protocol.dialog

import androidx.appcompat.app.AppCompatActivity

/**
 * 法律、隐私协议同意弹窗
 */
class AgreeProtocolDialog(ctx: AppCompatActivity, checkAgreeProtocolListener: (() -> Unit)?) : ThirdLoginDialog(ctx, checkAgreeProtocolListener) {

    override fun onBackPressed() {
        //返回键不给关了
    }
}
