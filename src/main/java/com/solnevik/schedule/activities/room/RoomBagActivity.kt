/*
 * Shows the user's room bag by hosting a RoomBagFragment in the fl_content container, with room
 * background music handled by RoomBgmActivity. initView adds the fragment, initListener wires the
 * debounced back button, and startRoomBag is the static entry point for launching the screen.
 */
package com.solnevik.schedule.activities.room

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.ActivityRoomBagBinding
import com.solnevik.schedule.fragments.RoomBagFragment
import t.ext.setClickDebounced

/**
 * 用户的小窝背包页面
 */
class RoomBagActivity : RoomBgmActivity<ActivityRoomBagBinding>() {
    /**
     * Lazy, so the fragment is built only when initView first needs to add it.
     */
    private val fragment: Fragment by lazy { RoomBagFragment.newInstance(1) }

    override fun initView() {
        // After recreation the fragment manager restores the existing fragment, so this check
        // stops a second copy from being stacked on top.
        if (supportFragmentManager.findFragmentById(R.id.fl_content) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_content, fragment).commitAllowingStateLoss()
        }
    }

    override fun initListener() {
        binding.ivBack.setClickDebounced { onBackPressed() }
    }

    override fun initData() {
    }

    companion object {
        @JvmStatic
        fun startRoomBag(context: Context) {
            context.startActivity(Intent(context, RoomBagActivity::class.java))
        }
    }
}
