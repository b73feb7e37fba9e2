/*
 * Shows a popup that slides in from the top and lists BookData entries as chips; tapping a chip
 * makes it the only selected entry. onViewCreated builds the list, the MultiTypeAdapter and the
 * RecyclerView, so updateItems and refreshAdapter rely on it having run first. After a tap, the
 * selection moves, the list redraws, and the item is passed to itemClickListener. The list holds
 * the caller's own BookData objects, so the selection flags are written into them.
 */
package com.solnevik.schedule.dialogs

import android.content.Context
import android.view.View
import android.view.animation.Animation

import androidx.recyclerview.widget.RecyclerView

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.note.BookData

import app.schedule.adapter.NoteClassAdapter

import razerdp.basepopup.BasePopupWindow

import razerdp.util.animation.TranslationConfig

class NoteClassifyPop(context: Context?) : BasePopupWindow(context) {
    override fun onCreateShowAnimation(): Animation {
        return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow()
    }
    override fun onCreateDismissAnimation(): Animation {
        return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss()
    }
    var itemClickListener: ((bookData: BookData) -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null
    /**
     * The adapter is built over this list, so updateItems fills this same list instead of
     * replacing it.
     */
    private lateinit var mItems: MutableList<BookData>
    private lateinit var mAdapter: MultiTypeAdapter
    private lateinit var mRecyclerView: RecyclerView
    /**
     * Call only after onViewCreated has run, since mItems and mAdapter are lateinit. The BookData objects
     * passed in are changed in place: only those whose id equals selectedBookId end up selected.
     */
    fun updateItems(names: List<BookData>, selectedBookId: Int) {
        mItems.let {
            it.clear()
            it.addAll(names)
            for (item in it) {
                val selected = item.id == selectedBookId
                // Every flag is reset, so any selection that came in on the passed objects is
                // overwritten.
                item.isSelected = false
                if (selected) {
                    item.isSelected = true
                }
            }
            mAdapter.notifyDataSetChanged()
        }
    }
    init {
        setContentView(createPopupById(R.layout.pop_note_classify))
    }
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        mItems = ArrayList()
        mAdapter = MultiTypeAdapter(mItems).apply {
            register(BookData::class, NoteClassAdapter { item ->
                markSelected(item)
                // The listener gets the item after its flag is set and the list has been redrawn.
                itemClickListener?.invoke(item)
            })
        }
        mRecyclerView = findViewById(R.id.recyclerView)
        mRecyclerView.layoutManager = ChipsLayoutManager.newBuilder(context).build()
        mRecyclerView.adapter = mAdapter
    }
    override fun dismiss() {
        super.dismiss()
        // dismissCallback runs after super.dismiss() returns.
        dismissCallback?.invoke()
    }
    // 刷新列表
    fun refreshAdapter() {
        mAdapter.notifyDataSetChanged()
    }
    // 只选中给定的条目
    private fun markSelected(item: BookData) {
        for (book in mItems) {
            // Clearing every flag first leaves just one selected entry, even if updateItems had
            // marked several.
            book.isSelected = false
        }
        item.isSelected = true
        mAdapter.notifyDataSetChanged()
    }
}
