/*
 * Shows a list of ScripTalkItem messages as a chat. Each row layout holds both a self-side and an
 * other-side bubble, and bindItem shows one side and hides the other according to isMyself.
 * Content of 65 or more characters switches that bubble to a taller background with more visible
 * lines. The adapter keeps the list by reference, so getItemCount reads its current size each
 * time.
 */
package com.solnevik.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.hbzhou.open.flowcamera.util.LogUtil
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.ScripTalkItem
import com.solnevik.schedule.databinding.ItemScripTalkBinding
import com.solnevik.schedule.ktxs.loadRounded
import app.format.dp
import t.ext.gone
import t.ext.visible

class ScripTalkAdapter(
    val ctx: Context,
    val mList: MutableList<ScripTalkItem>) :
    RecyclerView.Adapter<ScripTalkAdapter.VH>() {
    /**
     * Looks up both sides' views once per holder so recycled rows reuse them.
     */
    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameOther: TextView = itemView.findViewById(R.id.tvOtherName)
        val headOther: ImageView = itemView.findViewById(R.id.ivOtherHead)
        val contentOther: TextView = itemView.findViewById(R.id.tvOtherContent)
        val timeOther: TextView = itemView.findViewById(R.id.tvOtherTime)
        val layoutOther: ConstraintLayout = itemView.findViewById(R.id.cl_other)
        val emptyOther: View = itemView.findViewById(R.id.empty_view1)
        val redPoint: View = itemView.findViewById(R.id.view_red_pot)
        val bgOther: ImageView = itemView.findViewById(R.id.ivOtherBg)

        val nameSelf: TextView = itemView.findViewById(R.id.tvSelfName)
        val headSelf: ImageView = itemView.findViewById(R.id.ivSelfHead)
        val contentSelf: TextView = itemView.findViewById(R.id.tvSelfContent)
        val timeSelf: TextView = itemView.findViewById(R.id.tvSelfTime)
        val layoutSelf: ConstraintLayout = itemView.findViewById(R.id.cl_self)
        val emptySelf: View = itemView.findViewById(R.id.empty_view2)
        val bgSelf: ImageView = itemView.findViewById(R.id.ivSelfBg)
        /**
         * Holders are recycled, so each branch sets visibility, text, line count, height and
         * background explicitly; leaving one out would carry a previous row's state into this one.
         */
        fun bindItem(item: ScripTalkItem) {
            LogUtil.d("content:" + item.content)
            if (item.isMyself) {
                layoutSelf.visible()
                emptySelf.visible()
                layoutOther.gone()
                emptyOther.gone()

                nameSelf.text = item.nickName
                headSelf.loadRounded(item.headimgurl)
                contentSelf.text = item.content
                timeSelf.text = item.createTime
                // For example, 64 characters give 3 lines and a 128dp background, while 65 give 7
                // lines and 200dp.
                if (item.content.length >= 65) {
                    val layoutParams = bgSelf.layoutParams
                    contentSelf.maxLines = 7
                    layoutParams.height = 200.dp
                    // Reassigning layoutParams makes the view apply the new height.
                    bgSelf.layoutParams = layoutParams
                    bgSelf.setImageResource(R.drawable.bg_scrip_dialog_rv_large_bg)

                } else {
                    val layoutParams = bgSelf.layoutParams
                    contentSelf.maxLines = 3
                    layoutParams.height = 128.dp
                    bgSelf.layoutParams = layoutParams
                    bgSelf.setImageResource(R.drawable.bg_scrip_dialog_rv_bg)
                }
            } else {
                layoutOther.visible()
                emptyOther.visible()
                layoutSelf.gone()
                emptySelf.gone()

                nameOther.text = item.nickName
                headOther.loadRounded(item.headimgurl)
                contentOther.text = item.content
                timeOther.text = item.createTime
                // The red dot exists only on the other side; isRead 0 shows it and any other value
                // hides it.
                if (item.isRead == 0) { //显示小红点
                    redPoint.visible()
                } else {
                    redPoint.gone()
                }

                // Uses the same 65-character threshold and sizes as the self side.
                if (item.content.length >= 65) {
                    val layoutParams = bgOther.layoutParams
                    layoutParams.height = 200.dp
                    bgOther.layoutParams = layoutParams
                    contentOther.maxLines = 7
                    bgOther.setImageResource(R.drawable.bg_scrip_dialog_rv_large_bg)
                } else {
                    val layoutParams = bgOther.layoutParams
                    layoutParams.height = 128.dp
                    bgOther.layoutParams = layoutParams
                    contentOther.maxLines = 3
                    bgOther.setImageResource(R.drawable.bg_scrip_dialog_rv_bg)
                }

            }
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // The position indexes mList directly, so the list must not shrink without notifying the
        // adapter.
        holder.bindItem(mList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // Inflates against the parent without attaching, since RecyclerView adds the row itself.
        val binding = ItemScripTalkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val root = binding.root
        return VH(root)
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
