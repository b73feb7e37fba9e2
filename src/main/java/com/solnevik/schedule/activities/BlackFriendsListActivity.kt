/*
 * Shows the blocked users in a list. initData reads the black list from ImUserRelationHelper on
 * the IO dispatcher. Back on the main side it clears the wrapper, swaps the adapter's items, and
 * adds the empty-page layout into the wrapper when nothing came back. The bus subscription in
 * initListener calls initData again on every change, so the first load and each reload run the
 * same steps.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.format.launchWithLifecycle
import app.schedule.adapter.BlackFriendAdapter
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.databinding.ActivityBlackFriendsEmptyBinding
import com.solnevik.schedule.databinding.ActivityBlackFriendsListBinding
import com.solnevik.schedule.im_lib.database.ImUserInfoEntity
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.im_lib.helper.ImUserRelationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity

/**
 * The users this account has blocked, from the local friend store; a row opens the user's page.
 * An empty list shows the empty page.
 */
class BlackFriendsListActivity : NiceActivity<ActivityBlackFriendsListBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, BlackFriendsListActivity::class.java))
        }
    }

    private val adapter = MultiTypeAdapter()

    override fun initView() {
        binding.commonTitle.setTitle("黑名单").onBack { finish() }
        // ImUserInfoEntity is the only type registered here, so every item getBlackList returns
        // must be one, and each is bound by BlackFriendAdapter.
        adapter.register(ImUserInfoEntity::class.java, BlackFriendAdapter())
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    override fun initData() {
        launchWithLifecycle {
            val blacks = withContext(Dispatchers.IO) { ImUserRelationHelper.instance.getBlackList() }
            // The wrapper is cleared before every load. A reload after the list fills therefore
            // removes the empty page added earlier, and an empty reload does not stack a second
            // copy of it.
            binding.wrapper.removeAllViews()
            adapter.items = blacks
            // The whole item list is replaced on each load, so a full refresh is needed because no
            // per-row change is tracked.
            adapter.notifyDataSetChanged()
            if (blacks.isEmpty()) {
                ActivityBlackFriendsEmptyBinding.inflate(layoutInflater, binding.wrapper, true)
            }
        }
    }

    override fun initListener() {
        // Every black-list change (ImUserRelationHelper) reloads the list.
        LiveDataBus.get().with("IM_BLACK_DATA").observe(this) { initData() }
    }
}
