/*
 * DiffUtil callback over two RoomData lists: items are matched by id, their contents are compared
 * with equals, and each comparison is logged. setNewList moves the current new list into the old
 * slot, so one instance can serve successive diffs.
 */
package com.solnevik.schedule.widgets

import androidx.recyclerview.widget.DiffUtil
import app.push.LogUtil
import com.solnevik.schedule.beans.resp.RoomData

class MyDiffCallBack(private val oldList: List<RoomData>, private val newList: List<RoomData>) :
    DiffUtil.Callback() {
    /**
     * Mutable copies that setNewList rotates; setNewList does not update the constructor
     * properties.
     */
    private var mOldList: List<RoomData> = oldList
    private var mNewList: List<RoomData> = newList

    override fun getOldListSize(): Int {
        return mOldList.size
    }

    override fun getNewListSize(): Int {
        return mNewList.size
    }

    //判断两个item 是否是同一个item  可以比较id
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        LogUtil.logAlert(
            "${MyDiffCallBack::class.java.name}, areItemsTheSame: ${mOldList[oldItemPosition].id == mNewList[newItemPosition].id}");
        return mOldList[oldItemPosition].id == mNewList[newItemPosition].id
    }

    //判断item是否需要更新内容，当areItemSame方法返回true时，才调用此方法
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        LogUtil.logAlert(
            "${MyDiffCallBack::class.java.name}, areContentsTheSame: ${mOldList[oldItemPosition] == mNewList[newItemPosition]}");
        return mOldList[oldItemPosition] == mNewList[newItemPosition]
    }

    /**
    调用此方法会使当前的新数据集合成为旧的数据集合，传入的集合成为新的数据集合
     */
    public fun setNewList(list: List<RoomData>) {
        // Call this before each calculateDiff, since the sizes and comparisons read these two
        // fields.
        mOldList = mNewList
        mNewList = list
    }
}
