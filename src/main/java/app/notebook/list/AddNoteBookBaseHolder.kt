/*
 * Binds every add-notebook row variant the same way, giving its addNewBook view a debounced
 * AddNewBookClickHandler for that row's BookData.
 */
package app.notebook.list

import android.view.View
import androidx.viewbinding.ViewBinding
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.note.BookData
import t.ext.setClickDebounced
import ui.binding.BaseBindingAdapter

abstract class AddNoteBookBaseHolder<V : ViewBinding> : BaseBindingAdapter<BookData, V>() {
    override fun onBindViewHolder(holder: BindingViewHolder<V>, item: BookData) {
        // Any layout used as V must contain an addNewBook view, because the lookup result is used
        // directly.
        holder.binding.root.findViewById<View>(R.id.addNewBook)
            .setClickDebounced(block = AddNewBookClickHandler(item))
    }
}
