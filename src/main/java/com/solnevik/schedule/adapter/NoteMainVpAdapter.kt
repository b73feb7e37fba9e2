/*
 * Supplies a ViewPager2 with two pages: position 0 builds a new StudyRecordNoteFragment and any
 * other position builds a new DayRecordNoteFragment, each created through newInstance when the
 * pager asks for that page.
 */
package com.solnevik.schedule.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.solnevik.schedule.fragments.note.DayRecordNoteFragment
import com.solnevik.schedule.fragments.note.StudyRecordNoteFragment

class NoteMainVpAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            StudyRecordNoteFragment.newInstance()
        } else {
            DayRecordNoteFragment.newInstance()
        }
    }
}
