/*
 * Loads a list of sign-in categories from the API and lets the user add the currently selected
 * item as a new sign-in. initData fills the shared items list behind a MultiTypeAdapter, with
 * loading and error states whose retry button reloads. Selections arrive on the LiveDataBus
 * "select" channel, which stores selectedItem and shows or hides the toolbar VIP flag. The toolbar
 * add button opens the VIP page while that flag is visible and otherwise submits the selected
 * item. A successful add posts a ParkOfSignRespEvent with the ADD option and closes the screen.
 */
package com.solnevik.schedule.activities.signInPark

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.event.ParkOfSignRespEvent
import com.solnevik.schedule.beans.req.AddNewSignInReq
import com.solnevik.schedule.beans.resp.ParkOfSignResp
import com.solnevik.schedule.beans.resp.SignInItem
import com.solnevik.schedule.beans.resp.SignInListResp
import com.solnevik.schedule.databinding.ActivitySignInListBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import java.util.Calendar
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ScreenUtils
import app.push.ToastHelper
import app.push.DateUtils
import app.push.EventTracker
import app.push.UserManager
import app.push.VipPageLauncher
import app.schedule.adapter.SignInListAdapter
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import me.simple.nm.NiceActivity
import me.simple.nsv.NiceStateView

class OfficialSignInListActivity : NiceActivity<ActivitySignInListBinding>() {

    /**
     * Wraps binding.cover lazily, so it is first built in getSignInList, after the binding exists.
     */
    private val loadingView by lazy {
        NiceStateView.newBuilder().registerError(R.layout.web_loading_fail).registerLoading(R.layout.layout_loading)
                .wrapContent(binding.cover)
    }

    /**
     * Only the "select" observer assigns this; while it is null, addNewSignIn shows a toast and
     * sends nothing.
     */
    private var selectedItem: SignInItem? = null

