/*
 * Binds a day-header row for the note list, turning the item's time into a calendar and showing it
 * as a year-month label.
 */
package app.notebook.list

import app.push.DateUtils
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.NoteListItem
import com.solnevik.schedule.databinding.ItemNoteRecordDayLayoutBinding
import ui.binding.BaseBindingAdapter

class NoteDayBinder : BaseBindingAdapter<NoteListItem, ItemNoteRecordDayLayoutBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemNoteRecordDayLayoutBinding>,
        item: NoteListItem
    ) {
        holder.binding.apply {
            // Only the year and month are shown, so items from the same month render identical
            // header text.
            DateUtils.parseCalendar(item.time).also {
                textView.text = DateUtils.chineseYearMonthFormat().format(it.time)
            }
        }
    }

}
