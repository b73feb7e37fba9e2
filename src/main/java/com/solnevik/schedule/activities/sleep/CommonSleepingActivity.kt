/*
 * Base screen for a user who is sleeping or has booked sleep. Subclasses choose the sleep record
 * to load and whether booking mode applies, and this class reports back through two open hooks.
 * Loading starts in initData and runs the network call on the IO dispatcher. On success it writes
 * room details into the shared sleep config, attaches a header layout, and fills user info and
 * times into it. The info and time binders look up views inside that header, so updateTopView must
 * run first.
 */
package com.solnevik.schedule.activities.sleep

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.format.DimenUtils
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.DateUtils
import app.format.ImageLoader
import app.push.SleepManager
import app.push.ToastHelper
import com.dravevik.friend.view.NickNameTextView
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.GoodsItem
import com.solnevik.schedule.beans.resp.sleep.SleepingInfoResp
import com.solnevik.schedule.databinding.ActivitySleepingBinding
import java.util.Date
import java.util.Timer
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ScreenUtils
import me.simple.nm.NiceActivity
import t.ext.hideView
import me.simple.nsv.NiceStateView

abstract class CommonSleepingActivity : NiceActivity<ActivitySleepingBinding>() {
    var timer: Timer? = null
    var sleepingInfo: SleepingInfoResp? = null
    var shouldRefresh = true
    /**
     * Inflated once without attaching and reused on every refresh, so before each add it is
     * detached from any old parent; Android throws when a view that still has a parent is added
     * again.
     */
    private val normalTopView: View by lazy {
        LayoutInflater.from(this)
            .inflate(R.layout.layout_sleep_time, binding.topViewContainer, false)
    }
    private val bookingTopView: View by lazy {
        LayoutInflater.from(this)
            .inflate(R.layout.layout_sleep_book_time, binding.topViewContainer, false)
    }

    abstract fun isBookingMode(): Boolean

    abstract fun getSleepId(): String

    override fun initData() {
        getSleepingInfo()
    }

    override fun initView() {
        val toolbar = binding.toolBar
        toolbar.setBackSize(DimenUtils.dp2px(44), DimenUtils.dp2px(44))
        toolbar.setBackSrcAndClick(R.drawable.icon_live_area_back) { finish() }
        toolbar.setStatesBarHeight()
    }

    /**
     * In booking mode, a found startSleepBtn is taken to mean the booking header is attached.
     * Status -2 swaps to the booking header only when that button is missing, and any other status
     * swaps to the normal header only when it is present. An empty container just receives the
     * header that is wanted.
     */
    private fun updateTopView(sleepingInfo: SleepingInfoResp) {
        if (!isBookingMode()) {
            binding.topViewContainer.removeAllViews()
            (normalTopView.parent as ViewGroup?)?.removeView(normalTopView)
            binding.topViewContainer.addView(normalTopView)
            return
        } else {
            val startSleepBtn = binding.topViewContainer.findViewById<TextView>(R.id.startSleepBtn)
            if (sleepingInfo.status == -2) { //预约状态
                if (startSleepBtn == null) {
                    binding.topViewContainer.removeAllViews()
                    (bookingTopView.parent as ViewGroup?)?.removeView(bookingTopView)
                    binding.topViewContainer.addView(bookingTopView)
                } else {
                    if (binding.topViewContainer.childCount == 0) {
                        binding.topViewContainer.addView(bookingTopView)
                    }
                }
            } else {
                if (startSleepBtn == null) {
                    if (binding.topViewContainer.childCount == 0) {
                        binding.topViewContainer.addView(normalTopView)
                    }
                } else {
                    binding.topViewContainer.removeAllViews()
                    (normalTopView.parent as ViewGroup?)?.removeView(normalTopView)
                    binding.topViewContainer.addView(normalTopView)
                }
            }
        }
    }

    /**
     * Stores the response as sleepingInfo before the hook runs. Times arrive in seconds and are
     * multiplied by 1000, so 3600 becomes 3,600,000 milliseconds; a null time falls back to the
     * current second, and missing text views are skipped.
     */
    private fun bindSleepTimes(it: SleepingInfoResp) {
        sleepingInfo = it
        bindUserInfo(it)
        onSleepInfoUpdated(it)
        val date = Date()
        date.time = (it.sleepStartTime ?: System.currentTimeMillis() / 1000) * 1000
        val sleepTimeTv = binding.topViewContainer.findViewById<TextView>(R.id.sleepTimeTv)
        sleepTimeTv?.text = DateUtils.hourMinuteFormat().format(date)
        date.time = (it.planEndTime ?: System.currentTimeMillis() / 1000) * 1000
        val getUpTimeTv = binding.topViewContainer.findViewById<TextView>(R.id.getUpTimeTv)
        getUpTimeTv?.text = DateUtils.hourMinuteFormat().format(date)
    }

