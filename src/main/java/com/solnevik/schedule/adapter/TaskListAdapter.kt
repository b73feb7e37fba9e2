/*
 * Binds TaskItem rows into task cards whose look depends on the adapter-wide type flag and on each
 * item's completedState and code. The two-argument onBindViewHolder fills the icon, name and
 * reward text, then hands off to bindTaskState. bindTaskState draws the progress text, places and
 * styles the action button, and wires its click to OnHandleClickListener. A bind with a non-empty
 * payload reruns only bindTaskState, so progress can be refreshed without reloading the icon or
 * name.
 */
package com.solnevik.schedule.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ad.ttad.helper.TTAdHelper
import app.format.ImageLoader
import app.push.LogUtil
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.TaskItem
import com.solnevik.schedule.databinding.ItemTaskListAdapterBinding
import t.ext.clickDebounced
import t.ext.hideView
import t.ext.showView
import me.jessyan.autosize.utils.AutoSizeUtils

class TaskListAdapter : RecyclerView.Adapter<TaskListAdapter.MyHolder>() {

    companion object {
        //普通任务样式
        const val TYPE_NORMAL = 0

        const val TYPE_ALTERNATE = 1
    }

    /**
     * Read on every bind, so it must be set before rows are bound; any value other than
     * TYPE_NORMAL gets the alternate layout.
     */
    var type: Int = TYPE_NORMAL
    /**
     * Read by index on each bind and click; callers edit it directly and must notify the adapter
     * themselves.
     */
    val mData: MutableList<TaskItem> = mutableListOf()

    var mOnHandleClickListener: OnHandleClickListener? = null

