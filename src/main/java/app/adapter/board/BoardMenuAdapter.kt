/*
 * Binds each row, a list of backup entries, to a nested grid. Every bind builds a fresh
 * MultiTypeAdapter that renders the entries with BoardMenuChildAdapter and forwards closeAd to it.
 * All nested lists share one view pool and one spacing decoration.
 */
package app.adapter.board

import androidx.recyclerview.widget.RecyclerView
import app.format.DimenUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.board.BackupResp
import com.solnevik.schedule.databinding.ItemBoardMenuLayoutBinding
import com.solnevik.schedule.widgets.GridSpaceItemDecoration
import ui.binding.BaseBindingAdapter

class BoardMenuAdapter(val closeAd: () -> Unit) :
    BaseBindingAdapter<List<BackupResp>, ItemBoardMenuLayoutBinding>() {

    /**
     * One instance is created lazily and reused for every row, so a rebound row must drop it
     * before adding it again.
     */
    private val decorationDelegate: GridSpaceItemDecoration by lazy {
        GridSpaceItemDecoration(4, DimenUtils.dp(18), DimenUtils.dp(0), DimenUtils.dp(18))
    }
    /**
     * Shared by every nested RecyclerView so child item views can be reused across rows.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemBoardMenuLayoutBinding>,
        item: List<BackupResp>
    ) {
        holder.binding.apply {
            val child = MultiTypeAdapter(item).also {
                it.register(BackupResp::class.java, BoardMenuChildAdapter(closeAd))
            }
            recyclerView.setRecycledViewPool(recycledViewPool)
            recyclerView.adapter = child
            if (recyclerView.itemDecorationCount > 0) {
                recyclerView.removeItemDecoration(decorationDelegate)
            }
            recyclerView.addItemDecoration(decorationDelegate)
        }
    }
}
