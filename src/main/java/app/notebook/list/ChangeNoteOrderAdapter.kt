/*
 * Adapter for the notebook reordering list: each row shows a notebook's title, note count and
 * cover. A long press on the row's drag handle passes that holder to the drag callback the owner
 * supplied.
 */
package app.notebook.list

import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.note.BookData
import com.solnevik.schedule.databinding.ItemChangeNoteOrderLayoutBinding
import app.format.ImageLoader
import ui.binding.BaseBindingAdapter

class ChangeNoteOrderAdapter(
    private val drag: (BindingViewHolder<ItemChangeNoteOrderLayoutBinding>) -> Unit
) : BaseBindingAdapter<BookData, ItemChangeNoteOrderLayoutBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemChangeNoteOrderLayoutBinding>,
        item: BookData
    ) {
        holder.binding.apply {
            nameTv.text = item.title
            // The count text is built inline, so NoteNum 5 shows "共5篇".
            totalNumberTv.text = "共${item.NoteNum}篇"
            ImageLoader.loadImageNoPlaceholder(coverImageView, item.imageUrl)
            dragView.setOnLongClickListener {
                drag(holder)
                // Returning true consumes the long press, so no ordinary click follows it.
                true
            }
        }
    }
}
