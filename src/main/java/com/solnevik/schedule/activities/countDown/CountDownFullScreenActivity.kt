/*
 * Shows one countdown entry full screen and links to screens for editing it, changing its
 * background, setting it as a splash and making a widget from it. The entry arrives as the
 * serializable extra "data" and is kept in countDownData. Each child screen's callback replaces
 * that field, and most also call renderCountDown to redraw. Leaving by the toolbar back button or
 * the system back returns the current entry with RESULT_OK under the same key, and the callback in
 * start unpacks it for the caller.
 */
package com.solnevik.schedule.activities.countDown

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import app.format.loadCenterCropReal
import app.push.CountdownFormatter
import app.push.DateUtils
import app.push.EventTracker
import app.push.StatusBarUtil
import app.result.ActivityStarter
import app.widget.countdown.CountDownWidgetStore
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.CountDownWidgetSettingActivity
import com.solnevik.schedule.beans.resp.CountDownTimeResp
import com.solnevik.schedule.databinding.ActivityCountDownFullScreenBinding
import java.util.Date
import me.simple.nm.NiceActivity
import t.ext.setClickDebounced

/**
 * 倒数日详细界面
 */
class CountDownFullScreenActivity : NiceActivity<ActivityCountDownFullScreenBinding>() {
    /**
     * Null when the "data" extra is missing or is not a CountDownTimeResp. Child screens overwrite
     * it, so the value returned on exit includes their changes.
     */
    private var countDownData: CountDownTimeResp? = null
    private val textFormatter by lazy { CountdownFormatter() }

    override fun initListener() {
        binding.changeBgBtn.setClickDebounced {
            EventTracker.reportDaoshuBj("详情背景")
            // Does nothing while no entry is loaded.
            countDownData?.let { data ->
                ChangeCountDownBgActivity.start(this, data) {
                    countDownData = it
                    renderCountDown(it)
                }
            }
        }

        binding.settingSplashBtn.setClickDebounced {
            EventTracker.reportDaoshuKp()
            if (countDownData != null) {
                // This callback only stores the returned entry and does not redraw the view.
                SettingSplashActivity.start(this, countDownData!!) { resp ->
                    countDownData = resp
                }
            }
        }

        binding.widgetBtn.setClickDebounced {
            countDownData?.let { data ->
                EventTracker.reportDaoshuXzj()
                CountDownWidgetSettingActivity.start(this, data) {
                    countDownData = it
                    renderCountDown(it)
                }
            }
        }
    }

    override fun initView() {
        EventTracker.reportDaoshuDetails()
        CountDownWidgetStore.refreshAllWidgets()
        StatusBarUtil.setStatusBarTransparent(this)
        // The as? cast yields null instead of throwing on a wrong type, and renderCountDown then
        // draws nothing.
        countDownData = intent.getSerializableExtra("data") as? CountDownTimeResp

        binding.toolbar
            .apply {
                backImage.setImageResource(R.drawable.icon_back_black)
                setBackClick {
                    // Matches onBackPressed, so both ways out hand back the latest entry.
                    setResult(RESULT_OK, Intent().putExtra("data", countDownData))
                    finish()
                }

                sureImage.setImageResource(R.drawable.icon_setting_black)
                sureWord.text = "编辑"
                setSureClick {
                    if (countDownData != null) {
                        EditCountDownTimeActivity.start(
                            this@CountDownFullScreenActivity,
                            countDownData!!
                        ) {
                            countDownData = it
                            renderCountDown(countDownData)
                        }
                    }
                }
            }

        renderCountDown(countDownData)
    }

    override fun initData() {
    }

    /**
     * 处理结束时间，显示时间
     */
    private fun renderCountDown(countDownTimeData: CountDownTimeResp?) {
        if (countDownTimeData != null) {
            // The formatted text is split on commas. Part 0 becomes the name and part 2 the detail
            // time. Part 1 is unused, because the day count is computed below.
            var parseText = textFormatter.describeCountdown(
                countDownTimeData.name ?: "",
                countDownTimeData.days,
                countDownTimeData.endTime
            ).split(",")

            binding.root.loadCenterCropReal(
                countDownTimeData.bg, countDownTimeData.bgBrightness ?: 0f,
                countDownTimeData.bgClarity ?: 0
            )

            // With fewer than three parts, the three texts keep whatever an earlier render set.
            if (parseText.size > 2) {
                binding.eventNameTv.text = parseText[0]
                var dateCalendar = DateUtils.newCalendar()
                dateCalendar.time =
                    Date((countDownTimeData.endTime ?: (System.currentTimeMillis() / 1000)) * 1000)
                val countDate = DateUtils.countDaysBetween(DateUtils.newCalendar(), dateCalendar)
                binding.daysTv.text = countDate.toString()
                binding.detailTimeTv.text = parseText[2]
            }
            // All three calls parse the same string, so a color that Color.parseColor rejects
            // leaves every text color unchanged rather than only some of them.
            try {
                binding.eventNameTv.setTextColor(Color.parseColor(countDownTimeData.bgTextColor))
                binding.daysTv.setTextColor(Color.parseColor(countDownTimeData.bgTextColor))
                binding.detailTimeTv.setTextColor(Color.parseColor(countDownTimeData.bgTextColor))
            } catch (e: Exception) {
            }

            // Only an explicit true gets the drawn card backgrounds. False or null sets
            // R.drawable.none on both views.
            if (countDownTimeData.isDefaultBg == true) {
                binding.titleBg.setBackgroundResource(R.drawable.bg_bad7ff_rd16)
                binding.contentBg.setBackgroundResource(R.drawable.bg_round_white_16)
            } else {
                binding.titleBg.setBackgroundResource(R.drawable.none)
               binding.contentBg.setBackgroundResource(R.drawable.none)
            }
        }
    }

    /**
     * Replaces the default back handling so the current entry is still returned as the result.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK, Intent().putExtra("data", countDownData))
        finish()
    }

    companion object {
        fun start(context: Context, params: CountDownTimeResp, resData: (CountDownTimeResp) -> Unit) {
            val intent = Intent(context, CountDownFullScreenActivity::class.java)
            intent.putExtra("data", params)
            // Request code 400 is passed to ActivityStarter. resData runs only for RESULT_OK with
            // a non-null intent that carries a "data" extra.
            ActivityStarter.of(context, intent)
                .startActivityForResult(
                    400,
                    object : ActivityStarter.Callback {
                        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                            if (resultCode == Activity.RESULT_OK && data != null) {
                                data.getSerializableExtra("data")?.let {
                                    // The unchecked cast throws ClassCastException if some other
                                    // Serializable comes back under "data".
                                    resData(it as CountDownTimeResp)
                                }
                            }
                        }
                    })
        }
    }
}
