/*
 * Lets the user pick friends from a list and hands the picks back to the caller as
 * ImUserInfoEntity objects. The static start() passes ids to leave out, a pick limit and two
 * labels as intent extras and wraps the callback in ActivityResultCallback. initView reads those
 * extras, loadFriends fills friendList on a background thread without the passed ids, and each row
 * tap toggles an entry in selectedUsers. The publish button returns selectedUsers under
 * SELECTED_USERS_KEY, which ActivityResultCallback unpacks for the caller.
 */
package com.solnevik.schedule.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.format.launchWithLifecycleDefaults
import app.push.ToastHelper
import app.result.ActivityStarter
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.ActivityFriendSelectBinding
import com.solnevik.schedule.im_lib.database.ImUserInfoEntity
import com.solnevik.schedule.im_lib.helper.FriendDataHelper
import com.solnevik.schedule.itembinders.SelectFriendBinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import t.ext.gone
import t.ext.setClickDebounced
import t.ext.visible

class FriendSelectActivity : NiceActivity<ActivityFriendSelectBinding>() {

    companion object {

        fun start(
            context: Context,
            selectedUser: ArrayList<String>,
            maxNumber: Int = 5,
            title: String = "",
            optionTitle: String = "",
            onResult: (ArrayList<ImUserInfoEntity>) -> Unit
        ) {
            // The request code 100 given here must match the one checked in onActivityResult, or
            // the result is dropped.
            ActivityStarter.from(context, FriendSelectActivity::class.java)
                .putExtra(CAN_SELECT_NUMBER_KEY, selectedUser)
                .putExtra(MAX_NUMBER_KEY, maxNumber)
                .putExtra(TITLE_KEY, title)
                .putExtra(OPTION_TITLE_KEY, optionTitle)
                .startActivityForResult(100, ActivityResultCallback(onResult))
        }

        private class ActivityResultCallback(
            private val onResult: (ArrayList<ImUserInfoEntity>) -> Unit
        ) : ActivityStarter.Callback {
            override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
                // The callback only fires on RESULT_OK, so backing out through ivBack gives the
                // caller nothing; a missing intent or extra is skipped as well.
                if (resultCode == Activity.RESULT_OK && requestCode == 100) {
                    val returnedValue = intent?.getParcelableArrayListExtra<ImUserInfoEntity>(
                        SELECTED_USERS_KEY
                    )
                    returnedValue?.let { onResult(it) }
                }
            }
        }

        private const val SELECTED_USERS_KEY = "selected_users"

        /**
         * Carries the ids that are hidden from the list and counted against maxNumber.
         */
        const val CAN_SELECT_NUMBER_KEY = "can_select_number"

        private const val MAX_NUMBER_KEY = "max_number"

        private const val TITLE_KEY = "title"

        private const val OPTION_TITLE_KEY = "option_title"
    }

    /**
     * Set from the intent in initView; loadFriends and the limit check both read it.
     */
    private var selectedIds: ArrayList<String>? = null
    private val friendList = mutableListOf<ImUserInfoEntity>()
    /**
     * Shared with SelectFriendBinder, which reads it to draw each row's selected state.
     */
    private val selectedUsers = arrayListOf<ImUserInfoEntity>()
    private var maxNumber = 5

    private var title = ""
    private var optionTitle = ""

    private val adapter = MultiTypeAdapter()

    private fun loadFriends() {
        launchWithLifecycleDefaults {
            withContext(Dispatchers.IO) {
                FriendDataHelper.instance.getFriend {
                    // Once the helper calls back, the friend list is read again with the
                    // no-argument getFriend().
                    val cloneFriend = FriendDataHelper.instance.getFriend()
                    val cloneFriendTwo = arrayListOf<ImUserInfoEntity>()
                    // Only friends whose ids were not passed in can be picked
                    cloneFriend.forEach {
                        // When no id list came with the intent, nothing is added and the empty
                        // image shows.
                        selectedIds?.let { ids ->
                            if (!ids.contains(it.imId)) {
                                cloneFriendTwo.add(it)
                            }
                        }
                    }
                    // List and view changes are posted to the main thread, since the filtering
                    // runs inside withContext(Dispatchers.IO).
                    runOnUiThread {
                        friendList.clear()
                        friendList.addAll(cloneFriendTwo)
                        adapter.notifyDataSetChanged()
                        if (adapter.itemCount == 0) {
                            binding.ivEmpty.visible()
                        } else {
                            binding.ivEmpty.gone()
                        }
                    }
                }
            }

        }
    }

    override fun initData() {
        loadFriends()
    }

    override fun initListener() {
        binding.ivBack.setClickDebounced {
            finish()
        }

        binding.btnPublish.setClickDebounced {
            // Single-pick mode requires a pick before returning; with a higher limit an empty list
            // can be returned.
            if (maxNumber == 1 && selectedUsers.isEmpty()) {
                return@setClickDebounced
            }
            val data = Intent()
            data.putParcelableArrayListExtra(SELECTED_USERS_KEY, selectedUsers)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun initView() {
        selectedIds = intent.getStringArrayListExtra(CAN_SELECT_NUMBER_KEY)
        maxNumber = intent?.getIntExtra(MAX_NUMBER_KEY, 5) ?: 5
        title = (intent?.getStringExtra(TITLE_KEY) ?: "")
        optionTitle = (intent?.getStringExtra(OPTION_TITLE_KEY) ?: "")

        binding.tvTitle.text = title
        binding.btnPublish.text = optionTitle
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        adapter.register(ImUserInfoEntity::class)
            .to(SelectFriendBinder(selectedUsers) { selectedUser ->
                val filter = selectedUsers.filter { it.imId == selectedUser.imId }
                if (filter.isEmpty()) {
                    if (maxNumber > 1) {
                        // The ids passed in count toward the limit
                        if (selectedUsers.size < maxNumber - selectedIds!!.size) {
                            selectedUsers.add(selectedUser)
                        } else {
                            ToastHelper.showLongToast("${maxNumber}")
                        }
                    } else {
                        // With a limit of 1 or less a new tap replaces the earlier pick.
                        selectedUsers.clear()
                        selectedUsers.add(selectedUser)
                    }
                } else {
                    selectedUsers.removeAll(filter)
                }
                // Redraws every row because the tapped row and a replaced row may both change.
                adapter.notifyDataSetChanged()
                // The publish button background swaps between two drawables depending on whether
                // anything is picked.
                if (selectedUsers.isEmpty()) {
                    binding.btnPublish.setBackgroundResource(R.drawable.shape_c8cbdb_rd15)
                } else {
                    binding.btnPublish.setBackgroundResource(R.drawable.shape_6275ce_rd15)
                }
            })
            .withKotlinClassLinker { _, _ -> SelectFriendBinder::class }

        // The adapter gets friendList itself, so loadFriends refills it in place and notifies
        // instead of assigning a new list.
        adapter.items = friendList

        binding.rvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvList.adapter = adapter
        // Animations are zeroed so the full redraw after each tap does not flash the rows.
        binding.rvList.itemAnimator?.changeDuration = 0
        binding.rvList.itemAnimator?.addDuration = 0
        binding.rvList.itemAnimator?.moveDuration = 0
        binding.rvList.itemAnimator?.removeDuration = 0
        (binding.rvList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }
}
