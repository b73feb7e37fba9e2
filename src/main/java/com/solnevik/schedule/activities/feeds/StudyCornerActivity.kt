/*
 * Hosts one StudyCornerFragment in R.id.container below a toolbar titled 学习圈, whose back button
 * finishes the screen; initData and initListener are empty.
 */
package com.solnevik.schedule.activities.feeds

import android.content.Context
import android.content.Intent
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.ActivityStudyCornerBinding
import com.solnevik.schedule.fragments.StudyCornerFragment
import me.simple.nm.NiceActivity

class StudyCornerActivity : NiceActivity<ActivityStudyCornerBinding>() {

    companion object {
        @kotlin.jvm.JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, StudyCornerActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initData() {

    }

    override fun initView() {

        binding.run {
            toolBar.setStatesBarHeight()
            toolBar.setToolbarTitleNoBig("学习圈")
            toolBar.setBackClick { finish() }
        }

        val beginTransaction = supportFragmentManager.beginTransaction()
        // Looking up the "studyCorner" tag reuses a fragment the FragmentManager restored, so no
        // second copy is added; a fragment of another type under that tag is replaced by a new
        // one.
        var fragment = supportFragmentManager.findFragmentByTag("studyCorner")
        fragment = fragment as? StudyCornerFragment
        if (fragment == null) {
            fragment = StudyCornerFragment.create()
        }
        // A restored fragment is already added and is only shown; a new one is added under the tag
        // so the next lookup finds it.
        if (fragment.isAdded) {
            beginTransaction.show(fragment)
        } else {
            beginTransaction.add(R.id.container, fragment, "studyCorner")
        }
        beginTransaction.commit()
    }

    override fun initListener() {

    }
}