    inner class MyHolder(val binding: ItemTaskListAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * goTask is called for items with completedState 0 or a code containing xiaoMan, takeReward
     * for all others; both receive the position captured at bind time.
     */
    interface OnHandleClickListener {
        fun takeReward(item: TaskItem, position: Int)
        fun goTask(item: TaskItem, position: Int)
    }


    /**
     * Redraws the parts of a row that change with task progress; it is also reached alone through
     * the payload bind, so it must not rely on work done in the full bind.
     */
    private fun bindTaskState(position: Int, holder: MyHolder) {
        holder.binding.apply {
            val con: ConstraintLayout.LayoutParams
            if (type == TYPE_NORMAL) {
                var str = mData[position].subName?:""
                val sBuil = StringBuilder(mData[position].subName?:"")
                numberText.visibility = View.VISIBLE
                val spanUtils: SpanUtils = SpanUtils.with(numberText)
                // Each pass consumes one bracketed a/b segment of subName: the text before '('
                // goes in plain, then the count before '/' (or the total after it once
                // completedState is above 0) in orange, then '/b'. For 'Read (1/3)' with state 0,
                // bian is 'Read ', jian '1' and beiFen '/3', giving 'Read 1/3' with 1 highlighted;
                // with state 1 the highlighted part is '3'.
                var kuohaoStart = str.indexOf("(")
                var kuohaoEnd = str.indexOf(")")
                var xiexian = str.indexOf("/")
                var bian:String=""
                while (kuohaoStart!=-1){
                    bian=str.substring(0,kuohaoStart+1).replace("(","")
                    val jian = str.substring(kuohaoStart+1,xiexian)
                    val beiFen = str.substring(xiexian,kuohaoEnd)
                    LogUtil.instance.logAlert("$jian     $beiFen")
                    var textc=jian
                    if ((mData[position].completedState?:0)>0)
                        textc=beiFen.replace("/","")
                    spanUtils.append(bian)
                        .append(textc)
                        .setForegroundColor(Color.parseColor("#FFBA26"))
                        .append(beiFen)
                    // Drops everything up to and including ')' and recomputes the three indexes on
                    // the shortened text, so the next pass finds the following bracket; the loop
                    // stops once no '(' remains.
                    sBuil.replace(0,kuohaoEnd+1,"")
                    kuohaoStart = sBuil.toString().indexOf("(")
                    str = sBuil.toString()
                    kuohaoEnd = sBuil.toString().indexOf(")")
                    xiexian = sBuil.toString().indexOf("/")
                }
                spanUtils.create()
                // In normal mode the action button is anchored below the progress text; the
                // alternate branch centres it vertically on the task icon instead.
                con = handleBackground.layoutParams as ConstraintLayout.LayoutParams
                con.topToBottom = numberText.id
                con.endToEnd = contentLayout.id
                handleBackground.layoutParams = con
            } else {
                numberText.visibility = View.GONE
                con = handleBackground.layoutParams as ConstraintLayout.LayoutParams
                con.topToTop = taskIcon.id
                con.endToEnd = contentLayout.id
                con.bottomToBottom = taskIcon.id
                handleBackground.layoutParams = con

            }
            // xiaoManTask rows get the same filled button whatever their completedState, and each
            // bind of such a row reports an ad event built from the extra config and material ids,
            // with empty strings where any part is missing.
            if (mData[position].code == "xiaoManTask") {
                holder.binding.handleButton.text = "去体验"
                holder.binding.handleBackground
                    .setBackgroundResource(R.drawable.shape_6275ce_rd15)
                holder.binding.handleButton.setTextColor(Color.parseColor("#ffffff"))
                holder.binding.handleButton.setCompoundDrawables(null, null, null, null)
                holder.binding.handleButton.compoundDrawablePadding = 0


                TTAdHelper.instance.reportAdEvent(
                    holder.itemView.context,
                    mData[position].extra?.config?.appKey ?: "",
                    false,
                    mData[position].extra?.config?.placeId?.toString() ?: "",
                    mData[position].extra?.material?.placeMaterialId?.toString() ?: "",
                    mData[position].extra?.material?.materialId?.toString() ?: "",
                )


            } else {
                // Other rows: 0 shows a filled '去完成' button, 1 an outlined '领取' button and 2 an
                // outlined '再领取' with a leading icon; other values, including null, apply no
                // button style here.
                when (mData[position].completedState) {
                    0 -> {
                        holder.binding.handleBackground
                            .setBackgroundResource(R.drawable.shape_6275ce_rd15)
                        holder.binding.handleButton.text = "去完成"
                        holder.binding.handleButton.setTextColor(Color.parseColor("#ffffff"))
                        // Drawables and padding are cleared because a recycled view may still
                        // carry the icon from state 2.
                        holder.binding.handleButton.setCompoundDrawables(null, null, null, null)
                        holder.binding.handleButton.compoundDrawablePadding = 0
                    }

                    1 -> {
                        holder.binding.handleBackground
                            .setBackgroundResource(R.drawable.shape_strock_white_6275ce_rd14)
                        holder.binding.handleButton.text = "领取"
                        holder.binding.handleButton.setTextColor(Color.parseColor("#6275CE"))
                        holder.binding.handleButton.setCompoundDrawables(null, null, null, null)
                        holder.binding.handleButton.compoundDrawablePadding = 0
                    }

                    2 -> {
                        val drawable = ContextCompat.getDrawable(
                            App.app,
                            R.drawable.icon_get_again_video
                        )
                        // setCompoundDrawables draws nothing without bounds, so the icon is sized
                        // to its intrinsic dimensions.
                        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        holder.binding.handleBackground
                            .setBackgroundResource(R.drawable.shape_strock_white_6275ce_rd14)
                        holder.binding.handleButton.text = "再领取"
                        holder.binding.handleButton.setCompoundDrawables(drawable, null, null, null)
                        holder.binding.handleButton.compoundDrawablePadding =
                            AutoSizeUtils.dp2px(App.app, 2f)
                        holder.binding.handleButton.setTextColor(Color.parseColor("#6275CE"))
                    }
                }

            }

            handleBackground.clickDebounced {
                // Ignores clicks that arrive after the list has shrunk below the position captured
                // when this row was bound.
                if (mData.lastIndex < position) {
                    return@clickDebounced
                }
                if (mData[position].completedState == 0) {
                    mOnHandleClickListener?.goTask(mData[position], position)
                } else if((mData[position].code?:"").contains("xiaoMan")){
                    mOnHandleClickListener?.goTask(mData[position], position)
                }else{
                    mOnHandleClickListener?.takeReward(mData[position], position)
                }
            }
        }
    }


    /**
     * With no payload, super delegates to the full two-argument bind; with any payload only the
     * progress-dependent parts are redrawn.
     */
    override fun onBindViewHolder(holder: MyHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()){
            super.onBindViewHolder(holder, position, payloads)

        }else{
            bindTaskState(position, holder)
        }
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {

        ImageLoader.loadIcon(holder.binding.taskIcon, mData[position].icon)
        SpanUtils.with(holder.binding.nameText).append(mData[position].name ?: "").setBold().create()

        holder.binding.apply {
            // Normal rows show credit as '+50' for 50 (just '+' when null). Alternate rows hide
            // that badge and build one sentence: desc2, '，立得', '50学分' in gold, then '奖励！', with a
            // null credit shown as 0.
            if (type == TYPE_NORMAL) {
                coinNumberText.showView()
                coinNumberText.text = "+${mData[position].credit ?: ""}"
                SpanUtils.with(rewardText).append(mData[position].desc2 ?: "").create()
            } else {
                coinNumberText.hideView()
                SpanUtils.with(rewardText)
                    .append((mData[position].desc2 ?: "") + "，立得")
                    .append("${mData[position].credit ?: 0}学分")
                    .setForegroundColor(Color.parseColor("#FEC54D"))
                    .append("奖励！")
                    .create()

            }
        }

        bindTaskState(position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(
            ItemTaskListAdapterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    fun setOnHandleClickListener(mOnHandleClickListener: OnHandleClickListener) {
        this.mOnHandleClickListener = mOnHandleClickListener
    }
}
