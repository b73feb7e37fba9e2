/*
 * Returns ViewPager2's first child as a RecyclerView, or null when it has no children or another
 * type.
 */
package app.format

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.getRecyclerView(): RecyclerView? {
    if (childCount <= 0) return null
    return getChildAt(0) as? RecyclerView
}
