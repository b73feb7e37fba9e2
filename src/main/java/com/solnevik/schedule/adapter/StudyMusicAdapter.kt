/*
 * Binds a list of sound items into rows that each show a name, a picture, a VIP tag and a progress
 * bar; the row at selectedPosition loads selectedPicture instead of picture. A tap first reports
 * the mode's label through EventTracker. It then either opens the VIP page, when a logged-in
 * non-VIP user taps a VIP item, or passes the item's url, id and position to the
 * OnItemClickListener if one was set.
 */
package com.solnevik.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.push.EventTracker
import app.format.ImageLoader
import app.push.UserManager
import app.push.VipPageLauncher
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.StudyMusicResp
import t.ext.ViewUtils
import t.ext.setClickDebounced

class StudyMusicAdapter(
    val context: Context?, val data: MutableList<StudyMusicResp>,
    private val mode: Int // 0 倒计时，1 白名单，2 正计时,3 快拍，4 翻转模式
) : RecyclerView.Adapter<StudyMusicAdapter.VH>() {

    /**
     * Setting a listener is optional: the tap handler checks isInitialized first, so without one a
     * tap on a free item only reports the event.
     */
    lateinit var mListener: OnItemClickListener

    // 当前选中项索引（用于切换选中状态的 UI）
    var selectedPosition: Int = -1

    /**
     * Only stores the index and does not notify the adapter, so rows switch pictures only when
     * they are bound again.
     */
    fun selectPosition(position: Int) {
        selectedPosition = position
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.mListener = listener
    }


    interface OnItemClickListener {
        fun onItemClick(url: String?, id: Int?, position: Int)
    }

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val musicImage: ImageView = itemView.findViewById(R.id.iv_music)
        val vipTag: ImageView = itemView.findViewById(R.id.iv_vip_tag)
        val nameText: TextView = itemView.findViewById(R.id.tv_music_name)
        val progressBar: ProgressBar = itemView.findViewById(R.id.pb_bar)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.nameText.text = data[position].name
        if (selectedPosition == position) {
            ImageLoader.loadImageNoPlaceholder(holder.musicImage, data[position].selectedPicture)
        } else {
            ImageLoader.loadImageNoPlaceholder(holder.musicImage, data[position].picture)
        }
        // The user is looked up only for VIP items, so free items always hide the tag; VIP items
        // show it only when a logged-in user exists and is not VIP.
        val user = if (data[position].isVip == true) {
            UserManager.instance.user
        } else {
            null
        }
        //判断是否是VIP用户
        if (user != null && !user.isVip) {
            ViewUtils.showView(holder.vipTag)
        } else {
            ViewUtils.hideView(holder.vipTag)
        }

        //进度
        holder.progressBar.progress = data[position].progress ?: 0
        // Only an explicit false hides the bar; null or true shows it.
        if (data[position].showPb == false) {
            ViewUtils.setInvisible(holder.progressBar)
        } else {
            ViewUtils.showView(holder.progressBar)
        }

        holder.itemView.setClickDebounced {
            //声音面板埋点
            when (mode) {
                0 -> 	EventTracker.instance.reportZzbzy("倒计时")
                1 -> 	EventTracker.instance.reportZzbzy("白名单")
                2 -> 	EventTracker.instance.reportZzbzy("正计时")
                3 -> 	EventTracker.instance.reportZzbzy("快拍")
                4 -> 	EventTracker.instance.reportZzbzy("翻转模式")
            }

            // The user is read again at tap time, so the check follows the current login state
            // rather than the state when the row was bound.
            val clickUser = UserManager.instance.user
            if (clickUser != null && !clickUser.isVip && (data[position].isVip == true)) {
                VipPageLauncher().launch(it.context, "sound", "白噪音")
            } else {
                if (::mListener.isInitialized) {
                    mListener.onItemClick(data[position].url, data[position].id, position)
                }
            }
        }

    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_study_music, parent, false)
        val vh = VH(view)

        // 动态计算宽度
        val parentWidth = parent.width


        // The cell gets about 3.3 cells per parent width, e.g. a 1080 px parent gives 1080 / 3.3 =
        // 327.27, truncated to 327 px. The width is set on the inflated view's layout params, so
        // the holder returned below, which wraps the same view, keeps it.
        vh.itemView.layoutParams.width = (parentWidth / 3.3).toInt()

        return VH(view)
    }


}