    /**
     * Outside booking mode, the header's top spacer collapses to zero height, the nickname group
     * hides, and the avatar and name are filled. In booking mode, only a status other than -2
     * hides the not-sleeping group; status -2 changes nothing.
     */
    private fun bindUserInfo(it: SleepingInfoResp) {
        if (!isBookingMode()) {
            binding.topViewContainer.let { container ->
                val topSpace = container.findViewById<View>(R.id.topSpace)
                if (topSpace != null) {
                    val layoutParams = topSpace.layoutParams
                    layoutParams.height = 0
                    topSpace.layoutParams = layoutParams
                }
                val nickNameGroup = container.findViewById<Group>(R.id.nickName)
                nickNameGroup?.hideView()
                val headImg = container.findViewById<ImageView>(R.id.headImg)
                headImg?.let { v ->
                    ImageLoader.loadColoredBorder(
                        v,
                        it.headimgurl,
                        DimenUtils.dp2px(2),
                        Color.WHITE
                    )
                }
                val nameTv = container.findViewById<NickNameTextView>(R.id.nameTv)
                nameTv?.setFriendName(it.nickName.toString(), it.userId.toString())
            }
        } else if (it.status != -2) {
            val topSpace = binding.topViewContainer.findViewById<Group>(R.id.notSleepGroup)
            topSpace?.hideView()
        }
    }

    /**
     * Built lazily on the first refresh and wraps loadingContent, so loading and content states
     * swap only inside that view.
     */
    private val loadingView by lazy {
        NiceStateView.newBuilder().registerError(R.layout.web_loading_fail)
            .registerLoading(R.layout.layout_loading)
            .wrapContent(binding.loadingContent)
    }

    /**
     * Any thrown exception goes to ApiManager.handleError and clears the spinner instead of
     * escaping the coroutine. A failed response shows its message, and if it reports that the user
     * left the bedroom, onUserLeft runs before the screen closes.
     */
    fun getSleepingInfo() {
        loadingView.showLoading()
        launchWithLifecycle(
            handler = object :
                AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    ApiManager.handleError(exception)
                    loadingView.showContent()
                }
            }) {
            //查询睡觉中信息
            val resp = withContext(Dispatchers.IO) {
                ApiManager.apiService.getSleepInfo(getSleepId())
            }

            loadingView.showContent()
            if (resp.isSuccessful()) {
                resp.data?.let {
                    // Skipped when no sleep config exists; otherwise the room id, name and floor
                    // are taken from this response.
                    SleepManager.getInstance().sleepConfig?.let { v ->
                        v.roomId = it.roomId
                        v.roomName = it.roomName
                        v.floorId = it.floorId
                    }
                    updateTopView(it)
                    if (sleepingInfo != null) bindDressItems(it.items)
                    bindSleepTimes(it)
                }
            } else {
                ToastHelper.showLongToast(resp.msg)
                if (resp.userLeaveBedRoom()) {
                    onUserLeft()
                    finish()
                }
            }
        }
    }


    /**
     * 绑定装扮
     */
    fun bindDressItems(it: List<GoodsItem>) {
        // Width is the screen width scaled by 484/414, so a 414-pixel screen gives 484. Height
        // divides that width by the ratio constant, which is below 1, so the view is taller than
        // it is wide.
        binding.sleepView.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).let { v ->
                v.width = (ScreenUtils.getScreenWidth() * 484f / 414f).toInt()
                // width to height ratio of the dress view
                v.height = (ScreenUtils.getScreenWidth() * 484f / 414f / 0.8947368f).toInt()
                layoutParams = v
            }
            setDress(it.toMutableList())
        }
    }

    /**
     * Empty by default; runs just before finish when the response reports that the user left the
     * bedroom.
     */
    open fun onUserLeft() {

    }

    /**
     * Empty by default; called from bindSleepTimes after user info is bound and before the times
     * are shown.
     */
    open fun onSleepInfoUpdated(sleepingInfo: SleepingInfoResp) {

    }
}
