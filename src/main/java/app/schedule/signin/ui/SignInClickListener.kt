/*
 * Callbacks a sign-in row uses to report a tap, a re-sign-in tap or a long press, each with its
 * item and view.
 */
package app.schedule.signin.ui

import android.view.View
import com.solnevik.schedule.beans.resp.ParkOfSignResp

interface SignInClickListener {
    fun onClockInClick(item: ParkOfSignResp,view:View)
    fun onReClockInClick(item: ParkOfSignResp, view: View)
    fun onItemLongClick(item: ParkOfSignResp, view: View)
}
