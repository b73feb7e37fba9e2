package app.schedule.signin.ui

import android.view.View
import com.solnevik.schedule.beans.resp.ParkOfSignResp

/**
 * Each callback receives the item and the view that was tapped.
 */
interface SignInClickListener {
    fun onSignInClick(item: ParkOfSignResp,view:View)
    fun onGiveGiftClick(item: ParkOfSignResp, view: View)
    fun onRequestPartnerClick(item: ParkOfSignResp, view: View)
}
