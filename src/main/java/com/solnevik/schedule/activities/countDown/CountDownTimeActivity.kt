/*
 * Shows the user's countdowns, loaded from the API, in a RecyclerView. The item at index 0 is
 * pinned and drawn by its own binder. getCountDownList fills countDownList and moves the
 * NiceStateView wrapper between its loading, error, empty and content states. Creating, editing,
 * pinning and EventBus updates all change countDownList in place and notify the adapter by index,
 * so positions in the list and positions in the adapter must match. Leaving the screen returns the
 * first item as the result, and onDestroy unregisters from EventBus and cancels the pinned
 * binder's timers.
 */
package com.solnevik.schedule.activities.countDown

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.EventLogger
import app.push.EventTracker
import app.push.StatusBarUtil
import app.push.ToastHelper
import app.result.ActivityStarter
import app.schedule.adapter.CountDownAdapter3
import app.schedule.adapter.CountDownAdapter4
import app.widget.countdown.CountDownWidgetStore
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.event.CountDownDataUpdateEvent
import com.solnevik.schedule.beans.event.board.UpdateCountDownBoardEvent
import com.solnevik.schedule.beans.req.DeleteCountDownReq
import com.solnevik.schedule.beans.resp.CountDownTimeResp
import com.solnevik.schedule.databinding.ActivityCountDownTimeBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t.ext.setClickDebounced
import me.simple.nsv.NiceStateView
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CountDownTimeActivity: NiceActivity<ActivityCountDownTimeBinding>() {

    /**
     * Shared backing list of the MultiTypeAdapter; every clickPos and pos passed to the callbacks
     * below is an index into this list.
     */
    private val countDownList = mutableListOf<CountDownTimeResp>()
    private var adapter = MultiTypeAdapter(countDownList)

    /**
     * Binder for the pinned item. When the full-screen edit returns for position 0, isTop is set
     * on the replacement again, so the class linker keeps choosing CountDownAdapter4 for it.
     */
    private val countDownAdapter by lazy {
        CountDownAdapter4 { countDownData, clickPos ->
            EventTracker.instance.reportDaoshuTiao()
            CountDownFullScreenActivity.start(this@CountDownTimeActivity, countDownData) { newData ->
                if (clickPos == 0)
                    newData.isTop = true
                countDownList[clickPos] = newData
                this.adapter.notifyItemChanged(clickPos, "update")
            }
        }
    }

    /**
     * Created on first access; wraps binding.cover so its loading, error, empty and content
     * layouts replace each other over the list area.
     */
    private val loadingManager by lazy {
        NiceStateView.newBuilder()
            .registerError(R.layout.web_loading_fail)
            .registerLoading(R.layout.layout_loading)
            .registerEmpty(R.layout.empty_count_down).wrapContent(binding.cover)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, CountDownTimeActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startForResult(context: Context, resCallback: (CountDownTimeResp?) -> Unit) {
            val intent = Intent(context, CountDownTimeActivity::class.java)
            // The callback runs only for RESULT_OK. Because finishWithResult omits the "data"
            // extra when the list is empty, the callback can receive null.
            ActivityStarter.of(context, intent).startActivityForResult(800) { _, code, res ->
                if (code == Activity.RESULT_OK) {
                    resCallback(res?.getSerializableExtra("data") as? CountDownTimeResp?)
                }
            }
        }
    }

    override fun initData() {
        getCountDownList()
    }

    override fun initListener() {
        binding.addImageBtn.setClickDebounced {
            EventTracker.instance.reportDaoshuHomeAddCk()

            // The index passed in equals the current size, e.g. 0 for an empty list or 3 for three
            // items. The new item is appended; if the list was empty, the content view is shown
            // first so it replaces the empty layout.
            CreateCountDownTimeActivity.startForResult(this@CountDownTimeActivity, countDownList.lastIndex + 1) { countDownData ->
                if (countDownList.size <= 0) {
                    loadingManager.showContent()
                }
                countDownList.add(countDownData)
                adapter.notifyItemInserted(countDownList.lastIndex)
            }
        }
    }

    override fun initView() {
        EventBus.getDefault().register(this)

        StatusBarUtil.setStatusBarTransparent(this)
        binding.toolbar.run {
            backImage.setImageResource(R.drawable.icon_back_black)
            title.setBackgroundResource(R.drawable.none)
            setBackClick {
                finishWithResult()
            }
            setToolbarTitle("")
        }
        // One item class is bound to two binders, and the linker below picks one per item from its
        // isTop flag.
        adapter.register(CountDownTimeResp::class)
            .to(
                CountDownAdapter3({ countDownData, clickPos ->
                    EventTracker.instance.reportDaoshuTiao()
                    // A regular item's replacement keeps whatever isTop value it came back with.
                    CountDownFullScreenActivity.start(this@CountDownTimeActivity, countDownData) { newData ->
                        countDownList[clickPos] = newData
                        adapter.notifyItemChanged(clickPos, "update")
                    }
                }, { id ->
                    deleteCountDown(id)
                }, { pos ->
                    setTopCountDown(pos)
                }),
                countDownAdapter
            )
            // The pinned item uses the top layout, all others the regular one
            .withKotlinClassLinker { position, countDownTimeResp ->
                if (countDownTimeResp.isTop == true) {
                    CountDownAdapter4::class
                } else CountDownAdapter3::class
            }
        binding.countDownRecy.adapter = adapter
        binding.countDownRecy.layoutManager = LinearLayoutManager(this)
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCountdownDataChange(event: CountDownDataUpdateEvent) {
        // Replaces the entry whose id matches and recomputes isTop from its index, so only index 0
        // stays pinned whatever flag the event carried. If no id matches, nothing changes.
        event.data.let {
            val size = countDownList.size
            var isTop = false
            for (i in 0 until size) {
                if (countDownList[i].id == it.id) {
                    countDownList[i] = it
                    isTop = if (i == 0) true else false
                    countDownList[i].isTop = isTop
                    adapter.notifyItemChanged(i)
                    break
                }
            }
        }
    }


    /**
     * Both branches report RESULT_OK; the caller tells them apart by whether the "data" extra is
     * present.
     */
    private fun finishWithResult() {
        if (countDownList.isNotEmpty()) {
            setResult(Activity.RESULT_OK, Intent().putExtra("data", countDownList[0]))
            finish()
        } else {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun getCountDownList() {
        loadingManager.showLoading()
        // Failures thrown inside the coroutine go to ApiManager.handleError and then to the error
        // layout with a retry button.
        launchWithLifecycle(this, CoroutineExceptionHandler { _, t ->
            ApiManager.handleError(t)
            setRetryListener()
        }) {
            val res = withContext(Dispatchers.IO) {
                ApiManager.apiService.getCountdowns()
            }
            if (res.isSuccessful) {
                loadingManager.showContent()
                // A null or empty list shows the empty layout. Otherwise items are appended, the
                // first is marked pinned, and a board update event is posted for it.
                val list = res.data as? List<CountDownTimeResp>?
                if (list == null)
                    loadingManager.showEmpty()
                else {
                    if (list.size > 0) {
                        countDownList.addAll(list)
                        if (countDownList.isNotEmpty()) {
                            countDownList[0].isTop = true
                            UpdateCountDownBoardEvent(countDownList[0]).postEvent()
                        }
                        EventTracker.instance.reportDaoshuHomeIm(countDownList.size)
                        adapter.notifyDataSetChanged()
                    } else {
                        loadingManager.showEmpty()
                    }
                }
            } else {
                ToastHelper.instance.showLongToast(res.msg)
                setRetryListener()
            }
        }
    }

    private fun deleteCountDown(id: Int) {
        // The empty layout is shown only if the list was already empty when this was called.
        if (countDownList.isEmpty()) {
            loadingManager.showEmpty()
        }
        launchWithLifecycle(this) {
            val res = withContext(Dispatchers.IO) {
                ApiManager.apiService.deleteCountdown(DeleteCountDownReq(id))
            }
            if (res.isSuccessful) {
                EventLogger.instance.logCountdownOp("", "", "")
                // On success, widget data stored under the id's string form is removed.
                CountDownWidgetStore.removeDataForWidgets(id.toString())
                ToastHelper.instance.showLongToast("")
            } else {
                ToastHelper.instance.showLongToast(res.msg)
            }
        }
    }

    private fun setTopCountDown(pos: Int) {
        // An out-of-range position returns without doing anything. A null id is sent as 0.
        if (countDownList.lastIndex < pos)
            return
        var topId = countDownList[pos].id?.toInt() ?: 0
        // Example: for [A, B, C] and pos 2, C is moved to the front, giving [C, A, B]. A loses its
        // pin, and positions 1 to 2 are rebound with the "updateBg" payload. When pos is 0 nothing
        // moves, but the request is still sent.
        if (pos != 0) {
            val topData = countDownList.removeAt(pos)
            topData.isTop = true
            adapter.notifyItemRemoved(pos)
            countDownList.add(0, topData)
            adapter.notifyItemInserted(0)
            if (countDownList.size > 1) {
                countDownList[1].isTop = false
                adapter.notifyItemRangeChanged(1, pos, "updateBg")
            }
        }
        launchWithLifecycle(this) {
            val res = withContext(Dispatchers.IO) {
                // Uses the id captured before the move, so the request names the item that was
                // chosen.
                ApiManager.apiService.setCountdownTop(topId)
            }
            if (res.isSuccessful) {
                // Posts whatever item is at index 0 when the response arrives.
                UpdateCountDownBoardEvent(countDownList[0]).postEvent()
            }
            EventLogger.instance.logCountdownOp("", "", "")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Stops the timers kept by the pinned binder.
        countDownAdapter.cancelTimers()
    }

    private fun setRetryListener() {
        // Retry runs the whole load again, starting from the loading state.
        loadingManager.showError().setOnViewClickListener(R.id.retry_tv) {
            getCountDownList()
        }
    }
}
