/*
 * Shows a summary after a study session and offers the next step for a card package. The companion
 * start method packs completion state, counts, time and package ID into intent extras, and
 * initData reads them back under the same keys into fields that the rest of the class shares.
 * initView styles the stat backgrounds, initData fills the texts according to completion state,
 * and initListener wires the close, share and main option buttons. The option button either
 * confirms and resets a finished package, or loads the package's daily limits and opens
 * StudyCardActivity; both paths run their database work on Dispatchers.IO.
 */
package com.solnevik.schedule.activities.anki

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import app.format.dp
import app.format.launchInScope
import app.format.launchWithLifecycle
import app.push.EventLogger
import app.push.ToastHelper
import app.room.popup.cardlimit.ShareMissionDialog
import app.room.popup.cardlimit.TitledConfirmDialog
import app.study.cards.StudyPackageManager
import com.solnevik.schedule.databinding.ActivityMissionCompleteBinding
import t.ext.gone
import t.ext.setClickDebounced
import t.ext.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity

class MissionCompleteActivity :
    NiceActivity<ActivityMissionCompleteBinding>() {

    companion object {
        /**
         * 启动学习完成页面
         * @param context Context
         * @param packageIsComplete 是否学习完毕
         * @param newCard 新卡数量
         * @param review 复习卡数量
         * @param time 学习时长
         * @param packageId 卡包ID
         */
        @JvmStatic
        fun start(
            context: Context,
            packageIsComplete: Boolean,
            newCard: Int,
            review: Int,
            time: Int,
            packageId: String
        ) {
            // The extra keys here must match the strings read in initData; a mismatched key
            // silently falls back to that method's default value.
            val intent = Intent(context, MissionCompleteActivity::class.java).apply {
                putExtra("packageIsComplete", packageIsComplete)
                putExtra("newCard", newCard)
                putExtra("review", review)
                putExtra("time", time)
                putExtra("packageId", packageId)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Created on the first share tap and then kept, so later taps reuse the same dialog with the
     * cards and day count from that first query, even though the query runs again on each tap.
     */
    private var shareDialog: ShareMissionDialog? = null

    /**
     * These are filled from intent extras in initData; when an extra is missing they stay false, 0
     * and an empty ID.
     */
    private var packageIsComplete = false
    private var newCardCount = 0
    private var reviewCount = 0
    private var studyTime = 0
    private var packageId = ""


    /**
     * 开始学习
     */
    private fun getPackageInfo(cardPackageID: String) {
        // The loading indicator covers only the database query and is dismissed once it returns,
        // before the limits are read.
        showLoading()
        EventLogger.instance.logUiClick("学习卡-开始学习","")
        launchWithLifecycle {
            // 查询数据库获取卡片包信息
            val packageData = withContext(Dispatchers.IO) {
                StudyPackageManager.getPackageInfo(cardPackageID)
            }
            dismissLoading()
            // 卡包学习设置
            val ncMaxCount = packageData?.settings?.maxNumberEveryDayNewCard ?: 0    //新卡上限
            val reMaxCount = packageData?.settings?.reviewCardMaxNumberEveryDay ?: 0 //复习卡上限

            // 创建并启动学习卡界面
            StudyCardActivity.launch(this@MissionCompleteActivity, ncMaxCount, reMaxCount, cardPackageID, true)
            // Finishing after the launch removes this summary page, so going back from the study
            // screen does not return here.
            finish()
        }
    }

    /**
     * 获取分享信息
     */
    private fun getShareInfo() {
        launchWithLifecycle {
            // Both queries run in one IO block and come back as a Pair, which is destructured into
            // the card data and the study-day count.
            val (studiedCards, studyDaysCount) = withContext(Dispatchers.IO) {
                // 获取今日学习的卡片数据
                val todayCards = StudyPackageManager.getTodayStudyCardFromPackage(packageId)
                // 计算学习天数
                val totalStudyDays = StudyPackageManager.getStudyDays(packageId)

                // 返回一个包含两个值的结果
                Pair(todayCards, totalStudyDays)
            }

            withContext(Dispatchers.Main) {
                if (shareDialog == null) {
                    shareDialog = ShareMissionDialog(this@MissionCompleteActivity,
                        studiedCards,
                        studyDaysCount
                    )
                }
                shareDialog?.show()
            }
        }
    }

    /**
     * 重置卡包
     */
    private fun resetPackage(packageId: String) {
        // 在主线程作用域中启动重置操作
        launchInScope(CoroutineScope(Dispatchers.Main)) {
            // The reset is started in a newly created Main scope rather than through
            // launchWithLifecycle, which the other loaders use.
            val resetSuccess = withContext(Dispatchers.IO) {
                StudyPackageManager.resetPackage(packageId)
            }

            // Only a successful reset closes the page; on failure a toast shows and the user stays
            // here and can try again.
            if (resetSuccess) {
                // 显示Toast后结束Activity
                ToastHelper.instance.showLongToast("")
                finish()
            } else {
                // 显示Toast
                ToastHelper.instance.showLongToast("")
            }
        }
    }

    override fun initData() {
        // A null intent leaves every field at its initial value.
        intent?.let {
            packageIsComplete = it.getBooleanExtra("packageIsComplete", false)
            newCardCount = it.getIntExtra("newCard", 0)
            reviewCount = it.getIntExtra("review", 0)
            studyTime = it.getIntExtra("time", 0)
            packageId = it.getStringExtra("packageId") ?: ""
        }

        // 根据学习完成状态显示不同UI
        if (packageIsComplete) {
            // 完成所有卡片学习状态
            binding.optionTv.setBackground(GradientDrawable().apply {
                color = ColorStateList.valueOf(Color.parseColor(""))
                cornerRadius = 26.dp.toFloat()
            })
            binding.todayStudyFlag.text = ""
            binding.titleTv.text = "恭喜完成所有卡牌学习！"
            binding.optionTv.text = ""
            binding.divider2.gone()
            // In the finished state the first number shows the review count and divider2 is
            // hidden; the else branch shows reviewGroup and fills the new and review counts
            // separately.
            binding.todayStudyNumberTv.text = reviewCount.toString()
        } else {
            // 未完成所有卡牌学习状态
            binding.reviewGroup.visible()
            binding.divider2.visible()
            binding.optionTv.setBackground(GradientDrawable().apply {
                color = ColorStateList.valueOf(Color.parseColor(""))
                cornerRadius = 26.dp.toFloat()
            })
            binding.optionTv.text = ""
            binding.todayStudyNumberTv.text = newCardCount.toString()
            binding.todayReviewNumberTv.text = reviewCount.toString()
        }

        // Study time is shown as the raw integer passed to start, with no unit conversion here.
        binding.todayStudyTimeTv.text = studyTime.toString()

        binding.optionTv.visible()
    }

    override fun initListener() {
        binding.closeIv.setClickDebounced {
            finish()
        }
        binding.shareImage.setClickDebounced {
            getShareInfo()
        }
        binding.optionTv.setClickDebounced{
            // The same button does two things depending on packageIsComplete from initData: it
            // asks for confirmation before resetting, or it starts the next study round.
            if(packageIsComplete){
                // 完成所有卡片的学习
                TitledConfirmDialog(
                    this@MissionCompleteActivity,
                    "进度重置将清除该卡包当前\n所有学习记录并重新开始学习",
                    "",
                    "",
                    "",
                    {
                        // This is logged only when the user confirms, just before the reset
                        // starts.
                        EventLogger.instance.logPackageOp("学习完成重新学习",null)
                        // 确认后将学习进度重置
                        resetPackage(packageId)
                    }
                ).show()
            } else{
                getPackageInfo(packageId)
            }
        }
    }

    override fun initView() {

        binding.numberBgView.setBackground(GradientDrawable().apply {
            color = ColorStateList.valueOf(Color.parseColor(""))
            cornerRadius = 6.dp.toFloat()
        })
        binding.timeBgView.setBackground(GradientDrawable().apply {
            color = ColorStateList.valueOf(Color.parseColor(""))
            cornerRadius = 6.dp.toFloat()
        })
        binding.reviewBgView.setBackground(GradientDrawable().apply {
            color = ColorStateList.valueOf(Color.parseColor(""))
            cornerRadius = 6.dp.toFloat()
        })
        binding.waitingBgView.setBackground(GradientDrawable().apply {
            color = ColorStateList.valueOf(Color.parseColor(""))
            cornerRadius = 6.dp.toFloat()
        })
        binding.bgView.setBackground(GradientDrawable().apply {
            color = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
            // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, so only the top corners are rounded by 10dp.
            cornerRadii = floatArrayOf(10.dp.toFloat(), 10.dp.toFloat(), 10.dp.toFloat(), 10.dp.toFloat(), 0f, 0f, 0f, 0f)
        })
    }
}
