/*
 * Shows goods in a buy dialog, one row per GoodsBean, with price labels, a choice between a score
 * button and a diamond button, and a selection check. setData replaces the adapter's own list and
 * redraws all rows. Each bind picks which price views are visible from the VIP limit and the
 * method code, then styles both pay buttons from payType and the check icon from selected. Clicks
 * change the stored bean in place, call notifyItemChanged so that row binds again with the new
 * state, and then notify the listener.
 */
package com.solnevik.schedule.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.GoodsBean
import com.solnevik.schedule.databinding.ItemDressStoreBuyDialogAdapterBinding
import app.push.UserManager
import app.format.ImageLoader
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import t.ext.visible

class DressStoreBuyDialogAdapter :
    RecyclerView.Adapter<DressStoreBuyDialogAdapter.DressStoreBuyDialogHolder>() {
    /**
     * Filled only by setData; addAll stores the same bean references, so payType and selected
     * changes made here are visible to whoever passed the beans in.
     */
    private val goods = arrayListOf<GoodsBean>()
    private var listener: OnGoodsActionListener? = null

    inner class DressStoreBuyDialogHolder(val binding: ItemDressStoreBuyDialogAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * onPayTypeSelected gets no arguments and follows either pay button; onCheckChanged receives
     * the bean whose check was toggled.
     */
    interface OnGoodsActionListener {
        fun onPayTypeSelected()
        fun onCheckChanged(goodsBean: GoodsBean)
    }

    override fun onBindViewHolder(holder: DressStoreBuyDialogHolder, position: Int) {

        val itemData = goods[position]

        ImageLoader.loadImage(holder.binding.ivGoodsPreview, itemData.preview.image)
        holder.binding.tvScore.text = itemData.priceCredit.toString()
        holder.binding.tvRealDiamond.text = itemData.priceMasonry.toString()
        holder.binding.tvDiscount.text = itemData.discount.toString()

        // A VIP-limited item seen by a VIP user shows both groups and ignores method; a null flag
        // or no user falls to the switch, where a method outside 0 to 2 leaves visibility as the
        // previous bind set it.
        if (itemData.isVipLimit == true && UserManager.user?.isVip == true) {
            visible(holder.binding.gpScore)
            visible(holder.binding.clDiamond)
        } else {
            //否则根据method的值显示
            when (itemData.method) {
                //0表示积分+钻石都可以购买
                0 -> {
                    hideView(holder.binding.gpScore)
                    hideView(holder.binding.clDiamond)
                    // tvRealDiamond and vLine show only when discount equals priceMasonry; with
                    // 100 and 100 they appear, while 80 against 100 hides them and changes the
                    // discount colour.
                    if (itemData.discount == itemData.priceMasonry) {
                        holder.binding.tvDiscount.setTextColor(Color.parseColor("#32323E"))
                        showView(holder.binding.tvRealDiamond)
                        showView(holder.binding.vLine)
                    } else {
                        holder.binding.tvDiscount.setTextColor(Color.parseColor("#FF766C"))
                        hideView(holder.binding.tvRealDiamond)
                        hideView(holder.binding.vLine)
                    }
                }
                //1表示只能用积分购买
                1 -> {
                    hideView(holder.binding.gpScore)
                    visible(holder.binding.clDiamond)
                }
                //2表示只能用钻石购买
                2 -> {
                    visible(holder.binding.gpScore)
                    hideView(holder.binding.clDiamond)
                    if (itemData.discount == itemData.priceMasonry) {
                        holder.binding.tvDiscount.setTextColor(Color.parseColor("#32323E"))
                        showView(holder.binding.tvRealDiamond)
                        showView(holder.binding.vLine)
                    } else {
                        holder.binding.tvDiscount.setTextColor(Color.parseColor("#FF766C"))
                        hideView(holder.binding.tvRealDiamond)
                        hideView(holder.binding.vLine)
                    }
                }
            }
        }

        // Runs after the visibility block and overrides the discount colour chosen there: payType
        // 1 highlights the score button, and any other value, null included, highlights the
        // diamond button.
        if (itemData.payType == 1) {
            holder.binding.vScore.setBackgroundResource(R.drawable.shape_6275ce_rd13)
            holder.binding.clDiamond.setBackgroundResource(R.drawable.shape_dce0f1_rd13)
            holder.binding.tvScore.setTextColor(Color.parseColor("#ffffff"))
            holder.binding.tvRealDiamond.setTextColor(Color.parseColor("#9E9E9E"))
            holder.binding.tvDiscount.setTextColor(Color.parseColor("#FF766C"))
        } else {
            holder.binding.vScore.setBackgroundResource(R.drawable.shape_dce0f1_rd13)
            holder.binding.clDiamond.setBackgroundResource(R.drawable.shape_6275ce_rd13)
            holder.binding.tvScore.setTextColor(Color.parseColor("#32323E"))
            holder.binding.tvRealDiamond.setTextColor(Color.parseColor("#80ffffff"))
            holder.binding.tvDiscount.setTextColor(Color.parseColor("#ffffff"))
        }

        if (itemData.selected == true) {
            holder.binding.ivCheck.setImageResource(R.drawable.ic_del_checked)
        } else {
            holder.binding.ivCheck.setImageResource(R.drawable.ic_uncheck_pic)
        }

        // The handler keeps the position captured at bind time and acts only for method 0 or 1,
        // storing payType 1 and binding the row again.
        holder.binding.vScore.setClickDebounced {
            if (itemData.method == 0 || itemData.method == 1) {
                goods[position].payType = 1
                notifyItemChanged(position)
                listener?.onPayTypeSelected()
            }
        }

        holder.binding.clDiamond.setClickDebounced {
            if (itemData.method == 0 || itemData.method == 2) {
                // The write is skipped when the captured position is past the end of the list, but
                // notifyItemChanged and the listener still run.
                if (position <= goods.lastIndex) {
                    goods[position].payType = 2
                }
                notifyItemChanged(position)
                listener?.onPayTypeSelected()
            }
        }
        holder.binding.ivCheck.setClickDebounced {
            // itemData is the bean that was at this position at bind time; a null selected counts
            // as true here, so a tap stores false.
            goods[position].selected = !(itemData.selected ?: true)
            notifyItemChanged(position)
            listener?.onCheckChanged(goods[position])
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DressStoreBuyDialogHolder {
        val binding = ItemDressStoreBuyDialogAdapterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DressStoreBuyDialogHolder(binding)
    }

    override fun getItemCount(): Int {
        return goods.size
    }

    /**
     * Every visible row binds again after this and captures its new position in the click
     * handlers.
     */
    fun setData(lis: List<GoodsBean>) {
        goods.clear()
        goods.addAll(lis)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnGoodsActionListener) {
        this.listener = listener
    }

}
