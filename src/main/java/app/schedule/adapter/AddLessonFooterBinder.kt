/*
 * Binds the footer of the add-lesson list, a shadowed button that adds a time section. A click
 * reports an event and copies the item just before the footer. It inserts the copy before the
 * footer, asks the middle rows to rebind and then calls scrollToLastItem. The list must hold at
 * least two items, with the footer last.
 */
package app.schedule.adapter

import androidx.core.content.ContextCompat
import app.push.EventTracker
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.item.AddLessonColorItem
import com.solnevik.schedule.databinding.ItemAddLessonBinding
import ui.binding.BaseBindingAdapter

class AddLessonFooterBinder(
    private val scrollToLastItem: () -> Unit,
) : BaseBindingAdapter<AddLessonColorItem, ItemAddLessonBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemAddLessonBinding>,
        item: AddLessonColorItem,
    ) {
        setShadow(
            holder.binding.addLessonLayout,
            8f,
            ContextCompat.getColor(App.app, R.color.add_lesson_shadow_color),
            6f
        )

        holder.binding.addLessonLayout.setOnClickListener {
            EventTracker.instance.reportKcbAddTime()

            @Suppress("UNCHECKED_CAST")
            val items = adapterItems as MutableList<AddLessonColorItem>
            // Example: for [header, A, footer], lastIndex is 2, so A at index 1 is cloned. Adding
            // at index 2 gives [header, A, A', footer], and notifyItemInserted(2) reports the
            // copy.
            val newItem = items[items.lastIndex - 1].cloneOBJ()
            items.add(items.lastIndex, newItem)
            adapter.notifyItemInserted(items.lastIndex - 1)

            // Every index except 0, the footer and the new copy gets an empty-string payload. In
            // the example only index 1 is refreshed, through a payload bind rather than a full
            // one.
            repeat(adapterItems.lastIndex + 1) {
                if (it != 0 && it != items.lastIndex && it != items.lastIndex - 1) {
                    adapter.notifyItemChanged(it, "")

                }
            }
            scrollToLastItem()

        }
    }

}
