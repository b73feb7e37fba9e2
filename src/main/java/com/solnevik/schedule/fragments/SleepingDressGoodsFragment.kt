/*
 * Sleep-variant dress goods page: it is built from type and typeId arguments and uses the
 * activity-scoped SleepDressStoreViewModel, which it shares with other fragments of the same
 * activity.
 */
package com.solnevik.schedule.fragments

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.solnevik.schedule.helpers.store.DressStoreViewModel
import com.solnevik.schedule.helpers.store.SleepDressStoreViewModel

class SleepingDressGoodsFragment : DressGoodsFragment(){
    companion object Factory {
        fun newInstance(type: Int, typeId: Int): SleepingDressGoodsFragment {
            val bundle = Bundle()
            bundle.putInt("typeId",typeId)
            bundle.putInt("type",type)
            val fragment = SleepingDressGoodsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Empty when the fragment is not added or has no category name; "头饰" becomes "头饰(睡眠)", and
     * other names pass through unchanged.
     */
    override val sourceTag: String get() =
        createViewModel()?.categoryName?.let {
            if("头饰" == it) "$it(睡眠)" else it
        }?:""

    override fun createViewModel(): DressStoreViewModel? {
        // Returns null before attach, because requireActivity() would throw then.
        return if (isAdded) ViewModelProvider(requireActivity()).get(SleepDressStoreViewModel::class.java) else null
    }
}
