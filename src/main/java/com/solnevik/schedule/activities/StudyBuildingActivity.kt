/*
 * Hosts one of two building fragments inside R.id.cl_building and shows a FocusSuccessDialog when
 * a FinishStudyEvent arrives. The fragment is chosen by the "floorId" extra and fed from the
 * StudyUserData extra. start packs the floor id, source label and user data into the Intent.
 * initView reads them back and runs one fragment transaction that hides whatever fragment exists
 * before adding or showing the chosen one. EventBus registration in initView and unregistration in
 * onDestroy bound the window in which onFinishStudy can fire.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentTransaction
import app.dialog.FocusSuccessDialog
import app.push.EventLogger
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.event.FinishStudyEvent
import com.solnevik.schedule.beans.req.StudyUserData
import com.solnevik.schedule.databinding.ActivityStudyBuildingBinding
import com.solnevik.schedule.fragments.FirstStudyBuildingFragment
import com.solnevik.schedule.fragments.SecondStudyBuildingFragment
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import me.simple.nsv.NiceStateView

class StudyBuildingActivity :
    NiceActivity<ActivityStudyBuildingBinding>() {
    companion object {
        const val FLOOR_ZERO = 0
        const val FLOOR_ONE = 1

        /**
         * Does nothing when context is null. The keys "floorId", "from" and "userData" must match
         * the ones read back in initView and readIntentExtras, where userData is read with
         * getParcelableExtra.
         */
        fun start(context: Context?, floodId: Int, userData: StudyUserData, from: String) {
            if (context != null) {
                val intent = Intent(context, StudyBuildingActivity::class.java)
                intent.putExtra("floorId", floodId)
                intent.putExtra("from", from)
                intent.putExtra("userData", userData)
                context.startActivity(intent)
            }
        }
    }

    private var secondFragment: SecondStudyBuildingFragment? = null
    private var userData: StudyUserData? = null
    private var firstFragment: FirstStudyBuildingFragment? = null
    /**
     * showFloorFragment matches the "floorId" extra against these two values. Any other id,
     * including the default 0, adds or shows no fragment.
     */
    private val firstFloorId = 1 // 第一教学楼ID
    private val secondFloorId = 2 // 第二教学楼ID

    /**
     * Built on first access, which must come after binding exists, because it wraps
     * binding.rootFrame in a state view with the load-failure and loading layouts.
     */
    private val loadingView by lazy {
        NiceStateView.newBuilder()
            .registerError(R.layout.web_loading_fail)
            .registerLoading(R.layout.layout_loading)
            .wrapContent(binding.rootFrame)
    }

    override fun initView() {
        // Pairs with the unregister in onDestroy. onFinishStudy receives events only between the
        // two calls.
        EventBus.getDefault().register(this)
        // Must run before showFloorFragment, because it fills the userData field that is passed in
        // on the next line.
        readIntentExtras()
        // 根据不同类型fragment
        showFloorFragment(intent.getIntExtra("floorId", 0), userData)
    }

    override fun initData() {
    }

    override fun initListener() {

    }


    /**
     * 隐藏
     * @param transaction FragmentTransaction
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        firstFragment?.run {
            transaction.hide(this)
        }
        secondFragment?.run {
            transaction.hide(this)
        }
    }

    /**
     * Only userData is stored. The floor id is read again from the intent in initView.
     */
    private fun readIntentExtras() {
        intent.getIntExtra("floorId", 0)
        userData = intent.getParcelableExtra("userData")
    }

    private fun showFloorFragment(type: Int, userData: StudyUserData?) {
        // Hiding, adding and showing all go into this single transaction, so the switch is applied
        // as one commit.
        val transaction = supportFragmentManager.beginTransaction()
        // 隐藏其他fragment
        hideFragments(transaction)
        // With null userData the transaction is never committed, so no fragment is hidden, added
        // or shown.
        if (userData != null) {
            when(type) {
                firstFloorId -> {
                    val isSelfStudy = userData.isSelfStudy
                    // Prefers the field, then a fragment the FragmentManager may still hold under
                    // the tag, such as after recreation. A new instance is created only when both
                    // are null.
                    firstFragment = firstFragment ?: supportFragmentManager.findFragmentByTag("firstFrament") as? FirstStudyBuildingFragment
                    firstFragment.run {
                        if (this == null) {
                            // newInstance returns a nullable fragment. When it is null the field
                            // stays null and nothing is added.
                            val currentFragment = FirstStudyBuildingFragment().newInstance(firstFloorId, isSelfStudy ,userData.roomId)
                            firstFragment = currentFragment
                            if (currentFragment != null) {
                                transaction.add(R.id.cl_building, currentFragment, "firstFrament")
                            }
                        } else {
                            // An existing fragment is re-shown rather than re-added, which keeps
                            // its state. It was hidden just before by hideFragments.
                            transaction.show(this)
                        }
                    }
                }
                secondFloorId -> {
                    val isSelfStudy = userData.isSelfStudy
                    secondFragment = secondFragment ?: supportFragmentManager.findFragmentByTag("firstFrament") as? SecondStudyBuildingFragment
                    secondFragment.run {
                        if (this == null) {
                            val currentFragment = SecondStudyBuildingFragment().newInstance(secondFloorId, isSelfStudy , userData.roomId)
                            secondFragment = currentFragment
                            if (currentFragment != null) {
                                transaction.add(R.id.cl_building, currentFragment, "firstFrament")
                            }
                        } else {
                            transaction.show(this)
                        }
                    }
                }
            }
            // Commits even after the activity state has been saved. In that case the change can be
            // lost instead of throwing.
            transaction.commitAllowingStateLoss()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishStudy(event: FinishStudyEvent) {
        // Logged before the null check, so it is recorded even when no dialog follows.
        EventLogger.instance.logUiLaunch("结束自习弹窗展示", "综合楼教室页")
        // The dialog appears only when the event carries a response. A null id is passed as an
        // empty string.
        event.studyStopResp?.run {
            FocusSuccessDialog(
                ctx = this@StudyBuildingActivity,
                time = actualSelfStudyTime,
                overNumber = moreThan,
                encourageNumber = selfStudyPaiNum,
                change = change,
                subjectName = content,
                studyId = id ?: "",
                onCloseClick = {

                }
            ).show()
        }
    }
}
