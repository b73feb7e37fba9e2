/*
 * Dress goods list that binds to the activity-scoped StudyDressStoreViewModel and takes its source
 * tag from that model's categoryName.
 */
package com.solnevik.schedule.fragments

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.solnevik.schedule.helpers.store.DressStoreViewModel
import com.solnevik.schedule.helpers.store.StudyDressStoreViewModel

class StudyDressGoodsFragment : DressGoodsFragment() {

    override val sourceTag: String get() {
        // Empty string when the fragment is not added, because createViewModel then returns null.
        return createViewModel()?.categoryName ?: ""
    }

    override fun createViewModel(): DressStoreViewModel? {
        // The isAdded check keeps requireActivity from throwing while the fragment is detached.
        return if (isAdded) ViewModelProvider(requireActivity())[StudyDressStoreViewModel::class.java] else null
    }

    companion object {
        fun newInstance(type: Int, typeId: Int): StudyDressGoodsFragment {
            // Both values are placed in arguments under the "typeId" and "type" keys.
            val bundle = Bundle().apply {
                putInt("typeId", typeId)
                putInt("type", type)
            }
            return StudyDressGoodsFragment().apply {
                arguments = bundle
            }
        }
    }
}
