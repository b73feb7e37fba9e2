/*
 * Supplies a bottom-anchored dialog for BaseDialog that spans the full width and uses the
 * NiceBottomDialogAnim style for its enter and exit animation.
 */
package app.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import me.simple.nm.R

open class NiceBottomDialog(context: Context) : BaseDialog(context) {


    override fun getAnimationStyle(): Int {
        return R.style.NiceBottomDialogAnim
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

}
