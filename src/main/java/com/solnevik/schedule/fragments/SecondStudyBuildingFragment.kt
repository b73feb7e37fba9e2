/*
 * Shows one floor of a study building as a list of rooms and offers a one-tap study button. The
 * fragment first fills the list with placeholder rooms so the adapter has rows, then reloads the
 * real floor details from the server each time it resumes. That load reverses the room order and
 * regroups it before passing it to the adapter. The study button either opens the study room
 * directly for the floor and room it was given, or asks the server to pick a seat. An EventBus
 * event switches it from the first mode to the second.
 */
package com.solnevik.schedule.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.EventTracker
import app.push.ToastHelper
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.StudyRoomActivity
import com.solnevik.schedule.adapter.SecondStudyBuildingFloorAdapter
import com.solnevik.schedule.base.BaseFragment
import com.solnevik.schedule.beans.event.UpdateBuildingEvent
import com.solnevik.schedule.beans.resp.RoomData
import com.solnevik.schedule.databinding.FragmentSecondStudyBuildingBinding
import com.solnevik.schedule.widgets.MyDiffCallBack
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import t.ext.setClickDebounced
import me.simple.nsv.NiceStateView
import java.util.ArrayList
import java.util.Collections

class SecondStudyBuildingFragment : BaseFragment() {
    /**
     * Inflated once per fragment instance; onCreateView returns this same root, and every other
     * method reads views through it.
     */
    private val bindingLazy by lazy {
        FragmentSecondStudyBuildingBinding.inflate(layoutInflater)
    }

    /**
     * Wraps rootConslayout so it can switch between loading, error and content states while
     * initData runs.
     */
    private val loadingManagerLazy by lazy {
        NiceStateView.newBuilder()
            .registerError(R.layout.web_loading_white_fail)
            .registerLoading(R.layout.layout_loading)
            .wrapContent(bindingLazy.rootConslayout)
    }

    private var diffResult: DiffUtil.DiffResult? = null
    private var diffCallback: MyDiffCallBack? = null
    private var floorId = -1
    private var roomId = -1
    private var isSelfStudy = false
    private val roomList: MutableList<RoomData> = ArrayList()
    lateinit var mAdapter: SecondStudyBuildingFloorAdapter
    private var quickStudyEnabled = false

    companion object {
        var selectedFloor = 0
    }

    /**
     * The bundle keys here must match the ones read in onActivityCreated, including the
     * capitalised "floorID".
     */
    fun newInstance(
        floorId: Int,
        isSelfStudy: Boolean,
        roomId: Int
    ): SecondStudyBuildingFragment {
        val fragment = SecondStudyBuildingFragment()
        val bundle = Bundle()
        bundle.putInt("floorID", floorId)
        bundle.putInt("roomId", roomId)
        bundle.putBoolean("isSelfStudy", isSelfStudy)

        fragment.arguments = bundle
        return fragment
    }

    /**
     * Registers with EventBus here; the matching unregister is in onDestroy. Without arguments,
     * floorId and roomId stay at -1 and the button stays in auto check-in mode.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventBus.getDefault()
            .register(this)
        if (arguments != null) {
            floorId = requireArguments().getInt("floorID", 0)
            isSelfStudy = requireArguments().getBoolean("isSelfStudy")
            roomId = requireArguments().getInt("roomId", 0)
            // Starts equal to isSelfStudy, but onUpdateUI can later turn it off independently.
            quickStudyEnabled = isSelfStudy
            if (isSelfStudy) {
                bindingLazy.ivQuickStudy.setImageResource(R.drawable.icon_first_building_location)
            } else {
                bindingLazy.ivQuickStudy.setImageResource(R.drawable.bg_quick_study)
            }
        }
        // 0..12 is inclusive, so thirteen identical placeholder rooms fill the adapter until
        // initData replaces them.
        for (index in 0..12) {
            roomList.add(RoomData(101, false, 0, 60))
        }
        mAdapter = SecondStudyBuildingFloorAdapter(requireContext(), roomList, floorId)
        bindingLazy.rvSecondBuilding.layoutManager =
            LinearLayoutManager(bindingLazy.rvSecondBuilding.context)
        bindingLazy.rvSecondBuilding.adapter = mAdapter

        // In direct mode the activity opens with this fragment's own floorId and roomId and the
        // shared studyingCount. Otherwise the server picks the seat.
        bindingLazy.ivQuickStudy.setClickDebounced {
            if (quickStudyEnabled) {
                EventTracker.reportZxsDww()
                StudyRoomActivity.startStudy(
                    requireContext(),
                    floorId, roomId,
                    number = FirstStudyBuildingFragment.studyingCount,
                    shouldMove = true,
                    fromMain = false,
                )
            } else {
                quickStudy()
            }
        }
        bindingLazy.ivBack.setClickDebounced {
            activity?.run {
                if (!this.isFinishing) {
                    finish()
                }
            }
        }
    }

    /**
     * 列表顺序特殊处理，需要把每第一项然后后面的数据移动2个
     */
    private fun reorderRooms(mList: ArrayList<RoomData>) {
        // Reverses each group of three in place, e.g. [A,B,C,D,E,F] becomes [A's group as C,B,A
        // then F,E,D]. A trailing group shorter than three is left as it is.
        for (i in mList.indices) {
            // Swaps positions i and i+2 at the start of each group. For a three-item group this is
            // the same as reversing it.
            if (i % 3 == 0 && i + 2 < mList.size) {
                val data1 = mList[i]
                val data2 = mList[i + 2]
                mList[i] = data2
                mList[i + 2] = data1
            }
        }
    }

