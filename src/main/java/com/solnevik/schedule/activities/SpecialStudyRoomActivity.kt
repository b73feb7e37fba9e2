/*
 * Hosts two room-list tabs for one floorId, a card for the user's own room, and a search box, all
 * backed by SpecialRoomViewModel. Launch extras from start or startCollect set floorId and can
 * open a room's detail screen at once. initView reads the extras, registers with EventBus and
 * builds the pager; initData subscribes to the view model and makes the first load; initListener
 * wires clicks and the delayed search. The own-room card, the title's action button and the tab
 * listener all read the same user room, where an id of 0 means the user has none. EventBus
 * registration is undone in onDestroy.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.KeyboardUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.adapter.EFragmentPagerAdapter
import com.solnevik.schedule.beans.event.UpdateSpecialClassroomListEvent
import com.solnevik.schedule.beans.resp.DataBean
import com.solnevik.schedule.beans.resp.SpecialClassRoomResp
import com.solnevik.schedule.databinding.ActivitySpecialStudyRoomBinding
import com.solnevik.schedule.fragments.SpecialJoinedRoomFragment
import com.solnevik.schedule.fragments.SpecialStudyRoomFragment
import com.solnevik.schedule.helpers.SpecialRoomViewModel
import app.prefs.AppPrefs
import app.push.EventLogger
import app.push.EventTracker
import app.push.StatusBarUtil
import app.push.ToastHelper
import app.push.UserManager
import app.format.ImageLoader
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import t.ext.ViewUtils

class SpecialStudyRoomActivity : NiceActivity<ActivitySpecialStudyRoomBinding>() {

    companion object {

        const val COLLECT_KEY = "collect"

        /**
         * roomId is put only when non-null, because initView opens the detail screen whenever the
         * "roomId" extra exists; a null roomId opens just the list.
         */
        fun start(ctx: Context, floorId: Int, roomId: String? = null) {
            ctx.startActivity(Intent(ctx, SpecialStudyRoomActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                putExtra("floorId", floorId)
                if (roomId != null)
                    putExtra("roomId", roomId)
            })
        }

        /**
         * initView tests only whether COLLECT_KEY is present, never its value, so the true here
         * simply marks the extra as present.
         */
        fun startCollect(ctx: Context, floorId: Int, roomId: String) {
            ctx.startActivity(Intent(ctx, SpecialStudyRoomActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                putExtra("floorId", floorId)
                putExtra("roomId", roomId)
                putExtra(COLLECT_KEY, true)
            })
        }

    }

    /**
     * Lazy, so the provider is built on first use, after the activity exists; NewInstanceFactory
     * needs SpecialRoomViewModel to have a no-argument constructor.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[SpecialRoomViewModel::class.java]
    }
    private var isDataLoaded = false

    private var floorId = -1
    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so
     * searchRunnable runs on that thread.
     */
    private val handler = Handler()

    /**
     * Runs as an automatic search, so empty text reloads the list instead of showing the
     * empty-input toast.
     */
    private val searchRunnable = Runnable {
        searchRooms(true)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Any touch hides an open soft keyboard; the event is still passed on, so taps work as
        // usual.
        if (KeyboardUtils.isSoftInputVisible(this))
            KeyboardUtils.hideSoftInput(this)
        return super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        super.finish()
        // Set after super.finish so the slide-out animation applies to this closing.
        overridePendingTransition(0, R.anim.right_out)
    }

    override fun initData() {
        // Runs on every user-room emission; an id other than 0 fills the own-room card, while 0
        // shows the container and sets the create label on the title button.
        viewModel.userRoomLiveData.observe(this) { mineBean ->
            if (mineBean.id != 0) {
                ViewUtils.hideView(binding.flMineContainer)
                binding.layoutMine.tvEndTime.text =
                    "${"期限到"}${mineBean.expirationTime}"
                binding.layoutMine.tvRoomName.text = mineBean.name
                binding.layoutMine.tvDescription.text = mineBean.description
                // Negative seat counts show as 0: seated = -2 with seatNum = 20 displays "0/20".
                val seated = if ((mineBean.seated ?: 0) < 0) 0 else mineBean.seated
                binding.layoutMine.tvNumber.text = "${seated}/${mineBean.seatNum}"
                mineBean.post?.let {
                    ImageLoader.load(binding.layoutMine.ivRoomPic, 6, it)
                }
                binding.tlTitle.sureText.text = "管理"
                // Runs after the end-time text above is set, because state 2 overwrites that text.
                bindMineCard(mineBean)
            } else {
                ViewUtils.showView(binding.flMineContainer)
                binding.tlTitle.sureText.text = "新建"
            }
            // The tag dialog can appear again on each emission while this preference stays set.
            if (AppPrefs.instance.isShowSpecialTagDialog) {
                viewModel.showSpecialTagDialog(this)
            }
        }
        viewModel.firstClassRoom.observe(this, RoomListObserver(this))
        // Same empty search text and mode 4 that the update event uses; typed searches use mode 2
        // instead.
        viewModel.getSpecialData(this, "", 4)
    }

    override fun initListener() {
        ViewUtils.setClickDebounced(binding.tlTitle.backImage) {
            finish()
        }
        ViewUtils.setClickDebounced(binding.ivClear) {
            binding.etSearchRoom.setText("")
        }
        ViewUtils.setClickDebounced(binding.tlTitle.tagText) {
            EventLogger.instance.logUiClick("专属楼-标签")
            viewModel.showSpecialTagDialog(this)
        }
        binding.tlTitle.sureText.setOnClickListener {
            // A null userRoom also passes this test, since null != 0, and is caught by the next
            // check, which toasts and logs instead of opening the editor.
            if (viewModel.classRoom?.userRoom?.id != 0) {
                if (viewModel.classRoom?.userRoom == null) {
                    ToastHelper.instance.showLongToast("该教室好像出了点问题，选择其他教室试试~")
                    val msg =
                        "打开专属教室失败--roomid==" + viewModel.classRoom?.userRoom?.id + "--name==" + viewModel.classRoom?.userRoom?.name
                    EventTracker.logCustomError(msg)
                    return@setOnClickListener
                }
                EventTracker.reportZszxsGl()
                EventLogger.instance.logUiClick("专属楼-管理")
                SpecialClassRoomEditActivity.start(
                    this,
                    viewModel.classRoom?.userRoom!!
                )
            } else {
                EventTracker.reportZszxsNew()
                EventLogger.instance.logUiClick("专属楼-新建")
                // floorId is -1 when the launch intent had no "floorId" extra.
                SpecialClassRoomCreateActivity.startCreate(this, floorId)
            }
        }
        // The card itself opens the room: the container over it is gone while the user has one.
        listOf(binding.flMineContainer, binding.layoutMine.root).forEach {
            ViewUtils.setClickDebounced(it) { openMineRoom() }
        }
        binding.etSearchRoom.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty())
                    ViewUtils.goneView(binding.ivClear)
                else
                    ViewUtils.showView(binding.ivClear)
            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit cancels the pending search and schedules a new one, so typing "a" then
                // "b" within 500 ms starts one search, 500 ms after "b".
                handler.removeCallbacks(searchRunnable)
                handler.postDelayed(searchRunnable, 500)
            }
        })
        // Any editor action searches at once as a manual search; returning true consumes the
        // action.
        binding.etSearchRoom.setOnEditorActionListener { v, actionId, event ->
            searchRooms(false)
            true
        }
    }

    override fun initView() {
        EventTracker.reportZxlIm("专属自习楼")
        StatusBarUtil.setStatusBarTransparent(this)
        EventBus.getDefault().register(this)
        // Read before initPager, which passes floorId to both fragments.
        floorId = intent.getIntExtra("floorId", -1)
        // With a roomId extra, the detail screen opens at once on top of this one. The collect
        // flag also collects the room.
        if (intent.hasExtra("roomId")) {
            EventLogger.instance.logUiLaunch("专属楼教室详情页", "专属自习")
            EventTracker.shareSource = "专属楼"
            val roomId = intent.getStringExtra("roomId") ?: ""
            if (intent.hasExtra(COLLECT_KEY)) {
                SpecialRoomDetailActivity.start(this, roomId, floorId, true)
            } else {
                SpecialRoomDetailActivity.start(this, roomId, floorId)
            }

        }
        initPager()
    }

    private fun openMineRoom() {
        val mine = viewModel.userRoom
        // A null user room or a state other than 0 to 4 does nothing.
        when (mine?.state) {
            0 -> {
                // The editor opens only for the room's owner; others tapping the card get no
                // response.
                if (mine.userId == UserManager.instance.user?.id) {
                    SpecialClassRoomEditActivity.start(
                        this,
                        mine.id!!,
                        mine.expirationTime!!,
                        floorId
                    )
                }
            }

            4 -> {//审核失败
                if (mine.userId == UserManager.instance.user?.id) {
                    SpecialClassRoomEditActivity.start(this, mine)
                }
            }

            1, 3 -> {
                EventTracker.shareSource = "专属楼"
                EventLogger.instance.logUiLaunch("专属楼教室详情页", "我的自习室")
                SpecialRoomDetailActivity.start(this, mine.id.toString(), floorId)
            }

            2 -> {//查看过期内容
                EventTracker.shareSource = "专属楼"
                EventLogger.instance.logUiLaunch("专属楼教室详情页", "我的自习室")
                SpecialRoomDetailActivity.start(this, mine.id.toString(), floorId)
            }
        }
    }

    private fun initPager() {
        binding.vpPager.run {
            // Fragment order must match the tab titles below, and PageChangeListener treats index
            // 0 as the first tab.
            val adapter = EFragmentPagerAdapter(supportFragmentManager).apply {
                fragments.add(SpecialStudyRoomFragment.newInstance(floorId))
                fragments.add(SpecialJoinedRoomFragment.newInstance(floorId))
            }
            addOnPageChangeListener(PageChangeListener())
            this.adapter = adapter
            binding.flTab.setViewPager(
                this, arrayOf("专属自习", "我加入的")
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a search still waiting on the delay so it cannot run after the activity is
        // destroyed.
        handler.removeCallbacks(searchRunnable)
        EventBus.getDefault().unregister(this)
    }

    private fun searchRooms(isAuto: Boolean) {
        val content = binding.etSearchRoom.text.toString()
        // Logging happens only for non-empty text, before the empty-input check.
        if (content.isNotEmpty()) {
            EventLogger.instance.logUiClick("专属楼-搜索")
            //专属楼搜索 -> 结果页
            EventLogger.instance.logUiLaunch("专属楼-搜索结果页")
            EventTracker.reportZszxsSsStats(content)
        }
        // Only a manual search with empty text stops here; an automatic one goes on and reloads
        // with empty text.
        if (isAuto == false && content.isEmpty()) {
            ToastHelper.instance.showLongToast("请输入教室ID/名称")
            return
        }
        // Resetting to page 1 makes the request start again from the first page of results.
        viewModel.page = 1
        viewModel.getSpecialData(this@SpecialStudyRoomActivity, content, 2)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateSpecialRoom(event: UpdateSpecialClassroomListEvent) {
        // Reloads with the view model's stored search text, so the current search is kept, then
        // refreshes the joined rooms too.
        viewModel.page = 1
        viewModel.getSpecialData(this@SpecialStudyRoomActivity, viewModel.searchText, 4)
        viewModel.requestJoinedRoom(this@SpecialStudyRoomActivity)
    }

    /**
     * The first page of rooms has arrived, so the screen counts as loaded.
     */
    private class RoomListObserver(private val activity: SpecialStudyRoomActivity) :
        Observer<SpecialClassRoomResp> {
        override fun onChanged(value: SpecialClassRoomResp) {
            activity.isDataLoaded = true
        }
    }

    /**
     * The own-room card belongs to the first tab, so it shows only there.
     */
    private inner class PageChangeListener : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // A room not yet loaded counts the same as having none.
            val hasNoRoom = viewModel.userRoomLiveData.value.let { it == null || it.id == 0 }
            // On tab 0 with no room the container shows; on any other tab, or when the user has a
            // room, it hides.
            if (position == 0 && hasNoRoom) ViewUtils.showView(binding.flMineContainer) else ViewUtils.hideView(binding.flMineContainer)
        }
    }

    private fun bindMineCard(mine: DataBean) {
        // The end-time text is grey for states 0, 1, 3 and 4 and red for 2; other states change
        // nothing.
        when (mine.state) {
            0 -> {
                binding.layoutMine.tvEndTime.setTextColor(Color.parseColor("#99948E"))
                binding.layoutMine.ivMyClassCover.setImageResource(R.drawable.ic_special_data_unfinish)
                ViewUtils.showView(binding.layoutMine.ivMyClassCover)
            }

            1, 3 -> {
                // No drawable is set here, so the cover keeps whatever image it already had.
                ViewUtils.showView(binding.layoutMine.ivMyClassCover)
                binding.layoutMine.tvEndTime.setTextColor(Color.parseColor("#99948E"))
            }

            2 -> {//过期
                binding.layoutMine.tvEndTime.text =
                    "（" + "已过期" + mine.expirationTime + "）"
                binding.layoutMine.tvEndTime.setTextColor(Color.parseColor("#FF766C"))
                ViewUtils.showView(binding.layoutMine.ivMyClassCover)
                binding.layoutMine.ivMyClassCover.setImageResource(R.drawable.ic_special_timeout_cover)
            }

            4 -> {//未通过
                binding.layoutMine.tvEndTime.setTextColor(Color.parseColor("#99948E"))
                binding.layoutMine.ivMyClassCover.setImageResource(R.drawable.ic_special_data_vertify_failed)
                ViewUtils.showView(binding.layoutMine.ivMyClassCover)
            }
        }
    }

}
