/*
 * Shows the user's countdown events so that one can be bound to a home-screen widget. `start`
 * passes the widget id and type as extras, and `initView` reads them back. Each resume reloads the
 * list from the API and switches the state view between loading, content, empty and error. Tapping
 * an item binds it to the widget and opens the widget settings screen. The add button appends a
 * newly created event, and back returns the first event as the result.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.schedule.adapter.CountDownAdapter2
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.EventTracker
import app.push.StatusBarUtil
import app.push.ToastHelper
import app.widget.countdown.CountDownWidgetStore
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.countDown.CreateCountDownTimeActivity
import com.solnevik.schedule.beans.resp.CountDownTimeResp
import com.solnevik.schedule.databinding.ActivityCountdownChooseBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import t.ext.setClickDebounced
import me.simple.nsv.NiceStateView

class CountDownChooseActivity : NiceActivity<ActivityCountdownChooseBinding>() {
    /**
     * Stays 0 when the extra is absent, and in that case item taps do not bind anything.
     */
    private var widgetId = 0
    private val countDownList = mutableListOf<CountDownTimeResp>()
    /**
     * The adapter holds this same list instance, so every change to `countDownList` needs a
     * matching notify call.
     */
    private var adapter = MultiTypeAdapter(countDownList)
    /**
     * Lazy because `binding.cover` must already be inflated before it can be wrapped.
     */
    private val stateManager: NiceStateView by lazy {
        NiceStateView.newBuilder()
            .registerError(R.layout.web_loading_fail)
            .registerLoading(R.layout.layout_loading)
            .registerEmpty(R.layout.empty_count_down)
            .wrapContent(binding.cover)
    }
    /**
     * Passed to `bindWidget` and also copied onto the chosen item as `typeForCd`.
     */
    private var type = ""
    override fun initData() {

    }

    companion object {
        @JvmStatic
        fun start(context: Context, id: Int, type: String) {
            val intent = Intent(context, CountDownChooseActivity::class.java)
            // NEW_TASK lets a non-activity context, such as a widget provider, start this screen.
            // CLEAR_TOP reuses an instance already in the task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("widgetId", id)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun initListener() {
        binding.addImageBtn.setClickDebounced {
            EventTracker.reportDaoshuHomeAddCk()

            // The position passed is the next index, so with 3 items it is 3. If the list was
            // empty, the empty view is replaced with content before the new item is inserted.
            CreateCountDownTimeActivity.start(this, countDownList.lastIndex + 1) {
                if (countDownList.size <= 0) stateManager.showContent()
                countDownList.add(it)
                adapter.notifyItemInserted(countDownList.lastIndex)
            }
        }

    }

    /**
     * Returns the first item, which loading marks as `isTop`. With an empty list, RESULT_OK is
     * sent without data.
     */
    private fun finishWithResult() {
        if (countDownList.isNotEmpty()) {
            setResult(RESULT_OK, Intent().putExtra("data", countDownList[0]))
            finish()
        } else {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun initView() {
        widgetId = intent.getIntExtra("widgetId", 0)
        type = intent.getStringExtra("type") ?: ""
        StatusBarUtil.setStatusBarTransparent(this)
        binding.toolbar.apply {
            backImage.setImageResource(R.drawable.icon_back_black)
            title.setBackgroundResource(R.drawable.none)
            setBackClick {
                finishWithResult()
            }
            setToolbarTitle("选择倒数事件")
        }
        adapter.register(CountDownTimeResp::class).to(CountDownAdapter2 { cd, _ ->
            if (widgetId != 0) {
                EventTracker.reportCountDownWidgetBind()
                CountDownWidgetStore.bindWidget(widgetId, cd, type)
                cd.typeForCd = type
                CountDownWidgetSettingActivity.start(this, cd, {})
                finish()
            } else {
                ToastHelper.showLongToast("")
            }
        })
            .withKotlinClassLinker { _, _ -> CountDownAdapter2::class }
        binding.countDownRecy.adapter = adapter
        binding.countDownRecy.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Reloading on every resume also covers the first display and any events created on other
     * screens.
     */
    override fun onResume() {
        super.onResume()
        loadCountDownList()
    }

    private fun loadCountDownList() {
        stateManager.showLoading()
        // Thrown network or parsing errors skip the block below and end on the retry view.
        launchWithLifecycle(CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
            showRetryView()
        }) {
            val resp = withContext(Dispatchers.IO) { ApiManager.getApiService().getCountdowns() }
            if (resp.isSuccessful) {
                stateManager.showContent()
                // For null or empty data, the list is not cleared, so earlier items stay in
                // `countDownList` behind the empty view.
                if (resp.data != null) {
                    val size = resp.data?.size ?: 0
                    if (size > 0) {
                        countDownList.clear()
                        countDownList.addAll(resp.data ?: arrayListOf())
                        if (countDownList.isNotEmpty())
                            countDownList[0].isTop = true
                        EventTracker.reportDaoshuHomeIm(countDownList.size)
                        adapter.notifyDataSetChanged()
                    } else {
                        stateManager.showEmpty()
                    }
                } else {
                    stateManager.showEmpty()
                }
            } else {
                ToastHelper.showLongToast(resp.msg)
                showRetryView()
            }
        }
    }

    private fun showRetryView() {
        // Retrying calls the whole load again, so the loading view shows first.
        stateManager.showError().setOnViewClickListener(R.id.retry_tv) {
            loadCountDownList()
        }
    }
}
