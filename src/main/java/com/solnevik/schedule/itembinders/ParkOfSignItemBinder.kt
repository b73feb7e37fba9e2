/*
 * Binds one sign-in item to a card in a multitype list and passes taps and long presses to the
 * injected SignInClickListener. A full bind detaches any FrameLayout left as the last child of the
 * animation container. It then sets the reward flag, cover, name and counter visibility, and calls
 * updateStatus for the day text, counter text and backgrounds. A payload bind skips all that and
 * reruns only updateStatus, so it relies on the counter visibility left by the last full bind.
 * Clicks also send tracking events through EventTracker, with reportStr as the date.
 */
package com.solnevik.schedule.itembinders

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.schedule.signin.ui.SignInClickListener
import app.push.EventTracker
import app.format.ImageLoader
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.ParkOfSignResp
import com.drakeet.multitype.ItemViewBinder
import t.ext.hideView
import t.ext.showView

/**
 * reportStr is sent unchanged as the "date" field of every click event, and the listener gets the
 * item together with the view it should act on.
 */
open class ParkOfSignItemBinder(
    val listener: SignInClickListener,
    private val reportStr: String
    ) : ItemViewBinder<ParkOfSignResp, ParkOfSignItemBinder.VH>(){
    /**
     * Each view is looked up on first access and then cached for the life of the holder.
     */
    class VH(v: View): RecyclerView.ViewHolder(v){
        val signInNameTv: TextView by lazy { v.findViewById<TextView>(R.id.signInNameTv) }
        val daysTv: TextView by lazy { v.findViewById<TextView>(R.id.daysTv) }
        val numberTv: TextView by lazy { v.findViewById<TextView>(R.id.numberTv) }

        val coverImage: ImageView by lazy { v.findViewById<ImageView>(R.id.coverImage) }
        val officalFlagImage: ImageView by lazy { v.findViewById<ImageView>(R.id.officalFlagImage) }
        val rootLayout: ConstraintLayout by lazy { v.findViewById<ConstraintLayout>(R.id.rootLayout) }

        val needAnimLayout: ConstraintLayout by lazy { v.findViewById<ConstraintLayout>(R.id.needAnimLayout) }

        val bg: View by lazy { v.findViewById<View>(R.id.bg) }

        /**
         * This one is nullable, so every use goes through a safe call and nothing happens when the
         * view is absent.
         */
        val officalRewardFlagImage: ImageView? by lazy { v.findViewById<ImageView>(R.id.officalRewardFlagImage) }

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        return VH(inflater.inflate(R.layout.item_park_of_sign, parent, false))
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: VH, item: ParkOfSignResp){

        //移除动画
        val animView =
            holder.needAnimLayout.getChildAt( holder.needAnimLayout.childCount-1)
        // Only the last child is checked, and if it is a FrameLayout it is detached, so a recycled
        // card does not keep a frame placed there during an earlier bind.
        if (animView is FrameLayout){
            if (animView.parent != null){
                (animView.parent as ViewGroup).removeView(animView)
            }
        }

        //显示官方标记
        when(item.campaignStatus){
            // Values other than 0, 1 and 2 leave the flag as the previous bind set it.
            0 -> {
                holder.officalRewardFlagImage?.hideView()
            }
            1 -> {
                holder.officalRewardFlagImage?.showView()
                holder.officalRewardFlagImage?.setImageResource(R.drawable.icon_sign_group_official)
            }
            2 -> {
                holder.officalRewardFlagImage?.showView()
                holder.officalRewardFlagImage?.setImageResource(R.drawable.icon_sign_group_time_over)
            }
        }
        holder.signInNameTv.text = item.name
        ImageLoader.loadImageNoPlaceholder(holder.coverImage, item.icon)

        // isOfficial is compared with true, so null counts as non-official.
        if (item.isOfficial == true){
            holder.officalFlagImage.visibility = View.VISIBLE
            holder.numberTv.visibility = View.INVISIBLE
        }else{
            holder.officalFlagImage.visibility = View.GONE
            // A null count is read as 0, and the counter shows only for counts of 2 or more; for
            // example, count 3 makes it visible and updateStatus then writes "completeCount/3".
            if ((item.count?:0) <= 1){
                holder.numberTv.visibility = View.INVISIBLE
            }else{
                holder.numberTv.visibility = View.VISIBLE
            }
        }

        // This must run after the visibility above is set, because updateStatus writes the counter
        // text only when the counter is visible.
        updateStatus(holder, item)

        holder.rootLayout.setOnLongClickListener(object : View.OnLongClickListener{
            override fun onLongClick(v: View?): Boolean {
                //长按拖动  父控件禁止拦截触摸事件
                holder.rootLayout.getParent().requestDisallowInterceptTouchEvent(true)
                listener.onItemLongClick(item, holder.bg)
                // Returning true consumes the long press, so no click fires when the finger lifts.
                return true
            }
        })

        holder.rootLayout.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                //监听打卡事件
                EventTracker.reportZxsDkClockin(
                    hashMapOf(
                        //（官方或非官方或打卡活动）
                        "mode" to if (item.isOfficial == true) "官方" else if (item.campaignStatus == 0) "非官方" else "打卡活动",
                        //每日打卡项目事件名
                        "name" to (item.name ?:""),
                        "date" to reportStr
                    )
                )

                // State 3 takes the re-clock-in path and sends an extra event; every other state
                // goes to onClockInClick, and both paths hand over needAnimLayout.
                if (item.state == 3){
                    EventTracker.reportZxsDkReclockin(
                        if (item.isOfficial == true) "官方" else "非官方"
                    )
                    listener.onReClockInClick(item, holder.needAnimLayout)
                }else{
                    listener.onClockInClick(item, holder.needAnimLayout)
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: VH, item: ParkOfSignResp, payloads: List<Any>) {
        // A non-empty payload means a partial refresh: only the status fields are redrawn, and the
        // trailing frame is removed once the state is 2; an empty list falls back to the full
        // onBindViewHolder.
        if (payloads.isNotEmpty()){
            updateStatus(holder,item)
            if (item.state == 2){
                //移除动画
                val animView =
                    holder.needAnimLayout.getChildAt(holder.needAnimLayout.childCount-1)
                if (animView is FrameLayout){
                    if (animView.parent != null){
                        (animView.parent as ViewGroup).removeView(animView)
                    }
                }
            }
        }else{
            super.onBindViewHolder(holder, item, payloads)
        }
    }

    /**
     * 更新状态
     */
    private fun updateStatus(holder: VH, item: ParkOfSignResp){
        if (item.isOfficial == true){
            // Official items show extra.start by default and switch to extra.clockTime for states
            // 1, 2 and 5.
            holder.daysTv.text = item.extra?.start.toString()
            when(item.state){
                2 ->{
                    holder.daysTv.text = item.extra?.clockTime.toString()
                }
                1 -> {
                    holder.daysTv.text = item.extra?.clockTime.toString()
                }
                5 ->{
                    holder.daysTv.text = item.extra?.clockTime.toString()
                }
            }
        }else{
            // Non-official items show cumCount as the number of days kept instead.
            holder.daysTv.text = "已坚持${item.cumCount}天"
        }
        if (holder.numberTv.visibility == View.VISIBLE){
            holder.numberTv.text = "${item.completeCount}/${item.count}"
        }

        //背景变色
        if (item.state == 2 || item.state == 1 || item.state == 5){
            holder.bg.setBackgroundResource(R.drawable.shape_stroke_ffe5a7_solid_fffaee)
            holder.numberTv.setBackgroundResource(R.drawable.shape_gradient_ffffff_ffe6ab_ffffff)
        }else{
            holder.bg.setBackgroundResource(R.drawable.stroke_ccd4f8_solide_white)
            holder.numberTv.setBackgroundResource(R.drawable.shape_gradient_ffffff_ccd4f8_ffffff)
        }
    }
}
