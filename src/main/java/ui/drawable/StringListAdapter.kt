package ui.drawable

import com.contrarywind.adapter.WheelAdapter

/**
 * getItemsCount returns the count. getItem throws for out-of-range indices. indexOf gives -1 when the item
 * is absent.
 */
class StringListAdapter(private val items: List<String>) : WheelAdapter<String> {
    override fun getItemsCount(): Int {
        return items.size
    }

    override fun getItem(index: Int): String {
        return items[index]
    }

    override fun indexOf(item: String?): Int {
        return items.indexOf(item)
    }
}
