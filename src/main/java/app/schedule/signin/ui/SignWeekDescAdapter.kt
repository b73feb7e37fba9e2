/*
 * Colours the four status flags of the weekly description row. Each flag takes a drawable from the
 * inherited getColorDrawable, chosen by the state of the matching entry in item.Detail.
 */
package app.schedule.signin.ui

import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.SignStatisticResp
import com.solnevik.schedule.databinding.ItemSignWeekBottomDescBinding

class SignWeekDescAdapter :
    SignInColorBase<SignStatisticResp, ItemSignWeekBottomDescBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSignWeekBottomDescBinding>,
        item: SignStatisticResp,
    ) {
        val binding = holder.binding
        val flows = arrayOf(
            binding.completeFlag,
            binding.negativeCompleteFlag,
            binding.futureFlag,
            binding.unFinishedFlag
        )
        // The flags map by index to Detail entries 0 to 3. A null Detail or a null entry falls
        // back to state 0. A non-null Detail with fewer than four entries makes get(i) throw.
        for (i in 0..3) {
            flows[i].setBackground(
                getColorDrawable(
                    binding.completeFlag.context,
                    item.Detail?.get(i)?.state ?: 0
                )
            )
        }
    }
}
