/*
 * Binds a footer row for the end of the record list; the row needs no item data, so binding does
 * nothing.
 */
package app.notebook.list

import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.NoteListItem
import com.solnevik.schedule.databinding.ItemNoMoreNoteRecordLayoutBinding
import ui.binding.BaseBindingAdapter

class NoMoreRecordBinder :
    BaseBindingAdapter<NoteListItem, ItemNoMoreNoteRecordLayoutBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemNoMoreNoteRecordLayoutBinding>,
        item: NoteListItem,
    ) {
    }

}
