/*
 * Binds SignStatisticResp items to ItemSignWeekTitleBinding rows through BaseBindingAdapter. The
 * bind step is empty, so each row shows only what its layout defines.
 */
package app.schedule.signin.ui

import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.SignStatisticResp
import com.solnevik.schedule.databinding.ItemSignWeekTitleBinding
import ui.binding.BaseBindingAdapter

class SignWeekTitleAdapter :
    BaseBindingAdapter<SignStatisticResp, ItemSignWeekTitleBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSignWeekTitleBinding>,
        item: SignStatisticResp
    ) {

    }

}
