/*
 * Shows today's park check-in list and lets the user check in by pressing an item. toSign sends
 * the request off the main thread and copies the returned counts and state into the matching entry
 * of signInList. For states 1 and 5 it shows a completion dialog; it then posts a
 * ParkOfSignRespEvent and refreshes that row. initData separately derives the page status text
 * from the loaded list.
 */
package com.solnevik.schedule.activities.signInPark

import android.view.View
import androidx.lifecycle.Observer
import app.dialog.SignInCompleteDialog
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.DateUtils
import app.push.EventLogger
import app.push.EventTracker
import app.push.LevelPopManager
import app.push.ToastHelper
import app.schedule.adapter.MakeUpSignItemBinder
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.event.ParkOfSignRespEvent
import com.solnevik.schedule.beans.req.SignInReq
import com.solnevik.schedule.beans.resp.ParkOfSignResp
import com.solnevik.schedule.itembinders.ParkOfSignItemBinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class ParkOfSignForTodayFragment : CommonParkOfSignFragment() {


    override val emptyLayoutId: Int get() {
        return R.layout.layout_sign_tody_empty
    }

    override val dayType: Int get() {
        return 1
    }

    private fun toSign(userClockId: Int?) {
        this.launchWithLifecycle {

            // The request runs on the IO dispatcher with today's date formatted by
            // DateUtils.dashDateFormat; withContext then resumes on the launching context, so the
            // list and adapter updates below happen there.
            val signResp = withContext(Dispatchers.IO) {
                val sdf = DateUtils.dashDateFormat()
                ApiManager.getApiService().signIn(
                    SignInReq(
                        userClockId,
                        sdf.format(Date()),
                        ""
                    )
                )
            }
            if (signResp?.isSuccessful() == true) {
                val list = signInList
                // Finds the entry by indexOf with a probe object that only carries userClockId, so
                // the match depends on how ParkOfSignResp defines equality.
                val index = list.indexOf(ParkOfSignResp(userClockId = userClockId))
                list[index].run {
                    cumCount = signResp?.data?.cumCount
                    state = signResp?.data?.state
                    completeCount = signResp?.data?.completeCount
                    // Only states 1 and 5 lead to the popup, tracking and completion dialog; any
                    // other state just updates the fields and the row.
                    when (signResp?.data?.state) {
                        1, 5 -> {
                            // For official entries a non-null fakePush opens a level popup, and
                            // the entry's extra, when not null, gets the formatted clock time.
                            if (isOfficial == true) {
                                signResp?.data?.fakePush?.let {
                                    LevelPopManager().showLevelPopup(it)
                                }
                                extra?.clockTime = signResp?.data?.clockTimeFormat
                            }
                            // The dialog needs a live activity context, so tracking and the dialog
                            // are skipped once the activity is finishing.
                            if (!requireActivity().isFinishing) {
                                when (signResp?.data?.state) {
                                    1, 5 -> {
                                        EventTracker.instance.reportZxsDkClockinIm(
                                            if (isOfficial == true) {
                                                "官方"
                                            } else {
                                                "非官方"
                                            },
                                            name, "打卡公园"
                                        )

                                        EventLogger.instance.logUiLaunch(
                                            "打卡公园-打卡完成弹窗",
                                            "打卡公园"
                                        )

                                        SignInCompleteDialog(requireContext()).showWithAnimation(
                                            icon ?: "",
                                            "$name 共${cumCount}天"
                                        )
                                    }
                                }
                            }
                        }

                    }

                    // 广播更新后的条目
                    optionType = 4
                    // Tags the event with this page's dayType, which is 1 here.
                    optionPageType = dayType
                    ParkOfSignRespEvent(this).postEvent()
                }
                adapter.notifyItemChanged(
                    index, "update"
                )
            } else {
                // On failure or a null response the server message is shown as a long toast and
                // the list is left unchanged.
                ToastHelper.instance.showLongToast(signResp?.msg)
            }
        }
    }

    override fun playPressAnimation(item: ParkOfSignResp, v: View) {
        super.playPressAnimation(item, v)
        EventLogger.instance.logUiClick("打卡公园-打卡", "打卡公园")
        toSign(item.userClockId)
    }

    override val binderClass: Class<out ParkOfSignItemBinder> get() {
        return MakeUpSignItemBinder::class.java
    }

    override fun initData() {
        super.initData()
        // Whenever loadState changes, the first entry with state 0 or 3 posts the unfinished
        // status and returns from the observer; if none does, including for an empty list, the
        // finished status is posted. Example: states 1, 3, 5 stop at the second entry.
        viewModel.loadState.observe(this, Observer {
            signInList.forEach {
                when (it.state) {
                    0, 3 -> {
                        viewModel.statusText.postValue("今日未完成")
                        return@Observer
                    }
                }
            }
            viewModel.statusText.postValue("今日已完成")
        })
    }

    companion object {
        fun newInstance() = ParkOfSignForTodayFragment()
    }
}
