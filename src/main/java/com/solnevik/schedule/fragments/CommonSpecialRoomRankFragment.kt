/*
 * An abstract base for fragments that show a room's member rank list in a RecyclerView, built from
 * a subclass's view binding whose layout must contain the recy and stateView ids. Tapping a row
 * stores that rank, opens a pie dialog and fills it with the user's details and two permission
 * flags. When the dialog fires its callback, the stored rank is taken out of the list. The
 * ViewModel is scoped to the host activity, so the master id it holds is shared with the activity.
 */
package com.solnevik.schedule.fragments

import android.graphics.Color
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.SpecialRoomPersonRankViewModel
import com.solnevik.schedule.beans.resp.RankData
import app.dialog.OtherStudyPieDialog
import app.push.UserManager
import app.schedule.adapter.RankAdapter
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.nm.ELazyFragment
import me.simple.nsv.NiceStateView

abstract class CommonSpecialRoomRankFragment<vb: ViewBinding> : ELazyFragment<vb>() {

    /**
     * Set by the row click just before the dialog opens, and read by the dialog callback to find
     * the row to remove.
     */
    private var selectedRank: RankData? = null

    val rankList = mutableListOf<RankData>()
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(SpecialRoomPersonRankViewModel::class.java)
    }
    /**
     * Backed directly by rankList, so every change to the list needs a matching notify call.
     */
    val adapter: MultiTypeAdapter = MultiTypeAdapter(rankList)
    private val pieDialog: OtherStudyPieDialog by lazy {
        OtherStudyPieDialog(requireActivity()) {
            if (selectedRank != null) {
                // The notify call uses the position from before the removal.
                rankList.indexOf(selectedRank).let {
                    adapter.notifyItemRemoved(it)
                    rankList.remove(selectedRank)
                }
            }
        }
    }
    private val recyclerView: RecyclerView by lazy(LazyThreadSafetyMode.NONE) {
        binding.root.findViewById(R.id.recy)
    }

    private val stateContainer: FrameLayout by lazy(LazyThreadSafetyMode.NONE) {
        binding.root.findViewById<FrameLayout>(R.id.stateView)
    }

    val stateManager: NiceStateView by lazy {
        NiceStateView.newBuilder()
            .registerError(R.layout.web_loading_fail)
            .registerLoading(R.layout.layout_loading)
            .registerEmpty(R.layout.layout_no_person_un_qualified)
            .wrapContent(stateContainer)
    }

    /**
     * Read once, when initView builds the RankAdapter, so overriding it later has no effect on an
     * adapter that is already registered.
     */
    open fun isSelfRankVisible(): Boolean = false

    override fun initView() {
        adapter.register(
            RankData::class.java,
            RankAdapter(isSelfRankVisible()) { rank ->
                selectedRank = rank
                pieDialog.show()
                rank.apply {
                    // 判断当前用户是否是创建者
                    var isSelfCreate = viewModel.masterId.value == UserManager.user?.id
                    var isViewStudyContent = tags?.STUDYCONTENT ?: false
                    val isSelf = (this.userId == UserManager.user?.id)
                    // A click on the user's own row forces the flags to true and false, whatever
                    // the tags or master id hold.
                    if (isSelf) {
                        // 点击的是自己：允许查看学习内容，不按创建者处理
                        isViewStudyContent = true
                        isSelfCreate = false
                    }
                    pieDialog.bindUser(
                        avatar,
                        nickName,
                        signature,
                        userId,
                        isViewStudyContent,
                        isSelfCreate
                    )
                }

            })
        recyclerView.layoutManager = LinearLayoutManager(this@CommonSpecialRoomRankFragment.requireActivity())
        recyclerView.adapter = adapter
        // Draws a 1dp divider in a fixed colour between rows, with no side margin.
        recyclerView.addItemDecoration(
            me.simple.itemdecor.LinearItemDecor()
                .setHeight((AutoSizeUtils.dp2px(this.requireActivity(), 1f)))
                .setColor(Color.parseColor("#F3F0E6"))
                .setMargin(0F)
                .build()
        )
    }
}
