/*
 * Reuses the square user-info dialog and, after the base binding of a buddy, reveals the
 * request-partner image only when that buddy has no pair id.
 */
package app.partner

import androidx.fragment.app.FragmentActivity
import com.solnevik.schedule.beans.resp.partner.Buddy
import com.solnevik.schedule.dialogs.partner.SquareUserInfoDialog
import t.ext.showView

class PartnerRequestUserInfoDialog(
    ctx: FragmentActivity,
    requestPartner: (Buddy) -> Unit
) : SquareUserInfoDialog(ctx, requestPartner) {

    override fun bindBuddy(data: Buddy) {
        super.bindBuddy(data)
        val binding = this.binding
        // Null and empty pair ids both count as unpaired.
        if (data.pairId.isNullOrEmpty()) {
            binding.requestPartnerImg.showView()
        }
    }
}
