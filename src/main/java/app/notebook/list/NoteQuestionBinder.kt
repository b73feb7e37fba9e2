/*
 * Binds a list of selectable questions; tapping a row passes that row's name to onSelect, which
 * decides what selection means.
 */
package app.notebook.list

import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.RepeatBean
import com.solnevik.schedule.databinding.ItemNoteQuestionLayoutBinding
import t.ext.setClickDebounced
import ui.binding.BaseBindingAdapter

class NoteQuestionBinder(val onSelect: (String) -> Unit) :
    BaseBindingAdapter<RepeatBean, ItemNoteQuestionLayoutBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemNoteQuestionLayoutBinding>,
        item: RepeatBean,
    ) {
        with(holder.binding) {
            textView.text = item.name

            //选择问题
            textView.setClickDebounced {
                // The caller receives the question's display name rather than an id or position.
                onSelect.invoke(item.name)
            }
        }
    }

}
