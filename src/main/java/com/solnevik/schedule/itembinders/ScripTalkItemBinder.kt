/*
 * Binds chat message rows in a multi-type RecyclerView list, where every row layout holds both an
 * "other" side and a "self" side. onCreateViewHolder inflates the row and VH looks up all the
 * views once. onBindViewHolder hands each item to bindItem, which shows one side based on
 * isMyself, hides the other, and fills in the name, avatar and content.
 */
package com.solnevik.schedule.itembinders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import com.hbzhou.open.flowcamera.util.LogUtil
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.ScripTalkItem
import com.solnevik.schedule.ktxs.loadRounded

import t.ext.gone

/**
 * 消息
 */
class ScripTalkItemBinder(val ctx: Context) : ItemViewBinder<ScripTalkItem, ScripTalkItemBinder.VH>() {

    override fun onBindViewHolder(holder: VH, item: ScripTalkItem) {
        holder.bindItem(item)
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the returned view itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        val v = inflater.inflate(R.layout.item_scrip_talk, parent, false)
        return VH(v)
    }

    /**
     * An inner class, so each holder keeps a reference to its enclosing binder.
     */
    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameOther: TextView = itemView.findViewById(R.id.tvOtherName)
        val headOther: ImageView = itemView.findViewById(R.id.ivOtherHead)
        val contentOther: TextView = itemView.findViewById(R.id.tvOtherContent)
        val timeOther: TextView = itemView.findViewById(R.id.tvOtherTime)
        val layoutOther: ConstraintLayout = itemView.findViewById(R.id.cl_other)
        val emptyOther = itemView.findViewById<View>(R.id.empty_view1)
        val nameSelf: TextView = itemView.findViewById(R.id.tvSelfName)
        val headSelf: ImageView = itemView.findViewById(R.id.ivSelfHead)
        val contentSelf: TextView = itemView.findViewById(R.id.tvSelfContent)
        val timeSelf: TextView = itemView.findViewById(R.id.tvSelfTime)
        val layoutSelf: ConstraintLayout = itemView.findViewById(R.id.cl_self)
        val emptySelf = itemView.findViewById<View>(R.id.empty_view2)

        /**
         * Each row contains both sides, so both branches set all four containers explicitly.
         * Because holders are reused, a row bound as "self" and later rebound as "other" must have
         * its self views hidden again, and the reverse.
         */
        fun bindItem(item: ScripTalkItem) {
            LogUtil.d("content:${item.content}")
            if (item.isMyself) {
                // The spacer view on each side is hidden and shown together with its layout, so
                // the row's spacing follows the visible side.
                layoutOther.gone()
                emptyOther.gone()
                // recycled holders may have hidden this side before
                layoutSelf.visibility = View.VISIBLE
                emptySelf.visibility = View.VISIBLE

                nameSelf.text = item.nickName
                // This resolves to the single-String loadRounded, which applies CircleCrop, so the
                // avatar is drawn as a circle.
                headSelf.loadRounded(item.headimgurl)
                contentSelf.text = item.content
            } else {
                layoutSelf.gone()
                emptySelf.gone()
                layoutOther.visibility = View.VISIBLE
                emptyOther.visibility = View.VISIBLE

                nameOther.text = item.nickName
                // Same circular avatar loading as the self side, so both sides look alike.
                headOther.loadRounded(item.headimgurl)
                contentOther.text = item.content
            }
        }
    }
}
