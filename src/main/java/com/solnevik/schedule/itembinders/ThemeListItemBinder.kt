/*
 * Binds a theme row showing a cover, a name, a description and one action button whose text and
 * style depend on the theme's state. The button state is chosen against
 * ThemeListActivity.currentThemeId, so after that value changes the rows need to be rebound to
 * reflect it. Taps report the row position, not the item, to onItemClick.
 */
package com.solnevik.schedule.itembinders

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.ThemeListActivity
import com.solnevik.schedule.beans.item.ThemeItemBean
import com.solnevik.schedule.databinding.ItemThemeListBinding
import com.drakeet.multitype.ItemViewBinder
import lib.common.utils.ui.TextColorUtils
import t.ext.ViewUtils

/**
 * 主题ITEM
 */
class ThemeListItemBinder(val onItemClick: (Int) -> Unit) :
    ItemViewBinder<ThemeItemBean, ThemeListItemBinder.VH>() {

    class VH(val binding: ItemThemeListBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: VH, item: ThemeItemBean) {
        with(holder.binding)
        {
            ivCover.setImageResource(item.coverResId)
            tvThemeName.text = item.themeTitle
            tvThemeDesc.text = item.themeDesc
            // The current theme wins over all else; canUse must be exactly true, so null falls to
            // the price case.
            if (ThemeListActivity.currentThemeId == item.themeId) {

                btnSetTheme.text = "装扮中"
                TextColorUtils.setColor(btnSetTheme, "#C8CBDB")
                // The selected state gets a grey text colour and its own background; the other two
                // states share a white text on the normal background.
                btnSetTheme.setBackgroundResource(R.drawable.sp_theme_selected)

            } else if (item.canUse == true) {

                btnSetTheme.text = "立即装扮"
                btnSetTheme.setTextColor(Color.WHITE)
                btnSetTheme.setBackgroundResource(R.drawable.sp_theme_normal)

            } else {
                // A null credit shows as 0 followed by the 学分 suffix.
                btnSetTheme.text = "${item.credit ?: 0}学分"
                btnSetTheme.setTextColor(Color.WHITE)
                btnSetTheme.setBackgroundResource(R.drawable.sp_theme_normal)
            }
        }

        ViewUtils.setClickDebounced(holder.itemView) {
            // adapterPosition is read at tap time, so the callback must look up the item itself
            // and may receive RecyclerView.NO_POSITION if the row is being removed.
            onItemClick.invoke(holder.adapterPosition)
        }

    }


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {

        var binding =
            ItemThemeListBinding.inflate(inflater, parent, false)

        return VH(binding)
    }


}
