package com.solnevik.schedule.widgets.addimage

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.viewmodel.PostPublishViewModel
import com.zhihu.matisse.internal.entity.Item

/**
 * A grid of picked images with an "add" tile after them while fewer than [MAX_COUNT] are picked.
 * Each image has a delete button; tapping an image or the add tile goes to the listeners.
 */
open class AddImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    abstract class AddViewDelegate<VH : ViewHolder> {
        abstract fun onCreateViewHolder(parent: ViewGroup): VH
        abstract fun onBindViewHolder(holder: VH, position: Int, addImageView: AddImageView)
    }

    abstract class ItemViewDelegate<VH : ViewHolder> {
        abstract fun onCreateViewHolder(parent: ViewGroup): VH
        abstract fun onBindViewHolder(holder: VH, item: Item, addImageView: AddImageView)
    }

    @JvmField
    val items = arrayListOf<Item>()

    /** Told the position an image had after it was deleted. */
    @JvmField
    var onDeleteClickListener: ((Int) -> Unit)? = null
    private var onAddViewClickListener: ((View) -> Unit)? = null
    private var onItemViewClickListener: ((Int, View) -> Unit)? = null

    @Suppress("UNCHECKED_CAST")
    private val addDelegate = InnerAddViewDelegate() as AddViewDelegate<ViewHolder>
    @Suppress("UNCHECKED_CAST")
    private val itemDelegate = InnerItemViewDelegate() as ItemViewDelegate<ViewHolder>

    init {
        layoutManager = GridLayoutManager(context, SPAN_COUNT)
        addItemDecoration(ItemGapDecoration((4 * resources.displayMetrics.density).toInt()))
        adapter = object : Adapter<ViewHolder>() {
            override fun getItemCount() = items.size + if (items.size < MAX_COUNT) 1 else 0

            override fun getItemViewType(position: Int) = if (position < items.size) TYPE_ITEM else TYPE_ADD

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
                if (viewType == TYPE_ITEM) itemDelegate.onCreateViewHolder(parent)
                else addDelegate.onCreateViewHolder(parent)

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                if (holder.itemViewType == TYPE_ITEM) {
                    itemDelegate.onBindViewHolder(holder, items[position], this@AddImageView)
                    holder.itemView.setOnClickListener { v ->
                        onItemViewClickListener?.invoke(holder.bindingAdapterPosition, v)
                    }
                } else {
                    addDelegate.onBindViewHolder(holder, position, this@AddImageView)
                    holder.itemView.setOnClickListener { v -> onAddViewClickListener?.invoke(v) }
                }
            }
        }
    }

    fun getItems(): List<Item> = items

    fun addItem(item: Item) {
        addItem(listOf(item))
    }

    fun addItem(newItems: List<Item>) {
        items.addAll(newItems.take(MAX_COUNT - items.size))
        adapter?.notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        if (position !in items.indices) return
        items.removeAt(position)
        adapter?.notifyDataSetChanged()
    }

    fun setOnDeleteClickListener(listener: (Int) -> Unit) {
        onDeleteClickListener = listener
    }

    fun setOnAddViewClickListener(listener: (View) -> Unit) {
        onAddViewClickListener = listener
    }

    fun setOnItemViewClickListener(listener: (Int, View) -> Unit) {
        onItemViewClickListener = listener
    }

    companion object {
        /** The post pages' six (their picker asks for the slots left of it). */
        const val MAX_COUNT = PostPublishViewModel.MAX_ATTACHMENTS + 1
        private const val SPAN_COUNT = 3
        private const val TYPE_ITEM = 0
        private const val TYPE_ADD = 1
    }
}
