package ui.drawable

import l.k.a.a

/**
 * a() returns the count. getItem throws for out-of-range indices. indexOf gives -1 when the item
 * is absent.
 */
class StringListAdapter(private val items: List<String>) : a<String> {
    override fun a(): Int {
        return items.size
    }

    override fun getItem(index: Int): String {
        return items[index]
    }

    override fun indexOf(item: String?): Int {
        return items.indexOf(item)
    }
}
