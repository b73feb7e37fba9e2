/*
 * Lays out study-room seats from the seats list in cells sized from the screen width. Occupied
 * seats show the occupant's figure, nickname, optional team flag and wish text, with different
 * backgrounds and name colours for the current user and for others; empty seats hide these and
 * wire the add button instead. Taps go to an optional OnSeatActionListener: on another user's name
 * or figure they call onNameClick or onAvatarClick with that userId, on the user's own name or
 * figure they call onAddClick, and on an empty seat's add button they call onItemClick, the last
 * two with the adapter position. Callers fill seats directly and then refresh the adapter.
 */
package com.solnevik.schedule.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.format.ImageLoader
import app.push.UserManager
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.SeatData
import com.solnevik.schedule.databinding.AdapterStudyRoomBinding
import me.jessyan.autosize.utils.ScreenUtils
import t.ext.ViewUtils
import t.ext.setClickDebounced

class StudyRoomAdapter : RecyclerView.Adapter<StudyRoomAdapter.ViewHolder>() {

    /**
     * Setting a listener is optional: every click handler checks isInitialized, so without one
     * taps do nothing.
     */
    internal lateinit var mOnAddClickListener: OnSeatActionListener

    // 当前选中项索引
    var selectedPosition: Int = 0

    fun setOnSeatActionListener(listener: OnSeatActionListener) {
        this.mOnAddClickListener = listener
    }

    interface OnSeatActionListener {
        fun onItemClick(id: Int)
        fun onAddClick(seatId: Int)
        fun onAvatarClick(userId: Int)
        fun onNameClick(userId: Int)
    }

    /**
     * Public and mutable; bind reads it by position, so callers must notify the adapter after
     * changing it.
     */
    val seats = mutableListOf<SeatData>()

    override fun getItemCount(): Int = seats.size

    /**
     * headNameLayout and headNameContainer wrap the same view, and so do studyTargetText and
     * studyTargetLabel.
     */
    inner class ViewHolder(binding: AdapterStudyRoomBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val rootView = binding.layout
        val headNameLayout = binding.headNameLayout
        val personImage = binding.personImage

        //组队图标
        val teamFlag = binding.teamStudyFlag

        //昵称
        var nameView = binding.nameText

        //人的图标
        val headImage = binding.headImage

        //人的昵称
        val headNameContainer = binding.headNameLayout

        //目标的学习正式
         val studyTargetText = binding.studyTargetText

        //目标学习的标志
        val studyTargetIcon = binding.studyTargetImage
        val studyTargetLabel = binding.studyTargetText

        //添加按钮
        val addButton = binding.addImage
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding =
            AdapterStudyRoomBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val seatInfo: SeatData = seats[position]
        //设置比例
        val temp = holder.rootView.layoutParams
        // The width is a third of the screen and the height is 1.3 times that, e.g. a 1080 px wide
        // screen gives 360 × 468 px cells.
        temp.width = ScreenUtils.getScreenSize(holder.rootView.context)[0] / 3
        temp.height = (temp.width * 1.3f).toInt()
        holder.rootView.layoutParams = temp

        // Holders are reused, so the flag is hidden first and shown again only for occupied team
        // seats.
        ViewUtils.hideView(holder.teamFlag)

        if (seatInfo.isUse) {
            //占用了自习室的位置(显示用户信息)
            if (seatInfo.isTeam) {
                ViewUtils.showView(holder.teamFlag)
            }

            //显示人的信息
            ViewUtils.showView(holder.headNameContainer)
            ViewUtils.showView(holder.personImage)

            //显示昵称
            holder.nameView.setFriendName(seatInfo.nickName, seatInfo.userId.toString())
            // The text is cleared when there is no wish, so a reused row does not keep an earlier
            // seat's wish.
            if (!seatInfo.wishData.isNullOrEmpty()) {
                //显示学习目标
                holder.studyTargetText.text = seatInfo.wishData
            } else {
                holder.studyTargetText.text = ""
            }

            //判断是否是自己，如果是，显示自己的信息，不是，显示其他人的信息
            if (!seatInfo.isMyself) {
                holder.headImage.setBackgroundResource(R.drawable.bg_brown_round)
                holder.headNameLayout.setBackgroundResource(R.drawable.bg_study_name_other)
                if (seatInfo.isVip == true) {
                    holder.nameView.setTextColor(Color.parseColor("#FFBC3C"))
                } else {
                    holder.nameView.setTextColor(Color.parseColor("#85633E"))
                }

                //加载头像
                seatInfo.headimgurl?.let {
                    ImageLoader.loadAvatar(holder.headImage, it)
                }

                //点击事件昵称
                holder.headNameContainer.setClickDebounced {
                    if (::mOnAddClickListener.isInitialized) {
                        mOnAddClickListener.onNameClick(seats[position].userId)
                    }
                }

            } else {
                holder.headImage.setBackgroundResource(R.drawable.bg_blue_round)
                holder.headNameLayout.setBackgroundResource(R.drawable.bg_study_name_self)
                if (seatInfo.isVip == true) {
                    holder.nameView.setTextColor(Color.parseColor("#FFBC3C"))
                } else {
                    holder.nameView.setTextColor(Color.parseColor("#FFFFFF"))
                }
                //自己数据
                val user = UserManager.instance.user
                //加载头像
                user?.let {
                    ImageLoader.loadAvatar(holder.headImage, it.headimgurl)
                }

                //点击事件
                holder.headNameContainer.setClickDebounced {
                    if (::mOnAddClickListener.isInitialized) {
                        // The adapter position, not a seat id, is what onAddClick receives here.
                        mOnAddClickListener.onAddClick(position)
                    }
                }
            }

           // The preview is loaded for every occupied seat, whether it belongs to the current user
           // or to someone else.
           ImageLoader.loadImage(holder.personImage, seats[position].preview)

            // isMyself comes from the seat captured at bind time, while the userId is read from
            // seats at tap time.
            holder.personImage.setClickDebounced {
                if (!seatInfo.isMyself) {
                    if (::mOnAddClickListener.isInitialized) {
                        mOnAddClickListener.onAvatarClick(seats[position].userId)
                    }
                } else if (::mOnAddClickListener.isInitialized) {
                    mOnAddClickListener.onAddClick(position)
                }
            }

            // This flag controls both the icon and the label, even when the wish text is empty.
            if (!seatInfo.isShowWish) {
                ViewUtils.hideView(holder.studyTargetIcon)
                ViewUtils.hideView(holder.studyTargetLabel)
            } else {
                ViewUtils.showView(holder.studyTargetIcon)
                ViewUtils.showView(holder.studyTargetLabel)
            }

        } else {
            //未占用
            ViewUtils.hideView(holder.personImage)
            ViewUtils.hideView(holder.headNameContainer)
            ViewUtils.hideView(holder.studyTargetIcon)
            ViewUtils.hideView(holder.studyTargetLabel)

            //点击添加图标
            holder.addButton.setClickDebounced {
                if (::mOnAddClickListener.isInitialized) {
                    mOnAddClickListener.onItemClick(position)
                }
            }

        }
    }

}
