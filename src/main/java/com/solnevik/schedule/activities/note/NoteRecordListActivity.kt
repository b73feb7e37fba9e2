/*
 * Shows the records of one notebook or diary book, picked by the extras passed to start, and lets
 * the user search within them. initData reads the book id, type and title from the intent and
 * hands them to recordView, which loads the list. Text typed in searchEdit drives
 * searchResultView. A MotionLayout switches between a collapsed search bar and an expanded search
 * mode, and its completion callback resets the text, focus, overlays and bar background. The
 * activity registers on EventBus in initView and unregisters in onDestroy; add, update and remove
 * events make recordView reload, and updates also rerun a visible search.
 */
package com.solnevik.schedule.activities.note

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.isVisible

import com.blankj.utilcode.util.KeyboardUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.AddOrUpdateNoteActivity
import com.solnevik.schedule.beans.event.AddNoteEvent
import com.solnevik.schedule.beans.event.UpdateNoteEvent
import com.solnevik.schedule.beans.event.note.RemoveNoteRecorderEvent
import com.solnevik.schedule.databinding.ActivityNoteRecordListBinding

import app.format.dp2px
import app.note.property.KeyboardDismissTask
import app.push.EventTracker
import app.push.EventLogger

import com.blankj.utilcode.util.ActivityUtils

import me.simple.nm.NiceActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import t.ext.gone
import t.ext.setClickDebounced
import t.ext.show
import me.simple.nsv.NiceStateView

class NoteRecordListActivity : NiceActivity<ActivityNoteRecordListBinding>() {

    /**
     * Stays -1 when the extra is missing, and is passed unchanged to recordView and to the
     * new-note screen.
     */
    private var bookId = -1
    private var type = 0   // type = 0  笔记 ,否则 日记
    private var title = ""

    companion object {
        @JvmStatic
        fun start(context: Context, bookId: Int, type: Int, title: String) {
            // These extra keys must match the ones read back in initData.
            val starter = Intent(context, NoteRecordListActivity::class.java)
            starter.putExtra("bookId", bookId)
            starter.putExtra("type", type)
            starter.putExtra("title", title)
            context.startActivity(starter)
        }
    }

    override fun initData() {
        // intent is nullable from Kotlin, so each read falls back to the same default used when
        // the key is absent.
        bookId = intent?.getIntExtra("bookId", -1) ?: -1
        type = intent?.getIntExtra("type", 0) ?: 0
        title = intent?.getStringExtra("title") ?: ""

        if (type == 0) {
            EventLogger.logUiClick("笔记-笔记本内")
        }else{
            EventLogger.logUiClick("日记-日记本内")
        }
        binding.apply {
            toolbar.setToolbarTitleNoBig(title)
            toolbar.setToolBarTitleBg()

            // Reading stateView here runs its lazy builder, which calls wrapContent on recordView
            // before getNoteRecord is called below.
            recordView.mStateView = stateView

            recordView.bookId = bookId
            recordView.type = type
            recordView.getNoteRecord()

            searchResultView.isSearch = true
        }
    }

