/*
 * Extends the base sign-group detail screen with official-group behaviour. After the base binding
 * runs, bindSignInfo picks one of two states from the sign info and rewires the click handlers on
 * the sign, remind, message and reward views. initListener sends the toolbar action to the
 * official group info screen, using the groupInfo held by the base class. The launch helpers start
 * this screen with either the whole response under "groupInfo" or only an id under "groupId".
 */
package com.solnevik.schedule.activities.signInPark

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import app.format.dp
import app.format.replaceParams
import app.prefs.AppPrefs
import app.push.EventTracker
import app.push.ToastHelper
import com.solnevik.schedule.beans.common.SignGroupSignInfoBean
import com.solnevik.schedule.beans.resp.group.SignGroupDetailResp
import com.solnevik.schedule.activities.WebActivity
import t.ext.setClickDebounced

/**
 * 官方打卡小组详情
 */
class OfficialSignGroupDetailActivity : SignGroupDetailActivity() {
    override fun bindSignInfo(info: SignGroupSignInfoBean) {
        // Runs the base binding first, so the text and listeners set below replace whatever it
        // assigned to the same views.
        super.bindSignInfo(info)
        val binding = binding
        // Branches are tested in order, so an ended sign wins over the completed-but-not-today
        // case; with no else, any other state keeps the base binding unchanged.
        when {
            info.signOver() -> {
                binding.addNewSignTv.text = "查看奖励"
                // 2: campaign has ended
                if (groupInfo?.campaignStatus == 2) {
                    binding.remindPersonTv.setClickDebounced {
                        ToastHelper.showLongToast("打卡已结束，该功能暂不可用~")
                    }
                    binding.messageImg.setClickDebounced {
                        ToastHelper.showLongToast("打卡已结束，该功能暂不可用~")
                    }
                }
                binding.addNewSignTv.setClickDebounced {
                    EventTracker.reportGroupReward()
                    // 1: campaign still running
                    if (groupInfo?.campaignStatus != 1) {
                        WebActivity.open(
                            this@OfficialSignGroupDetailActivity,
                            WebActivity.Builder().apply {
                                // The prize URL from preferences goes through replaceParams, then
                                // its [CAMPAIGNID] token becomes the campaign id as text; for
                                // example, id 42 puts "42" in its place.
                                setUrl(AppPrefs.prizeUrl.replaceParams().replace(
                                    "[CAMPAIGNID]",
                                    groupInfo?.campaignId.toString()
                                ))
                                setNeedLogin(true)
                            }
                        )
                    } else {
                        ToastHelper.showLongToast("活动尚未结束，请明天再来查看~")
                    }
                }
            }

            // Completed overall but not signed today: the sign button stays enabled but is painted
            // grey, and it shows a "not started" toast, as the remind and message views do.
            info.signComplete() && !info.signCompleteToday() -> {
                binding.signTv.isEnabled = true
                val background = GradientDrawable().apply {
                    setColor(ColorStateList.valueOf(Color.parseColor("#d5d5d5")))
                    // 20 dp is converted to pixels for the rounded corners.
                    cornerRadius = 20.dp.toFloat()
                }
                binding.signTv.background = background
                binding.signTv.setClickDebounced {
                    ToastHelper.showLongToast("打卡未开始，该功能暂不可用~")
                }
                binding.remindPersonTv.setClickDebounced {
                    ToastHelper.showLongToast("打卡未开始，该功能暂不可用~")
                }
                binding.messageImg.setClickDebounced {
                    ToastHelper.showLongToast("打卡未开始，该功能暂不可用~")
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.ivToolbarSure.setClickDebounced {
            // With no group loaded, a tap on the toolbar button does nothing.
            val data = groupInfo ?: return@setClickDebounced
            OfficialSignGroupInfoActivity.launch(this@OfficialSignGroupDetailActivity, data)
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, data: SignGroupDetailResp) {
            val intent = Intent(context, OfficialSignGroupDetailActivity::class.java).apply {
                putExtra("groupInfo", data)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun launchById(context: Context, groupId: String) {
            val intent = Intent(context, OfficialSignGroupDetailActivity::class.java).apply {
                putExtra("groupId", groupId)
            }
            context.startActivity(intent)
        }
    }
}
