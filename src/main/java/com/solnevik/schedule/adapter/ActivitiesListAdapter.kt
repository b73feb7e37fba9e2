/*
 * Binds a fixed list of activity beans into RecyclerView rows, each with a reformatted date range,
 * an optional "new" badge, an ended or ongoing state label and a rounded image sized by the bean's
 * width:height ratio. onCreateViewHolder inflates the row, and onBindViewHolder looks up the views
 * by id on every bind and fills them. A click on the row is forwarded with its position, bean and
 * holder to the listener given through setOnItemClickListener. The state label compares the end
 * time against a calendar taken from DateUtils.newCalendar() when the adapter is built and never
 * updated afterwards.
 */
package com.solnevik.schedule.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.ActivitiesBean
import app.push.DateUtils
import app.format.ImageLoader
import me.jessyan.autosize.utils.AutoSizeUtils
import java.util.Date

class ActivitiesListAdapter(val data: List<ActivitiesBean>) :
    RecyclerView.Adapter<ActivitiesListAdapter.MyHolder>() {
    /**
     * Nullable, so rows bind and clicks do nothing until a listener is set.
     */
    private var listener: OnItemClickListener? = null
    private val calendar = DateUtils.newCalendar()

    interface OnItemClickListener {
        fun onItemClick(pos: Int, activitiesBean: ActivitiesBean, holder: MyHolder)
    }

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val itemView = holder.itemView
        val stateTv = itemView.findViewById<TextView>(R.id.stateTv)
        val timeTv = itemView.findViewById<TextView>(R.id.timeTv)
        /**
         * Each bound is parsed with the dash minute pattern and printed again with the dot
         * pattern; a null parse result falls back to new Date(), the moment of binding.
         */
        val startTime = DateUtils.dotDateFormat().format(
            DateUtils.dashMinuteFormat().parse(data[position].startTime) ?: Date()
        )
        val endTime = DateUtils.dotDateFormat().format(
            DateUtils.dashMinuteFormat().parse(data[position].endTime) ?: Date()
        )
        timeTv.text = "$startTime-$endTime"
        /**
         * Both branches set the compound drawables because rows are recycled; without the else
         * branch a reused row would keep the badge of an earlier new item.
         */
        if (data[position].isNew) {
            val drawable = ContextCompat.getDrawable(App.app, R.drawable.icon_ad_new)
            // setCompoundDrawables draws nothing without bounds, so the intrinsic size is applied
            // first.
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            timeTv.setCompoundDrawables(null, null, drawable, null)
            timeTv.compoundDrawablePadding = AutoSizeUtils.dp2px(App.app, 5f)
        } else {
            timeTv.setCompoundDrawables(null, null, null, null)
        }
        val instanceEnd = DateUtils.newCalendar()
        /**
         * The end time is parsed again here with the seconds pattern, separately from the display
         * string built above.
         */
        instanceEnd.time = DateUtils.dashSecondFormat().parse(data[position].endTime) ?: Date()
        /**
         * When the adapter's calendar is after this end moment the row gets the ended label and
         * tint; otherwise it gets the ongoing label.
         */
        if (calendar.after(instanceEnd)) {
            stateTv.text = "已结束"
            stateTv.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#C8CBDB"))
        } else {
            stateTv.text = "进行中"
            stateTv.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#6275CE"))
        }
        val activityImgIv = itemView.findViewById<ImageView>(R.id.iv_activity_image)
        val layoutParams = activityImgIv.layoutParams as ConstraintLayout.LayoutParams

        /**
         * A bean with width 16 and height 9 gives the ratio "16:9", and the image keeps that
         * shape; the params are assigned back so the layout picks up the change.
         */
        layoutParams.dimensionRatio = "${data[position].width}:${data[position].height}"
        activityImgIv.layoutParams = layoutParams

        ImageLoader.loadRoundedImage(activityImgIv, 6, data[position].image, R.drawable.shape_activities_empty_bg)

        itemView.setOnClickListener { view: View? ->
            listener?.onItemClick(position, data[position], holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_activities_dialog_list, parent, false)
        return MyHolder(itemView)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }
}