    override fun initListener() {
        binding.apply {
            searchEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(it: Editable?) {
                    // Null or empty text clears and hides the results. Otherwise the results are
                    // shown and reloaded with the new keyword. Example: deleting "a" to leave ""
                    // hides the list, and typing "a" again reloads it with keyText "a".
                    if (it?.toString().isNullOrEmpty()) {
                        searchResultView.clear()
                        searchResultView.gone()
                    } else {
                        searchResultView.show()
                        // keyText is set before clear and reGetRecord, so the reload uses the new
                        // keyword.
                        searchResultView.keyText = it.toString()
                        searchResultView.clear()
                        searchResultView.reGetRecord()
                    }
                }
            })
        }
    }

    override fun initView() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        binding.apply {
            //写笔记
            writeNoteImage.setClickDebounced {
                EventLogger.logUiClick("笔记-添加一篇", "本子内")
                EventTracker
                    .reportNoteAddCk(
                        "本子内",
                        if(type == 0){
                            "笔记"
                        }else{
                            "日记"
                        }
                    )
                // pairTitle gets one of two labels, depending on whether NoteMainActivity is in
                // the activity stack when the new note is started.
                if(ActivityUtils.isActivityExistsInStack(NoteMainActivity::class.java)){
                    EventLogger.pairTitle = "本子内"
                }else{
                    EventLogger.pairTitle = "看板本子内"
                }
                AddOrUpdateNoteActivity.startForNewNote(
                    this@NoteRecordListActivity,
                    bookId,
                    type
                )
            }

            searchBgView.setClickDebounced {
                // The cover is made visible at alpha 0 before the transition runs; the collapse
                // branch hides it again and resets alpha.
                searchCoverView.show()
                searchCoverView.alpha = 0f
                motionLayout.transitionToEnd()
            }

            cancelText.setClickDebounced {
                motionLayout.transitionToStart()
            }

            searchCoverView.setClickDebounced {
                motionLayout.transitionToStart()
            }

            motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
                override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {

                }

                override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {

                }

                override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                    // Only R.id.end counts as expanded; any other completed state takes the
                    // collapse branch.
                    if (currentId == R.id.end) { //展开
                        // Clearing the text fires afterTextChanged with empty input, which clears
                        // and hides searchResultView, so each expansion starts with no old
                        // results.
                        searchEdit.setText("")
                        searchEdit.requestFocus()
                        // KeyboardDismissTask is posted to the main looper to run 200 ms after
                        // focus is requested.
                        Handler(Looper.getMainLooper()).postDelayed(KeyboardDismissTask, 200)

                        // A new rounded shape is built on each completion, keeping the 30dp radius
                        // and changing only the fill to #F2F2F2.
                        searchBgView.background = GradientDrawable().apply {
                            color = ColorStateList.valueOf(Color.parseColor("#F2F2F2"))
                            cornerRadius = dp2px(30).toFloat()
                        }
                    } else { //收起
                        KeyboardUtils.hideSoftInput(this@NoteRecordListActivity)
                        searchCoverView.gone()
                        searchResultView.gone()
                        searchCoverView.alpha = 0f

                        searchBgView.background = GradientDrawable().apply {
                            color = ColorStateList.valueOf(Color.WHITE)
                            cornerRadius = dp2px(30).toFloat()
                        }
                    }
                }

                override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {

                }
            })

            toolbar.apply {
                setStatesBarHeight()
                setBackClick { finish() }
            }

            // Sets the starting collapsed background, the same white 30dp shape the collapse
            // branch restores.
            searchBgView.background = GradientDrawable().apply {
                color = ColorStateList.valueOf(Color.WHITE)
                cornerRadius = dp2px(30).toFloat()
            }
        }
    }

    /**
     * Runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddNoteEvent(event: AddNoteEvent) {
        binding.recordView.reGetRecord()
    }

    /**
     * Lazy, so the wrapper is only built once binding.recordView can be read.
     */
    private val stateView: NiceStateView by lazy {
        NiceStateView.newBuilder()
            .registerEmpty(R.layout.layout_note_list_empty)
            .registerLoading(R.layout.layout_loading)
            .wrapContent(binding.recordView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isRegistered check matches the guarded register in initView, so unregister is never
        // called for a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateNoteEvent(event: UpdateNoteEvent) {
        binding.recordView.reGetRecord()
        // A visible search is rerun with the current text, so edited notes also appear in the
        // search results.
        if(binding.searchResultView.isVisible){
            binding.searchResultView.keyText = binding.searchEdit.text.toString()
            binding.searchResultView.clear()
            binding.searchResultView.reGetRecord()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun removeRecord(event: RemoveNoteRecorderEvent) {
        // Only the main list reloads here; search results are left as they are.
        binding.recordView.reGetRecord()
    }
}
