/*
 * Holds AnkiMainFragment in containerView; start launches this activity.
 */
package com.solnevik.schedule.activities.anki

import android.content.Context
import android.content.Intent
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.ActivityAnkiMainBinding
import com.solnevik.schedule.fragments.anki.AnkiMainFragment
import me.simple.nm.NiceActivity

class AnkiMainActivity : NiceActivity<ActivityAnkiMainBinding>() {
    override fun initData() {

    }

    override fun initListener() {

    }

    override fun initView() {
        // replace swaps out any fragment already in the container. commitAllowingStateLoss does
        // not throw if the state is already saved, but this commit may then be lost.
        supportFragmentManager.beginTransaction()
            .replace(R.id.containerView, AnkiMainFragment.newInstance(), "ankiMain")
            .commitAllowingStateLoss()
    }

    companion object{
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AnkiMainActivity::class.java))
        }
    }
}
