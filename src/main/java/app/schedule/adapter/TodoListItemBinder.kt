package app.schedule.adapter

import android.widget.TextView
import app.format.ImageLoader
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.database.TodoEntity
import com.solnevik.schedule.databinding.ItemTodoListItemBinderBinding
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView

class TodoListItemBinder(
    itemClick: (TodoEntity, Int) -> Unit,
    deleteClick: (TodoEntity, Int) -> Unit,
    completeClick: (TodoEntity, Int) -> Unit,
    studyClick: (TodoEntity, Int) -> Unit,
): BaseTodoAdapter<ItemTodoListItemBinderBinding>(itemClick, completeClick, studyClick) {

    private var deleteClick: (TodoEntity, Int) -> Unit = deleteClick

    override fun onBindViewHolder(holder: BindingViewHolder<ItemTodoListItemBinderBinding>, item: TodoEntity) {
        super.onBindViewHolder(holder, item)
        // An empty backgroundImg selects the color tag. Otherwise the image loads without a
        // placeholder and the tag is hidden.
        if (item.backgroundImg.isNotEmpty()) {
            holder.binding.contentImage.showView()
            holder.binding.vColorTag.hideView()
            ImageLoader.loadImageNoPlaceholder(holder.binding.contentImage, item.backgroundImg)
        } else {
            holder.binding.vColorTag.showView()
            holder.binding.contentImage.hideView()
        }
        // Found by id on the root view rather than through the binding. Its listener is replaced
        // on every bind, so it always refers to the current item.
        val tvDeleteTodo = holder.binding.root.findViewById<TextView>(R.id.tv_delete_todo)
        tvDeleteTodo.setClickDebounced {
            deleteClick(item, holder.adapterPosition)
        }
    }
}
