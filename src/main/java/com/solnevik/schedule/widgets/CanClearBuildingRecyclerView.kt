/*
 * Wraps a RecyclerView whose rows are defined by an ordered list of DividerBuilder entries, each
 * created from a layout resource. Callers register entries first and then call build, which hands
 * that same list to both the BuildingItemDecoration and the BuildingAdapter. Later edits to the
 * list therefore change what the adapter shows once it is notified. The notify helpers cast the
 * adapter, so they are meant for use only after build.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.simple.building.BuildingAdapter
import me.simple.building.BuildingItemDecoration
import t.divider.DividerBuilder

class CanClearBuildingRecyclerView : RecyclerView {
    private val floorItems = arrayListOf<DividerBuilder>()

    constructor(ctx: Context, attr: AttributeSet) : super(ctx, attr) {
        this.itemAnimator?.changeDuration = 0 // 禁用变更动画
        this.itemAnimator?.addDuration = 0 // 禁用添加动画
        this.itemAnimator?.moveDuration = 0 // 禁用移动动画
        this.itemAnimator?.removeDuration = 0 // 禁用删除动画
        (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false // 禁用变更动画
    }

    fun register(@LayoutRes layoutId: Int): DividerBuilder {
        return DividerBuilder(layoutId).apply {
            floorItems.add(this)
        }
    }

    /**
     * Inserts at index pos and shifts later entries down, so pos must lie between 0 and the
     * current entry count.
     */
    fun register(@LayoutRes layoutId: Int, pos: Int): DividerBuilder {
        return DividerBuilder(layoutId).apply {
            floorItems.add(pos, this)
        }

    }

    /**
     * The argument is a list index; an index at or past the end is skipped, but the adapter is
     * still told the whole data set changed.
     */
    fun removeByType(pos: Int) {
        if (pos < floorItems.size) {
            floorItems.removeAt(pos)
        }
        this.adapter?.notifyDataSetChanged()
    }

    fun build() {
        addItemDecoration(BuildingItemDecoration(floorItems))
        layoutManager = LinearLayoutManager(context)
        adapter = BuildingAdapter(floorItems)
    }

    /**
     * Only empties the shared list; nothing is redrawn until one of the notify methods is called.
     */
    fun clear() {
        floorItems.clear()
    }

    fun notifyDataSetChanged() {
        (adapter as BuildingAdapter).notifyDataSetChanged()
    }

    fun notifyItemChangeByType(type: String) {
        (adapter as BuildingAdapter).notifyItemChangedByType(type)
    }

    fun notifyItemInsertByType(pos: Int, count: Int) {
        (adapter as BuildingAdapter).notifyItemRangeInserted(pos, count)
    }
}
