/*
 * Previews a timetable theme from the intent on the sticker layer, at a transparency chosen with
 * the seek bar. The toolbar's sure button applies it. A theme the user doesn't own is first bought
 * through the API, then set as the timetable theme. On success the theme id is stored in
 * AppConfig, a SetThemeEvent is posted and the screen closes. Any failure shows the server message
 * and keeps the screen open.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import android.widget.SeekBar
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.ToastHelper
import com.solnevik.schedule.beans.event.SetThemeEvent
import com.solnevik.schedule.beans.req.IdRequestBody
import com.solnevik.schedule.beans.req.SetTheme
import com.solnevik.schedule.configs.AppConfig
import com.solnevik.schedule.databinding.ActivityThemePreviewBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity

/**
 * Shows a timetable theme on the timetable's sticker layer. Using it sets it as the timetable's
 * theme; a theme the user doesn't own is bought with points first (the server checks them).
 */
class ThemePreviewActivity : NiceActivity<ActivityThemePreviewBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context, themeId: Int, canUse: Boolean, credit: Int) {
            val intent = Intent(context, ThemePreviewActivity::class.java)
            intent.putExtra("themeId", themeId)
            intent.putExtra("canUse", canUse)
            intent.putExtra("credit", credit)
            context.startActivity(intent)
        }
    }

    private var themeId = 0
    private var canUse = false
    private var credit = 0
    /**
     * The seek bar's progress, shown with a percent sign; it starts at 100.
     */
    private var transparency = 100

    override fun initView() {
        themeId = intent.getIntExtra("themeId", 0)
        canUse = intent.getBooleanExtra("canUse", false)
        credit = intent.getIntExtra("credit", 0)
        binding.toolbar.setStatesBarHeight()
        binding.toolbar.setBackClick(this)
        // An owned theme is titled "use theme"; an unowned one shows its price in points.
        binding.toolbar.setToolbarTitle(if (canUse) "使用主题" else "${credit}积分解锁")
        // This runs before initListener registers the seek-bar listener, so showPreview is called
        // explicitly to draw the first preview.
        binding.seekBarAlpha.progress = transparency
        showPreview()
    }

    /**
     * Everything needed comes from the extras read in initView.
     */
    override fun initData() {
    }

    override fun initListener() {
        binding.seekBarAlpha.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                transparency = progress
                showPreview()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        binding.toolbar.setSureClick { useTheme() }
        binding.toolbar.sureWord.text = "使用"
    }

    private fun showPreview() {
        binding.alphaValueTv.text = "$transparency%"
        binding.itemSchedule.stickerLayout.setThemeId(themeId, transparency)
        binding.itemSchedule.stickerLayout.invalidate()
    }

    private fun useTheme() {
        showLoading()
        launchWithLifecycle(CoroutineExceptionHandler { _, e ->
            dismissLoading()
            ApiManager.handleError(e)
        }) {
            // Only an unowned theme is bought. A failed purchase stops before setTheme is called.
            if (!canUse) {
                val bought = withContext(Dispatchers.IO) {
                    ApiManager.getApiService().purchaseCurriculumTopic(IdRequestBody(themeId))
                }
                if (!bought.isSuccessful) {
                    dismissLoading()
                    ToastHelper.showLongToast(bought.msg)
                    return@launchWithLifecycle
                }
                // Once bought, a retry after a failed setTheme goes straight to setting the theme
                // without buying again.
                canUse = true
            }
            val result = withContext(Dispatchers.IO) {
                ApiManager.getApiService().setTheme(SetTheme(themeId = themeId))
            }
            dismissLoading()
            if (result.isSuccessful) {
                // The id is stored as a string before the event goes out and the screen closes.
                AppConfig.setThemeId(themeId.toString())
                SetThemeEvent(themeId).postEvent()
                finish()
            } else {
                ToastHelper.showLongToast(result.msg)
            }
        }
    }
}
