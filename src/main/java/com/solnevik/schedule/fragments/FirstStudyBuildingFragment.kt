/*
 * Shows one building floor's rooms in a list and lets the user start self-study from it. Each time
 * the fragment resumes, initData fetches the floor details on the IO dispatcher. It reorders the
 * returned rooms into the shared mItems list that the adapter reads, then swaps the loading view
 * to content or to an error view with retry. The quick-study button either reopens the current
 * study room or runs quickStudy's auto check-in, depending on studyMode. An EventBus subscription
 * clears studyMode, so the next tap on the button checks in again.
 */
package com.solnevik.schedule.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.EventLogger
import app.push.EventTracker
import app.push.LogUtil
import app.push.ToastHelper
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.StudyRoomActivity
import com.solnevik.schedule.adapter.FirstStudyBuildingFloorAdapter
import com.solnevik.schedule.base.BaseFragment
import com.solnevik.schedule.beans.event.UpdateBuildingEvent
import com.solnevik.schedule.beans.resp.RoomData
import com.solnevik.schedule.databinding.FragmentFirstStudyBuildingBinding
import com.solnevik.schedule.widgets.MyDiffCallBack
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t.ext.gone
import t.ext.setClickDebounced
import t.ext.visible
import me.simple.nsv.NiceStateView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FirstStudyBuildingFragment : BaseFragment() {
    companion object {
        /**
         * One lazily created instance shared through the companion; it is separate from the
         * fragments that newInstance builds.
         */
        private val instanceHolder by lazy { FirstStudyBuildingFragment() }

        val instance get() = instanceHolder

        //当前自习人数
        var studyingCount = 0
    }

    private var selfStudy: Boolean = false
    private var diffCallback: MyDiffCallBack? = null
    private var diffResult: DiffUtil.DiffResult? = null
    /*教室array*/
    lateinit var mItems: MutableList<RoomData>
    lateinit var mAdapter: FirstStudyBuildingFloorAdapter
    private var studyMode: Boolean = false //是否处于自习模式
    /**
     * Inflated once for the fragment's lifetime, so onCreateView hands back the same root view
     * each time it is called.
     */
    private val binding: FragmentFirstStudyBuildingBinding by lazy {
        FragmentFirstStudyBuildingBinding.inflate(layoutInflater)
    }

    private val loadingView: NiceStateView by lazy {
        NiceStateView.newBuilder().registerError(R.layout.web_loading_white_fail).registerLoading(R.layout.layout_loading).wrapContent(binding.rootConslayout)
    }
    /*综合楼id*/
    private var floorId = -1
    private var roomId = -1

    /**
     * The argument keys written here must match the keys read in onActivityCreated.
     */
    fun newInstance(floorId: Int, isSelfStudy: Boolean, roomId: Int): FirstStudyBuildingFragment {
        val firstStudyBuildingFragment = FirstStudyBuildingFragment()
        val bundle = Bundle()
        bundle.putInt("floorID", floorId)
        bundle.putInt("roomId", roomId)
        bundle.putBoolean("isSelfStudy", isSelfStudy)
        firstStudyBuildingFragment.arguments = bundle
        return firstStudyBuildingFragment
    }

    fun setFloorId(floorId: Int) {
        this.floorId = floorId
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Guarded so the fragment is never registered twice; onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        arguments?.run {
            // A missing key gives 0 here, so the -1 field defaults remain only when the fragment
            // has no arguments at all.
            floorId = getInt("floorID", 0)
            selfStudy = getBoolean("isSelfStudy")
            roomId = getInt("roomId", 0)
            studyMode = selfStudy
            binding.ivQuickStudy.setImageResource(
                if (selfStudy) R.drawable.icon_first_building_location else R.drawable.bg_quick_study
            )
        }
        mItems = ArrayList()
        // The range 0..12 is inclusive, giving 13 identical placeholder rows until the first
        // successful load replaces them.
        for (i in 0..12) {
            mItems.add(RoomData(101, false, 0, 60))
        }

        mAdapter = FirstStudyBuildingFloorAdapter(requireContext(), mItems, floorId)
        binding.rvFirstBuilding.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
            // Animations are zeroed and change animations are turned off, so full refreshes from
            // notifyDataSetChanged redraw without fading.
            itemAnimator?.changeDuration = 0L
            itemAnimator?.addDuration = 0L
            itemAnimator?.moveDuration = 0L
            itemAnimator?.removeDuration = 0L
            (itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        }
        binding.ivQuickStudy.setClickDebounced {
            EventLogger.instance.logUiClick("一键自习", "综合楼教室外")
            EventLogger.instance.mainTitle = "一键自习"
            // In self-study mode the stored floorId and roomId reopen the current room. Otherwise
            // quickStudy asks the server to pick a room.
            if (studyMode) {
                EventTracker.instance.reportZxsDww()
                EventLogger.instance.mainTitle = "综合楼"
                StudyRoomActivity.startStudy(
                    requireContext(),
                    floorId,
                    roomId,
                    studyingCount, true, false
                )
            } else {
                quickStudy()
            }
        }

        binding.ivBack.setClickDebounced {
            activity?.let {
                if (!it.isFinishing) {
                    it.finish()
                    requireActivity().overridePendingTransition(0,R.anim.right_out)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from StudyRoomActivity refreshes the occupancy and
        // the rooms.
        initData()
        EventTracker.instance.reportZxlIm("综合楼")
    }

    private fun initData() {
        loadingView.showLoading()
        LogUtil.instance.logAlert("showLoading, time:" + System.currentTimeMillis())
            launchWithLifecycle(
                this,
                CoroutineExceptionHandler { _, exception ->
                    ApiManager.handleError(exception)
                    binding.viewGroup.gone()
                    // The retry click calls initData again, which shows the loading view again
                    // first.
                    loadingView.showError().setOnViewClickListener(
                        R.id.web_component_fail_layout
                    ){
                        initData()
                    }
                            }) {
                        val resp = withContext(Dispatchers.IO) {
                            ApiManager.apiService.getSelfStudyFloorDetails(floorId)
                        }

                        if (resp.isSuccessful) {
                            binding.viewGroup.visible()

                         resp.data?.let { studyFloor ->
                             binding.tvBuildingTitle.text = "${studyFloor.name}/"
                             // Negative counts are shown as 0, but studyingCount keeps the raw
                             // value.
                             binding.tvStudyingCount.text = (if (studyFloor.useNum < 0) 0 else studyFloor.useNum).toString()
                             studyingCount = studyFloor.useNum
                             mItems.clear()
                             if (mItems.isEmpty()) {
                                 (studyFloor.roomData as MutableList<RoomData>).reverse()
                                 reorderTriplets(studyFloor.roomData as ArrayList<RoomData>)
                                 mItems.addAll(studyFloor.roomData)
                                 mAdapter.notifyDataSetChanged()
                                 loadingView.showContent()
                             }
                         }
                        }else{
                            binding.viewGroup.gone()
                            loadingView.showError()
                        }
            }

    }

    //每三个为一组的数据进行排序
    private fun reorderTriplets(mList: ArrayList<RoomData>) {
        // Swaps the first and third item of each group of three, so [a,b,c,d,e,f] becomes
        // [c,b,a,f,e,d]. A trailing group shorter than three is left as it is.
        for (i in mList.indices) {
            // Only indices 0, 3, 6… start a group, and only when two more items follow.
            if (i % 3 == 0 && i + 2 < mList.size) {
                val tempData = mList[i]
                mList[i] = mList[i + 2]
                mList[i + 2] = tempData
            }
        }
    }

    /**
     * Splits the list into consecutive lists of three. For 6 rooms, index 0 adds [0,1,2] and index
     * 3 adds [3,4,5].
     */
    private fun groupRooms(roomData: ArrayList<RoomData>): List<List<RoomData>> {
        val groupedRooms = mutableListOf<List<RoomData>>()

        repeat(roomData.size){index->
            val currentGroupIndex = groupedRooms.size
            if ((currentGroupIndex * 3) <= roomData.size) {
                if (index % 3 == 0) {
                    val group = mutableListOf<RoomData>()
                    group.add(roomData[currentGroupIndex * 3])
                    group.add(roomData[currentGroupIndex * 3 + 1])
                    group.add(roomData[currentGroupIndex * 3 + 2])
                    groupedRooms.add(group)
                }
            }
        }

        return groupedRooms
    }

    //自动一键自习
    private fun quickStudy() {
        // Records the entry source before the check-in request is sent.
        AppPrefs.instance.setStudyFrom("一键自习")
        showLoading()
        EventTracker.instance.reportZszxsYjzx("综合楼")
        launchWithLifecycle(this, CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            // Dismissing here as well as at the end keeps the loading dialog from staying up after
            // an exception.
            dismissLoading()
        }) {
            val resp = withContext(Dispatchers.IO) {
                val map = mapOf("floorId" to floorId)
                // The request body carries only the floor id; the server's response supplies the
                // room.
                ApiManager.apiService.autoCheckIn(map)
            }
            if (resp.isSuccessful) {
                EventLogger.instance.mainTitle = "综合楼"
                resp.data?.let {
                    // Uses the floor and room ids the server returned rather than this fragment's
                    // roomId.
                    StudyRoomActivity.startStudy(requireContext(), it.floorId, it.roomId, studyingCount, null, false)
                    requireActivity().overridePendingTransition(R.anim.right_in,0)
                }
            } else {
                ToastHelper.instance.showLongToast(resp.msg)
            }
            dismissLoading()
        }
    }


    /*
    改变studyMode -> false
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUI(updateBuildingEvent: UpdateBuildingEvent) {
        // Both flags are cleared and the icon is reset, so the next tap on the quick-study button
        // calls quickStudy.
        studyMode = false
        selfStudy = false
        binding.ivQuickStudy.setImageResource(R.drawable.bg_quick_study)
    }

}
