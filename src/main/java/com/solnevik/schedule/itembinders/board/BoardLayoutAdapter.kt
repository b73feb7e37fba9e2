/*
 * Fills banner pages that show board layouts. Each page shows the selected or normal preview
 * image, depending on the item's `select` flag, and its name.
 */
package com.solnevik.schedule.itembinders.board

import app.board.BoardLayoutWrapper
import com.solnevik.schedule.R
import com.solnevik.schedule.widgets.board.BaseBannerAdapter
import com.solnevik.schedule.widgets.board.MyBannerViewHolder

class BoardLayoutAdapter : BaseBannerAdapter<BoardLayoutWrapper>() {
    override fun bindData(
        holder: MyBannerViewHolder<BoardLayoutWrapper>,
        data: BoardLayoutWrapper,
        position: Int,
        pageSize: Int
    ) {
        if (data.select) {
            holder.setImageResource(R.id.previewImg, data.selectDrawable)
        } else {
            holder.setImageResource(R.id.previewImg, data.drawable)
        }
        holder.setText(R.id.nameTv, data.name)

        // Both drawables are stored on the holder whatever the current state, so it keeps both
        // images of its item.
        holder.unSelectDrawable = data.drawable
        holder.selectDrawable = data.selectDrawable

    }

    /**
     * Every view type uses the same page layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_board_layout
    }
}
