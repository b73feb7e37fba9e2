/*
 * Extends BoardMenuItemAdapter's icon-and-name binding for board shortcut entries. It adds an
 * optional sized animation image and, for type 1 items, a close button. The close button records
 * today's date under the item id in a JSON string preference and then calls closeAd. Tapping the
 * row logs a UI event and hands a BannerJumpParams to BannerJumpHelper.
 */
package app.adapter.board

import app.format.DimenUtils
import app.prefs.AppPrefs
import app.push.BannerJumpHelper
import app.push.DateUtils
import app.push.EventLogger
import app.format.ImageLoader
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.common.BannerJumpParams
import com.solnevik.schedule.beans.resp.board.BackupResp
import com.solnevik.schedule.databinding.ItemBoardMenuChildLayoutBinding
import t.ext.ViewUtils
import t.ext.setClickDebounced
import java.util.Date

class BoardMenuChildAdapter(val closeAd: () -> Unit) : BoardMenuItemAdapter() {
    override fun onBindViewHolder(holder: BindingViewHolder<ItemBoardMenuChildLayoutBinding>, item: BackupResp) {
        // The parent binds iconImage and descTv before this adds the extra parts.
        super.onBindViewHolder(holder, item)
        val binding = holder.binding
        if (item.icon != null) {
            ViewUtils.setViewVisible(binding.animView)
            ImageLoader.loadImageNoPlaceholder(binding.animView, item.icon)
            // The ratio string is "width:height", e.g. iconWidth 120 and iconHeight 60 give
            // "120:60".
            binding.animView.setRatio("${item.iconWidth}:${item.iconHeight}")
        } else {
            // Invisible rather than gone, so the view keeps its layout space.
            ViewUtils.setViewInvisible(binding.animView)
        }
        if (item.type != 1) {
            ViewUtils.setViewInvisible(binding.option)
        } else {
            ViewUtils.setViewVisible(binding.option)
            // The params are reassigned so the 11dp size takes effect on the view.
            binding.optionImage.layoutParams.apply {
                width = DimenUtils.dp(11)
                height = DimenUtils.dp(11)
                binding.optionImage.layoutParams = this
            }
            binding.optionImage.setImageResource(R.drawable.icon_close)
            binding.optionImage.setClickDebounced {
                val prefs = AppPrefs.instance
                val closeTime = prefs.boardMenuAdCloseTime
                // An empty preference starts a new object; otherwise earlier entries are kept.
                // Clicking id 9 when {"7":...} exists adds or overwrites key "9".
                val jsonObject = if (closeTime.isNotEmpty()) {

                    JSON.parseObject(closeTime)
                } else {
                    JSONObject()
                }
                //设置数据,日期
                jsonObject[item.id.toString()] = DateUtils.dashDateFormat().format(Date())
                prefs.boardMenuAdCloseTime = jsonObject.toJSONString()
                closeAd()
            }
        }

        binding.root.setClickDebounced(){
            EventLogger.instance.logUiClick("看板-${item.name}")
            BannerJumpHelper.handleBannerJump(
                BannerJumpParams(item.origin == 0,item.destination?:"","看板快捷入口",item.useTitle==1,null),
                binding.root.context
            )
        }
    }
}