    private val vipPageLauncher by lazy {
        VipPageLauncher()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, OfficialSignInListActivity::class.java))
        }
    }

    private val items = ArrayList<SignInListResp>()
    /**
     * The adapter reads the items list directly, so getSignInList appends to items and then calls
     * notifyDataSetChanged.
     */
    private val adapter = MultiTypeAdapter(items)
    override fun initView() {
        binding.run {
            // Makes the background one and a half screens tall: for a 1920 px screen, 1920 + (1920
            // shr 1) = 1920 + 960 = 2880.
            bg.layoutParams.height =
                    ScreenUtils.getScreenHeight() + (ScreenUtils.getScreenHeight() shr 1)
            toolbar.setToolBarTitleBg()
            toolbar.title.setBackgroundResource(R.drawable.none)
            toolbar.setStatesBarHeight()
            toolbar.setToolbarTitle("官方推荐打卡")
            toolbar.setBackClick {
                finish()
            }

            toolbar.sureWord.text = "添加"
            toolbar.setSureClick {
                // The VIP flag's visibility is the gate here; initListener sets it from the
                // selection and onRestart clears it once the user is VIP.
                if(toolbar.vipFlag.visibility == View.VISIBLE) {
                    vipPageLauncher.launch(this@OfficialSignInListActivity, "clock", "添加打卡内容")
                } else {
                    addNewSignIn()
                }
            }

            adapter.register(SignInListResp::class.java, SignInListAdapter())
            val layoutManager = LinearLayoutManager(this@OfficialSignInListActivity)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
        }
    }

    private fun addNewSignIn() {
        if (selectedItem == null) {
            ToastHelper.showLongToast("还没选择打卡哟~")
            return
        }

        showLoading()
        // dismissLoading runs on both the exception path and the normal path after the request.
        launchWithLifecycle(CoroutineExceptionHandler { _, e ->
            ApiManager.handleError(e)
            dismissLoading()
        }) {

            val result = withContext(Dispatchers.IO) {
                // The new sign-in starts on the current date, and its end date is the same day two
                // years later, both formatted with dashDateFormat.
                val calendar = DateUtils.newCalendar()
                val curDate = DateUtils.dashDateFormat().format(calendar.time)
                calendar.add(Calendar.YEAR, 2)
                val endTime = DateUtils.dashDateFormat().format(calendar.time)
                val signIninfo = selectedItem?.run {
                    // Fixed defaults give a daily schedule, all seven weekdays with a frequency
                    // count of 7, and no reminder; a missing count becomes 0 and a missing name or
                    // icon becomes an empty string.
                    AddNewSignInReq(
                        id = 0,
                        count = count ?: 0,
                        iconName = name ?: "",
                        frequencyCount = 7,
                        frequencyType = 0,
                        frequencyWeek = listOf(0, 1, 2, 3, 4, 5, 6),
                        icon = icon ?: "",
                        isOfficial = isOfficial == true,
                        isWarn = false,
                        name = name ?: "",
                        warnTime = 0,
                        endTime = endTime,
                        startTime = curDate
                    )
                }
                val resp = ApiManager.getApiService().addSignIn(signIninfo!!)
                if (resp.isSuccessful) {
                    // The analytics report is sent only for a successful response and still runs
                    // on the IO dispatcher.
                    EventTracker.reportAddSignInSuccess(signIninfo!!)
                }
                resp
            }
            // This runs on the main thread again after withContext returns, on both the success
            // and the failure response.
            dismissLoading()
            if (result.isSuccessful) {
                ToastHelper.showLongToast("添加打卡成功")

                // Tells observers of ParkOfSignRespEvent that an item was added before this screen
                // closes.
                ParkOfSignRespEvent(ParkOfSignResp(optionType = ParkOfSignResp.ADD)).postEvent()
                finish()
            } else {
                ToastHelper.showLongToast(result.msg)
            }

        }
    }


    override fun onRestart() {
        super.onRestart()

        // Hides the VIP flag when the user has become VIP while away, for example after returning
        // from the VIP page.
        if(binding.toolbar.vipFlag.visibility == View.VISIBLE &&
            UserManager.getUser()?.isVip == true) {
            binding.toolbar.vipFlag.visibility = View.GONE
        }
    }

    private fun getSignInList() {
        loadingView.showLoading()
        // A thrown exception switches the state view to the error layout with a retry button
        // instead of showing content.
        launchWithLifecycle(CoroutineExceptionHandler { _, e ->
            ApiManager.handleError(e)
            // 设置加载失败重试
            setRetryListener()
        }) {
            val result = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getSignCategoryConfig()
            }

            if (result.isSuccessful) {
                loadingView.showContent()
                // Null or empty data still shows the content view, just with no rows; results are
                // appended, and a retry only follows a failure, so the list is filled once.
                if (result.data?.isNotEmpty() == true) {
                    items.addAll(result.data!!)
                    adapter.notifyDataSetChanged()
                }
            } else {
                // 设置加载失败重试
                setRetryListener()
                ToastHelper.showLongToast(result.msg)
            }
        }

    }

    private fun setRetryListener() {
        // Tapping retry_tv on the error layout calls getSignInList again, which shows the loading
        // state first.
        loadingView.showError().setOnViewClickListener(R.id.retry_tv) {
            getSignInList()
        }
    }

    override fun initData() {
        getSignInList()
    }

    override fun initListener() {
        LiveDataBus.get().with("select").observe(this, Observer {
            selectedItem = it as? SignInItem
            selectedItem?.run {
                // The flag shows only when the item is VIP-only and the current user is not VIP;
                // otherwise it is hidden.
                if (isVip == true &&
                    UserManager.getUser()?.isVip != true
                ) {
                    binding.toolbar.vipFlag.visibility = View.VISIBLE
                } else {
                    binding.toolbar.vipFlag.visibility = View.GONE
                }
            }
        })
    }


}
