/*
 * Binds note book titles as tabs. Books that need a password get a lock icon at the end, and the
 * selected book gets a filled half-rounded background with white text. A click only reports the
 * item; isSelected is not changed here, so the caller must update it and rebind for the highlight
 * to move.
 */
package app.schedule.adapter

import android.graphics.Color
import androidx.core.content.ContextCompat
import app.format.halfRoundRect
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.note.BookData
import com.solnevik.schedule.databinding.ItemNoteClassNameBinding
import t.ext.setDebouncedClickListener
import ui.binding.BaseBindingAdapter

class NoteClassAdapter(val onItemClick:(BookData)->Unit) : BaseBindingAdapter<BookData, ItemNoteClassNameBinding>(){


    override fun onBindViewHolder(holder: BindingViewHolder<ItemNoteClassNameBinding>, item: BookData) {
        val binding = holder.binding
        binding.tvClassName.text = item.title


        if (item.needPassword()){
            binding.tvClassName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(binding.tvClassName.context, R.drawable.icon_park_of_sign_has_password), null)
        }else{
            // Cleared explicitly so a recycled view does not keep the previous book's lock icon.
            binding.tvClassName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        if (item.isSelected == true) {
            binding.tvClassName.halfRoundRect(Color.parseColor("#6275CE"))
            binding.tvClassName.setTextColor(Color.WHITE)
        } else {
            binding.tvClassName.halfRoundRect(Color.parseColor("#e5e9f6"))
            binding.tvClassName.setTextColor(Color.parseColor("#32323E"))
        }

        holder.itemView.setDebouncedClickListener (block = { onItemClick(item) })
    }
}
