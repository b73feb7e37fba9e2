/*
 * Picks the item with the smallest differ value from a list; CenterViewItem pairs a position with
 * that value.
 */
package com.solnevik.schedule.helpers

class CenterItemUtils {
    /**
     * 在集合中查找与中间item位置差值最小的item
     * 遍历集合 ，取最小差值
     * @param itemHeights
     * @return
     */
    fun getMinDifferItem(itemHeights: List<CenterViewItem>): CenterViewItem {
        var returnItem = itemHeights[0]
        for (i in itemHeights.indices) {
            // The <= makes the last of several equal minima win.
            if (itemHeights[i].differ <= returnItem.differ) {
                returnItem = itemHeights[i]
            }
        }
        return returnItem
    }

    /**
     * 封装item的位置，和距离中心点差值
     */
    class CenterViewItem(var position: Int, var differ: Int)
}
