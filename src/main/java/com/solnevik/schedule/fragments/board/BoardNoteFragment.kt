/*
 * Shows the note board, which has a date header, a child note-list fragment and a write button
 * that opens the note editor for the first cached book. initListener gets the activity-scoped
 * NoteMainViewModel, whose switchState changes re-run updateWriteButton. The cached board menu
 * decides between the day-record and study-record list, and the same choice decides which
 * NoteBookCache list the button reads. The child fragment and the write button's handler are set
 * up only when a cached menu exists. onDestroy resets the shared NoteBookCache.
 */
package com.solnevik.schedule.fragments.board

import androidx.lifecycle.ViewModelProvider
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.AddOrUpdateNoteActivity
import com.solnevik.schedule.activities.note.NoteMainViewModel
import com.solnevik.schedule.databinding.FragmentBoardNoteBinding
import com.solnevik.schedule.fragments.note.DayRecordNoteFragment
import com.solnevik.schedule.fragments.note.StudyRecordNoteFragment
import app.format.DimenUtils
import app.push.BoardHelper
import app.push.DateUtils
import app.push.EventLogger
import app.push.NoteBookCache
import t.ext.gone
import t.ext.setClickDebounced as setOnDeduplicateClickListener
import t.ext.visible

class BoardNoteFragment : BoardImplFragment<FragmentBoardNoteBinding>() {
    private var noteViewModel: NoteMainViewModel? = null

    companion object {
        fun create(): BoardNoteFragment {
            return BoardNoteFragment()
        }
    }

    override fun getBoardType(): Int {
        return 3
    }

    // Toggles the write button depending on whether the current note book list is empty
    private fun updateWriteButton() {
        // With no cached menu, the button keeps whatever visibility it already had.
        val menu = BoardHelper.instance.getCachedMenu() ?: return
        // menu.extra picks the book list. Special note menus read secondaryBooks and all others
        // read primaryBooks, matching the child fragment chosen in initListener.
        val res = if (BoardHelper.instance.isSpecialNote(menu.extra)) {
            NoteBookCache.instance.secondaryBooks
        } else {
            NoteBookCache.instance.primaryBooks
        }
        if (!res.isNullOrEmpty()) {
            binding.writeNoteImg.visible()
        } else {
            binding.writeNoteImg.gone()
        }
    }


    override fun initView() {
        userVisibleHint = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // NoteBookCache is a shared instance, and it is reset when this board's fragment is
        // destroyed.
        NoteBookCache.instance.reset()
    }

    override fun onResume() {
        super.onResume()

        // The header is rebuilt on every resume, so it shows the current date even when the day
        // changed while paused.
        val calendar = DateUtils.newCalendar()
        binding.dayTv.text = DateUtils.dayOfMonthFormat().format(calendar.time)
        binding.weekTv.text = DateUtils.getWeekdayNameOf(calendar)
        binding.detailTv.text = DateUtils.chineseYearMonthFormat().format(calendar.time)

    }

    override fun initListener() {
        // Scoping the view model to the activity means fragments of the same activity that ask for
        // NoteMainViewModel get this same instance.
        noteViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(NoteMainViewModel::class.java)

        // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
        noteViewModel?.switchState?.observe(viewLifecycleOwner) {
            updateWriteButton()
        }
        val menu = BoardHelper.instance.getCachedMenu()
        if (menu != null) {
            val fragment = if (BoardHelper.instance.isSpecialNote(menu.extra)) {
                DayRecordNoteFragment.newInstance(singleShow = true)
            } else {
                StudyRecordNoteFragment.newInstance(DimenUtils.dpToPx(23), singleShow = true)
            }
            // commitAllowingStateLoss lets the replace go through even after state was saved, at
            // the cost of it not being restored.
            childFragmentManager.beginTransaction()
                .replace(R.id.containerView, fragment, "note")
                .commitAllowingStateLoss()

            binding.writeNoteImg.setOnDeduplicateClickListener {
                // This reads the type of the fragment actually added, so it gives the same list
                // choice as updateWriteButton.
                val res = if (fragment is DayRecordNoteFragment) {
                    NoteBookCache.instance.secondaryBooks
                } else {
                    NoteBookCache.instance.primaryBooks
                }
                // An empty or null list makes the click do nothing. Missing ids and types fall
                // back to -1 and 0.
                if (!res.isNullOrEmpty()) {
                    EventLogger.pairTitle = "看板本子外"
                    AddOrUpdateNoteActivity.startForNewNote(
                        requireActivity(),
                        res[0].id ?: -1,
                        res[0].type ?: 0
                    )
                }

            }
        }

        // The draft dialog is requested whether or not a menu was cached.
        BoardHelper.instance.showDraftDialog(requireActivity(), "看板本子外")
    }

    override fun init() {
    }

    /** The notes are loaded by the child list fragment; this board has nothing of its own to load. */
    override fun lazyLoad() {
    }

    override fun initData() {

    }

}