    /**
     * 一键自习
     */
    private fun quickStudy() {
        // The error handler and both response branches each call dismissLoading, so the spinner is
        // closed whichever way the request ends.
        showLoading()
        EventTracker.reportZszxsYjzx("思学楼")
        launchWithLifecycle(CoroutineExceptionHandler { _, t ->
            ApiManager.handleError(t)
            dismissLoading()
        }) {
            withContext(Dispatchers.IO) {
                val params = mapOf(
                    "floorId" to floorId
                )
                ApiManager.apiService.autoCheckIn(params)
            }.run {
                if (isSuccessful) {
                    data?.run {
                        // Inside data?.run, this.floorId and this.roomId come from the check-in
                        // response, not from the fragment's fields. A successful response with
                        // null data only dismisses the loading view.
                        StudyRoomActivity.startStudy(
                            requireContext(),
                            this.floorId, this.roomId,
                            number = 9999,
                            fromMain = false,
                        )
                        requireActivity().overridePendingTransition(R.anim.right_in, 0)
                    }
                } else {
                    ToastHelper.showLongToast(msg)
                }
                dismissLoading()
            }
        }
    }

    private fun initData() {
        // Runs on every onResume, so the floor is refetched whenever the screen returns to the
        // foreground.
        loadingManagerLazy.showLoading()
        launchWithLifecycle(CoroutineExceptionHandler { _, t ->
            ApiManager.handleError(t)
            bindingLazy.clContent.visibility = View.GONE
            // Only the exception path attaches a retry click that calls initData again. A
            // non-successful response just shows the error view.
            loadingManagerLazy.showError().setOnViewClickListener(R.id.web_component_fail_layout) { initData() }
        }) {
            withContext(Dispatchers.IO) {
                ApiManager.apiService.getSelfStudyFloorDetails(floorId)
            }.run {
                if (isSuccessful) {
                    bindingLazy.clContent.visibility = View.VISIBLE
                    data?.let {
                        bindingLazy.tvBuildingTitle.text = it.name + "/"
                        // The title count is clamped to zero, but studyingCount keeps the raw
                        // value. That raw value is what the direct-study click passes on.
                        val count = if (it.useNum < 0) 0 else it.useNum
                        bindingLazy.tvStudyingCount.text = count.toString()
                        FirstStudyBuildingFragment.studyingCount = it.useNum
                        roomList.clear()
                        if (roomList.isEmpty()) {
                            // Reversing and then regrouping both change it.roomData in place. For
                            // rooms 1..7, the reverse gives 7,6,5,4,3,2,1 and the regrouping gives
                            // 5,6,7,2,3,4,1.
                            Collections.reverse(it.roomData)
                            // The cast is needed because reorderRooms takes an ArrayList.
                            reorderRooms(it.roomData as ArrayList<RoomData>)
                            roomList.addAll(it.roomData)
                            mAdapter.notifyDataSetChanged()
                            loadingManagerLazy.showContent()
                        }
                    }
                } else {
                    loadingManagerLazy.showError()
                }
            }
        }
    }

    private fun showQuickStudyTip(view: View) {
        // The animation plays only while the "room1" flag in the home-note preferences is false or
        // missing.
        if (!AppPrefs.instance.getHomeNoteSp().getBoolean("room1", false)) {
            val offSetAnim =
                AnimationUtils.loadAnimation(context, R.anim.note_tips_anim)
            view.startAnimation(offSetAnim)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = bindingLazy.root

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault()
            .unregister(this)
    }

    /**
     * Runs on the main thread because it changes the button image. Afterwards, any click on the
     * button goes through quickStudy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUI(event: UpdateBuildingEvent) {
        quickStudyEnabled = false
        isSelfStudy = false
        bindingLazy.ivQuickStudy.setImageResource(R.drawable.bg_quick_study)
    }

    override fun onResume() {
        super.onResume()
        // The call is paired with a page-view report for the building.
        initData()
        EventTracker.reportZxlIm("思学楼")
    }
}
