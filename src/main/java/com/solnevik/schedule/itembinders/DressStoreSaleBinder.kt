/*
 * Draws one store goods cell in a MultiType list: prices, preview image, a price-off tag, a bottom
 * status label and a debounced tap that hands the bound GoodsBean to onItemClick. onBindViewHolder
 * writes the numbers and resets labels a recycled holder may still show, then runs
 * bindDiamondStyle and bindPriceOffTag. Last, it picks a colour set and a bottom-label routine by
 * whether dressedIds holds the item id. All steps work on the same views, so a later step can undo
 * an earlier one, as when hideStatusViews removes a tag that bindPriceOffTag just showed.
 */
package com.solnevik.schedule.itembinders

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.format.ImageLoader
import app.push.UserManager
import com.drakeet.multitype.ItemViewBinder
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.GoodsBean
import com.solnevik.schedule.databinding.ItemStoreGoodsListAdapterBinding
import t.ext.ViewUtils

/**
 * dressedIds is read at bind time, and when it is null no cell gets the selected style, because
 * the contains result is compared with true.
 */
class DressStoreSaleBinder(
    val dressedIds: MutableList<Int>?,
    val onItemClick: (GoodsBean) -> Unit
) :
    ItemViewBinder<GoodsBean, DressStoreSaleBinder.StoreGoodsHolder>() {

    private fun hideStatusViews(holder: StoreGoodsHolder) {
        ViewUtils.goneView(holder.binding.tvScore)
        ViewUtils.goneView(holder.binding.clDiamond)
        ViewUtils.goneView(holder.binding.tvPriceOffTag)
    }

    /**
     * This is the bottom label for the selected style. When the item is neither purchased nor
     * VIP-limited, the label keeps the empty text bindDiamondStyle gave it.
     */
    private fun bindStatusBottom(item: GoodsBean, holder: StoreGoodsHolder) {
        when {
            item.status -> { // 已购买
                hideStatusViews(holder)
                holder.binding.vBottomBg.text = "已购"
            }

            item.isVipLimit == true -> {
                // A null user counts as non-VIP, so only the label text is cleared and the prices
                // stay.
                if (UserManager.instance.user?.isVip == true) {
                    hideStatusViews(holder)
                    holder.binding.vBottomBg.text = "会员专享"
                } else {
                    holder.binding.vBottomBg.text = ""
                }
            }
        }
    }

    /**
     * 底部状态：已购买 > 会员限时打折标签 > VIP专享 > 其他
     */
    private fun bindVipBottom(item: GoodsBean, holder: StoreGoodsHolder) {
        when {
            item.status -> { // 已购买
                hideStatusViews(holder)
                holder.binding.vBottomBg.text = "已购"
            }

            item.isVipLimit == true -> {
                if (UserManager.instance.user?.isVip == true) {
                    hideStatusViews(holder)
                    ViewUtils.hideView(holder.binding.tvVipBottomBg)
                    holder.binding.tvVipBottomBg.text = "会员专享"
                } else {
                    ViewUtils.hideView(holder.binding.tvPriceOffTag)
                }
            }

            // A giftStatus other than 1 falls to the empty branch and leaves the labels as the
            // earlier reset steps set them.
            item.giftStatus == 1 -> {
                ViewUtils.hideView(holder.binding.tvVipBottomBg)
                holder.binding.tvVipBottomBg.text = "VIP装扮"
            }

            else -> {}
        }
    }

    /**
     * The tag can show only for methods 0 and 2. For example, method 2 with discount 80,
     * priceMasonry 100 and a non-VIP user passes the first check and fails the second, so the tag
     * is shown.
     */
    private fun bindPriceOffTag(item: GoodsBean, holder: StoreGoodsHolder) {
        when (item.method) {
            0,
            2 -> {
                if (item.discount == item.priceMasonry) { // 无折扣
                    ViewUtils.goneView(holder.binding.tvPriceOffTag)
                    return
                }
                if (UserManager.instance.user?.isVip == true && item.isVipLimit == true) {
                    ViewUtils.goneView(holder.binding.tvPriceOffTag)
                } else {
                    ViewUtils.showView(holder.binding.tvPriceOffTag)
                }
            }

            else -> {
                ViewUtils.goneView(holder.binding.tvPriceOffTag)
            }
        }
    }

    /**
     * Both bottom labels are blanked and the score and diamond views reset first, so a method
     * outside 0 to 2 keeps only this state.
     */
    private fun bindDiamondStyle(item: GoodsBean, holder: StoreGoodsHolder) {
        holder.binding.vBottomBg.text = ""
        ViewUtils.hideView(holder.binding.vBottomBg)
        holder.binding.tvVipBottomBg.text = ""
        ViewUtils.goneView(holder.binding.tvVipBottomBg)
        ViewUtils.hideView(holder.binding.clDiamond)
        ViewUtils.hideView(holder.binding.tvScore)

        var diamond = holder.binding.tvDiamondReal
        var discountline = holder.binding.vDiscountLine
        var icon = holder.binding.ivDiamond
        var discount = holder.binding.tvDiamondDiscount

        when (item.method) {
            // Branches 0 and 2 differ only in tvScore visibility. When the prices are equal, the
            // real price and its line show and the discount text takes "#32323E"; otherwise it
            // takes "#FF766C".
            0 -> { // 金币+钻石
                ViewUtils.hideView(holder.binding.tvScore)
                if (item.discount == item.priceMasonry) { // 无折扣
                    ViewUtils.showView(diamond)
                    ViewUtils.showView(discountline)
                    ViewUtils.hideView(icon)
                    ViewUtils.hideView(discount)
                    discount.setTextColor(Color.parseColor("#32323E"))
                } else {
                    ViewUtils.hideView(diamond)
                    ViewUtils.hideView(discountline)
                    ViewUtils.hideView(icon)
                    ViewUtils.hideView(discount)
                    discount.setTextColor(Color.parseColor("#FF766C"))
                }
            }

            1 -> { // 金币
                ViewUtils.hideView(holder.binding.tvScore)
                ViewUtils.showView(diamond)
                ViewUtils.showView(discountline)
                // goneView takes the icon and discount out of the layout, leaving only the real
                // price and its line.
                ViewUtils.goneView(icon)
                ViewUtils.goneView(discount)

            }

            2 -> { // 钻石
                ViewUtils.showView(holder.binding.tvScore)
                if (item.discount == item.priceMasonry) { // 无折扣
                    ViewUtils.showView(diamond)
                    ViewUtils.showView(discountline)
                    ViewUtils.hideView(icon)
                    ViewUtils.hideView(discount)
                    discount.setTextColor(Color.parseColor("#32323E"))
                } else {
                    ViewUtils.hideView(diamond)
                    ViewUtils.hideView(discountline)
                    ViewUtils.hideView(icon)
                    ViewUtils.hideView(discount)
                    discount.setTextColor(Color.parseColor("#FF766C"))
                }

            }
        }

    }

    override fun onBindViewHolder(holder: StoreGoodsHolder, item: GoodsBean) {
        holder.binding.tvScore.setText(item.priceCredit.toString())
        holder.binding.tvDiamondDiscount.setText(item.discount.toString())
        holder.binding.tvDiamondReal.setText(item.priceMasonry.toString())
        ImageLoader.load(holder.binding.ivGoodsPic, item.preview.image)
        // Holders are reused and bindVipBottom sets these views only in some branches, so they are
        // cleared here first.
        holder.binding.tvVipBottomBg.text = ""
        ViewUtils.goneView(holder.binding.tvVipBottomBg)
        ViewUtils.goneView(holder.binding.tvPriceOffTag)

        // This must run before the bottom routines, because it blanks vBottomBg and tvVipBottomBg,
        // which those routines may refill.
        bindDiamondStyle(item, holder)
        bindPriceOffTag(item, holder)

        if (dressedIds?.contains(item.id) == true) {
            holder.binding.ivGoodsPic.setBackgroundResource(R.drawable.shape_goods_list_bg_selected)
            holder.binding.vBottomBg.setBackgroundResource(R.drawable.shape_goods_list_bottom_bg_selected)
            holder.binding.tvScore.setTextColor(Color.parseColor("#ffffff"))
            holder.binding.tvDiamondDiscount.setTextColor(Color.parseColor("#ffffff"))
            // "#80ffffff" is white with alpha 0x80, about half opacity, used for the
            // struck-through real price and its line.
            holder.binding.tvDiamondReal.setTextColor(Color.parseColor("#80ffffff"))
            holder.binding.vDiscountLine.setBackgroundColor(Color.parseColor("#80ffffff"))
            holder.binding.vBottomBg.setTextColor(Color.parseColor("#ffffff"))

            ViewUtils.goneView(holder.binding.tvVipBottomBg)
            bindStatusBottom(item, holder)
        } else {
            holder.binding.ivGoodsPic.setBackgroundResource(R.drawable.shape_goods_list_bg_normal)
            holder.binding.vBottomBg.setBackgroundResource(R.drawable.shape_goods_list_bottom_bg_normal)
            holder.binding.tvScore.setTextColor(Color.parseColor("#32323E"))

            // The normal style sets the discount colour for every method, matching what
            // bindDiamondStyle sets for methods 0 and 2.
            if (item.discount == item.priceMasonry)
                holder.binding.tvDiamondDiscount.setTextColor(Color.parseColor("#32323E"))
            else
                holder.binding.tvDiamondDiscount.setTextColor(Color.parseColor("#FF766C"))

            holder.binding.tvDiamondReal.setTextColor(Color.parseColor("#9E9E9E"))
            holder.binding.vDiscountLine.setBackgroundColor(Color.parseColor("#9E9E9E"))
            holder.binding.vBottomBg.setTextColor(Color.parseColor("#9E9E9E"))

            bindVipBottom(item, holder)
        }

        // The listener is set on every bind, so it passes the item now held by this holder.
        ViewUtils.setClickDebounced(holder.itemView) {
            onItemClick(item)
        }
    }

    /**
     * The inflater argument is unused. The binding inflates from the parent's context with
     * attachToRoot false, because the list attaches item views itself.
     */
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ) = StoreGoodsHolder(
        ItemStoreGoodsListAdapterBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    )

    inner class StoreGoodsHolder(binding: ItemStoreGoodsListAdapterBinding) :
        BindingViewHolder<ItemStoreGoodsListAdapterBinding>(
            binding
        )
}
