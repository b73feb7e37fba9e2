/*
 * Binds daily sign-in cells from TaskItem rows, using completedState to choose the background, the
 * finish tag, the coin-text style and a pulsing coin animation. onBindViewHolder styles each cell
 * and forwards taps, with the bound position, to the single OnSignClickListener. Callers fill
 * mData directly and set the listener before cells are tapped.
 */
package com.solnevik.schedule.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.format.ImageLoader
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.TaskItem
import com.solnevik.schedule.databinding.ItemTaskSignAdapterBinding
import t.ext.clickDebounced
import app.format.dpToPxInt
import t.ext.showView
import t.ext.invisible
import me.jessyan.autosize.utils.AutoSizeUtils

class TaskSignAdapter : RecyclerView.Adapter<TaskSignAdapter.MyHolder>() {

    /**
     * Filled directly by callers, who must notify the adapter after changing it.
     */
    val mData: MutableList<TaskItem> = mutableListOf()

    private var signClickListener: OnSignClickListener? = null

    inner class MyHolder(val binding: ItemTaskSignAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnSignClickListener {
        fun onSignClick(pos: Int, item: TaskItem)
    }


    /**
     * Only state 1 animates; every other state clears the animation, since a recycled ImageView
     * may still be running one from a previous item.
     */
    private fun updateSignAnimation(imagview: ImageView, item: TaskItem) {
        if (item.completedState == 1) {
            imagview.startAnimation(
                AnimationUtils.loadAnimation(
                    imagview.context,
                    R.anim.scale_coin_anim
                )
            )
        } else {
            imagview.clearAnimation()
        }
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.binding.apply {
            tvCoin.text = mData[position].desc.toString()
            tvDay.text = mData[position].name
            ImageLoader.loadImage(ivCoin, mData[position].icon)
            updateSignAnimation(ivCoin, mData[position])

            // States 0 and 1 are drawn as unsigned, and 2 and 3 as signed with the finish tag.
            // State -1 turns the coin text into an orange '补签' pill; other values apply no styling
            // here.
            when (mData[position].completedState) {
                0, 1->{
                    holder.binding.clItemView.setBackgroundResource(R.drawable.shape_sign_normal)
                    holder.binding.ivFinishTag.invisible()
                    // Resetting the background, padding and text size undoes the pill style a
                    // recycled view may carry over from a -1 cell.
                    holder.binding.tvCoin.apply {
                        setTextColor(Color.parseColor("#A0A0A0"))
                        setBackgroundResource(R.drawable.none)
                        setPadding(0, 0, 0, 0)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    }
                }
                2, 3->{
                    holder.binding.clItemView.setBackgroundResource(R.drawable.shape_sign_selected)
                    holder.binding.ivFinishTag.showView()

                    holder.binding.tvCoin.apply {
                        setTextColor(Color.parseColor("#333333"))
                        setBackgroundResource(R.drawable.none)
                        setPadding(0, 0, 0, 0)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    }
                    //认为已经完成签到
                }
                -1-> {
                    holder.binding.clItemView.setBackgroundResource(R.drawable.shape_sign_selected)
                    holder.binding.ivFinishTag.invisible()

                    holder.binding.tvCoin.apply {
                        //补签按钮 样式
                        text = "补签"
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                        setPadding(
                            AutoSizeUtils.dp2px(App.app, 6F),
                            dpToPxInt(1),
                            AutoSizeUtils.dp2px(App.app, 6F),
                            dpToPxInt(1)
                        )
                        // A new GradientDrawable with a 9dp corner radius is built on each bind;
                        // combined with the 1dp vertical padding it forms the small pill behind
                        // the 10sp label.
                        val shape: Drawable = GradientDrawable().apply {
                            setColor(ColorStateList.valueOf(Color.parseColor("#FFBC2E")))
                            cornerRadius = dpToPxInt(9).toFloat()
                        }

                        background=shape
                        setTextColor(Color.WHITE)
                    }
                }
            }
        }

        // The listener gets the position captured at this bind, not the holder's current adapter
        // position.
        holder.itemView.clickDebounced {
            signClickListener?.onSignClick(position, mData[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(
            ItemTaskSignAdapterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    fun setOnSignClickListener(mOnSignClickListener: OnSignClickListener) {
        this.signClickListener = mOnSignClickListener
    }
}
