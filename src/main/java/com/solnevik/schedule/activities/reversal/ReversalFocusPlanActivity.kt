/*
 * Sets up a focus-plan screen on top of FocusPlanActivity, with a fixed minute count taken from
 * the launching Intent. start() packs mode, floor, room, time and source extras into that Intent.
 * initView reads the "time" extra, rearranges the layout and opens the rule dialog. initListener
 * passes the mode and durationMinutes to mViewModel, so the model only gets the Intent value if
 * initView has already run. In the music dialog, picking an item plays a preview, and confirming
 * stops playback and uploads the chosen id.
 */
package com.solnevik.schedule.activities.reversal

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import app.dialog.ReversalRuleDialog
import app.dialog.StudyingMusicListDialog
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.EventLogger
import app.push.EventTracker
import app.push.ReminderSoundPlayer
import app.push.ToastHelper
import com.solnevik.schedule.activities.FocusPlanActivity
import t.ext.getActivity
import t.ext.hideView
import t.ext.hideView as setGone
import t.ext.setClickDebounced as setOnClick
import t.ext.showView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 翻转自习-专注计划页
 */
class ReversalFocusPlanActivity : FocusPlanActivity() {

    /**
     * Created lazily on first use; onPause releases its media player each time the screen pauses.
     */
    private val soundPlayer by lazy { ReminderSoundPlayer() }

    private var musicDialog: StudyingMusicListDialog? = null

    private var musicUrl: String = ""
    /**
     * The current music selection, changed by the select listener, by the dialog's fourth callback
     * and by a successful upload.
     */
    private var musicId: Int = 2


    /**
     * Stays 25 until initView replaces it with the "time" extra, which also falls back to 25 when
     * absent.
     */
    private var durationMinutes: Int = 25


    private val dialog by lazy { ReversalRuleDialog(this) }

    private fun showMusicDialog() {
        if (this@ReversalFocusPlanActivity.getActivity()?.isFinishing == false) {
            // The dialog is built once and reused, so later opens only re-highlight the stored
            // musicId.
            if (musicDialog == null) {
                musicDialog = StudyingMusicListDialog(
                    this,
                    "",
                    {
                        // Confirm callback: stops the preview, then uploads whichever id is
                        // currently stored.
                        soundPlayer.pause()
                        uploadMusicChoice(musicId)
                    },
                    {

                    },
                    4,{
                        musicId = it
                    }
                ).apply {
                    setOnMusicSelectListener(object : StudyingMusicListDialog.OnMusicSelectListener {
                        override fun onMusicSelected(url: String?, id: Int?) {
                        // A null id becomes 0 and a null url becomes empty; the url is played at
                        // once as a preview.
                        musicId = id ?: 0
                        musicUrl = url ?: ""
                        soundPlayer.playUrl(url)
                    } })
                }
            } else {
                musicDialog?.selectItem(musicId)
            }
            musicDialog?.show()
        }
    }

    private fun uploadMusicChoice(id: Int?) {
        // A null id sends nothing; the request runs on the IO dispatcher and exceptions go to
        // ApiManager.handleError.
        if (id == null) return
        launchWithLifecycle(CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
        }) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.apiService.updateSelfStudyHintSound(
                    hashMapOf("hintSound" to id)
                )
            }
            if (resp.isSuccessful) {
                // 更新本地当前选中的 id
                musicId = id
                musicDialog?.let {
                    // Dismisses only while the dialog is showing and the activity is not
                    // finishing; on failure the dialog stays open and a toast is shown instead.
                    if (it.isShowing && !this@ReversalFocusPlanActivity.isFinishing) it.dismiss()
                }
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }


    /**
     * 初始化监听
     */
    override fun initListener() {
        super.initListener()
        //设置当前模式为翻转
        mViewModel.setMode(4)
        //设置翻转计划时间
        mViewModel.setPlanTime(durationMinutes)

        binding.toolbar.bgmImage.setOnClick {
            EventTracker.reportAutonomyStudy("白噪音")
            showMusicDialog()
        }
        binding.toolbar.titleText.setOnClick {
            EventTracker.reportAutonomyStudy("？问号的点击")
            hideKeyboard()
            dialog.show()
        }
        binding.btnStart.setOnClick {
            EventLogger.logSelfStudyOp("翻转自习")
            EventTracker.reportAutonomyStudy("翻转自习")
            EventLogger.studyTypeName = "翻转自习"
            hideKeyboard()
            mViewModel.startStudy(this, binding.etContent.text.toString())
        }
    }

    /**
     * 初始化视图
     */
    override fun initView() {
        EventLogger.courseName = "自律楼"
        super.initView()
        AppPrefs.setStudyFrom("自律楼")
        EventTracker.reportAutonomyStudyIm()
        //获取传递的时间
        durationMinutes = intent?.getIntExtra("time", 25) ?: 25
        binding.reversalGroup.hideView()
        binding.otherStudyGroup.setGone()
        binding.tvCountUp.showView()
        binding.toolbar.bgmImage.hideView()
        binding.gpCountDown.setGone()
        binding.gpWhiteList.showView()
        // Shows the planned minutes as text, so a time of 40 displays as "40min".
        binding.tvCountUp.text = "${durationMinutes}min"
        binding.tvCountUp.typeface = Typeface.DEFAULT_BOLD
        binding.tvCountUp.gravity = Gravity.CENTER
        binding.tvCountUp.setTextColor(Color.parseColor("#6275CE"))
        // Opens the rule dialog on every initView; tapping the title also opens it.
        dialog.show()
    }


    /**
     * Left empty, so nothing runs here when this hook is called.
     */
    override fun normalStudyTodo(isInit: Boolean) {

    }

    override fun onPause() {
        super.onPause()
        soundPlayer.releaseMediaPlayer()
        // The player is released first, and the dialog is dismissed only while the activity is not
        // finishing.
        if (this@ReversalFocusPlanActivity.getActivity()?.isFinishing == false) {
            musicDialog?.dismiss()
        }
    }


    override fun updateVipTag() {
    }

    companion object {
        @JvmStatic
        fun start(context: Context, floorId: Int, roomId: Int, time: Int) {
            // 上报计划页事件
            EventLogger.logUiLaunch("专注计划页", "自律楼")
            // Of these extras, this class itself reads only "time".
            val intent = Intent(context, ReversalFocusPlanActivity::class.java)
            intent.putExtra("param_mode", 4)
            intent.putExtra("floor_id", floorId)
            intent.putExtra("room_id", roomId)
            intent.putExtra("time", time)
            intent.putExtra("param_target_from", "自律楼")
            context.startActivity(intent)
        }
    }
}
