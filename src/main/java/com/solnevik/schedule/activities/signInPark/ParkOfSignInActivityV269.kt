/*
 * Hosts a two-page screen whose pager changes page only through tap handlers: page 0 holds sign-in
 * items and page 1 holds groups. showSignParkTab and showSignGroupTab each restyle the toolbar
 * action, the title highlight and the title sizes together with the page switch. initView picks
 * the starting page from the launch extras and sets statTag before showSignGroupTab logs it.
 * initData ties the showAd flag to the VIP icon and the add button, and sharing fetches its config
 * on the IO dispatcher before posting the result to the view model.
 */
package com.solnevik.schedule.activities.signInPark

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.common.HighLightBean
import com.solnevik.schedule.databinding.ActivityParkOfSignV269Binding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.nm.NiceActivity
import app.format.DimenUtils
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.EventLogger
import app.push.EventTracker
import app.push.ToastHelper
import app.push.UserManager
import app.push.VipPageLauncher
import app.schedule.signin.ui.AddSignInPopup
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.BarUtils
import t.ext.hideView
import t.ext.setClickDebounced as onDebouncedClick
import t.ext.showView

class ParkOfSignInActivityV269: NiceActivity<ActivityParkOfSignV269Binding>() {

    /**
     * NONE skips synchronization, which holds only while every access comes from the main thread.
     */
    val viewModel: ParkOfSignInViewModel by lazy(LazyThreadSafetyMode.NONE){
        ViewModelProvider(this).get(ParkOfSignInViewModel::class.java)
    }

    /**
     * Built on the first add-button tap that does not route to the VIP page.
     */
    private val popupWindow by lazy {
        AddSignInPopup(this)
    }

    /**
     * Kept so onDestroy can cancel it, because the animation repeats indefinitely.
     */
    private var tipsAnimator: ValueAnimator? = null

    /**
     * Latest showAd result, cached so that returning to page 0 can restore the icon. It stays
     * INVISIBLE, which keeps its layout space, until the observer first fires.
     */
    private var vipVisibility: Int = View.INVISIBLE;

    /**
     * Passed to EventLogger by showSignGroupTab. initView assigns it before the first possible
     * call.
     */
    private var statTag: String = ""

    companion object {
        @JvmStatic
        fun start(context: Context, from: String) {
            val intent = Intent(context, ParkOfSignInActivityV269::class.java)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithGroup(context: Context) {
            val intent = Intent(context, ParkOfSignInActivityV269::class.java)
            intent.putExtra("goGroup", true)
            context.startActivity(intent)
        }
    }

    /**
     * Loading is dismissed both after the response and in the exception handler. On success,
     * vipRequired is posted before shareData. A failed response only shows its msg as a toast.
     */
    private fun loadShareConfig() {
        showLoading()
        launchWithLifecycle(CoroutineExceptionHandler { _, e ->
            ApiManager.handleError(e)
            dismissLoading()
        }) {
            val shareResp = withContext(Dispatchers.IO){
                ApiManager.apiService.getSignInShare()
            }
            dismissLoading()
            if (shareResp.isSuccessful) {
                // A successful response with null data ends silently, with no toast and no posted
                // values.
                shareResp.data ?: return@launchWithLifecycle
                viewModel.vipRequired.postValue(true)
                viewModel.shareData.postValue(shareResp.data!!)
            } else {
                ToastHelper.showLongToast(shareResp.msg)
            }
        }
    }

    private fun startTipsAnimation() {
        // Values sweep from -5 through 0 to 5 in 150 ms, and REVERSE then sweeps back. The result
        // is a continuous wiggle between -5 and 5 degrees.
        tipsAnimator = ValueAnimator.ofInt(-5,  0, 5).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener { animation ->
                val angle = animation.animatedValue as Int
                binding.tips.rotation = angle.toFloat()
            }
            duration = 150
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    private fun showAddSignInGuide() {
        // The guide is shown until it has been dismissed once
        if(AppPrefs.parkOfSign.isBlank()) {
            // Posting waits until the anchor is laid out, so the highlight can use its real
            // position.
            binding.addSignInImage.post {
                binding.guideView.showGuide(
                    mutableListOf(
                        HighLightBean.Builder()
                            .setAnchorView(binding.addSignInImage)
                            .setLayout(R.layout.guide_add_new_sign_in)
                            .setShape(1)
                            .setCircleOffset(DimenUtils.dp2px(10))
                            .setCircleRadius(DimenUtils.dp2px(25))
                            .setHighLightViews(mutableListOf(binding.addSignInImage))
                            .build()
                    )
                )
                // Any non-blank value makes the isBlank check fail on later calls.
                binding.guideView.dismissGuide = {
                    AppPrefs.parkOfSign = "true"
                }
            }
        }
    }

    private fun showSignGroupTab() {
        EventLogger.logUiLaunch("打卡组", statTag)
        // The add button belongs only to page 0.
        binding.addSignInImage.hideView()
        binding.toolbarSure.setImageResource(R.drawable.icon_add_sign_group)
        binding.root.findViewById<TextView>(R.id.ivToolbarSureWord).text = "新建小组"
        (binding.titleBg.layoutParams as ConstraintLayout.LayoutParams).apply {
            startToStart = R.id.tvToolbarTitle
            topToTop = R.id.tvToolbarTitle
            endToEnd = R.id.tvToolbarTitle
        }.also {
            // Assigning the params back requests a layout pass so the new constraints apply.
            binding.titleBg.layoutParams = it
        }

        binding.signParkTv.textSize = 16f
        binding.tvToolbarTitle.textSize = 18f
        binding.viewPager.setCurrentItem(1, true)
        // The VIP icon stays hidden on page 1 whatever the showAd value is.
        binding.vipNumberIcon.hideView()
        EventTracker.reportZxsDkGroup()
    }

    private fun showSignParkTab() {
        binding.addSignInImage.showView()
        binding.toolbarSure.setImageResource(R.drawable.icon_share_sign_in)
        binding.root.findViewById<TextView>(R.id.ivToolbarSureWord).text = "分享"
        (binding.titleBg.layoutParams as ConstraintLayout.LayoutParams).apply {
            startToStart = R.id.signParkTv
            topToTop = R.id.signParkTv
            endToEnd = R.id.signParkTv
        }.also {
            binding.titleBg.layoutParams = it
        }

        binding.signParkTv.textSize = 18f
        binding.tvToolbarTitle.textSize = 16f
        binding.viewPager.setCurrentItem(0, true)
        // Restores the cached showAd result, since showSignGroupTab hid the icon unconditionally.
        binding.vipNumberIcon.visibility = vipVisibility
        // Can show the guide again on every return to page 0 until it is dismissed.
        showAddSignInGuide()
    }

    override fun initData() {
        viewModel.showAd.observe(this){ showVip ->
            vipVisibility = if(showVip){
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            // On page 1, the icon stays hidden and only the cache is updated.
            if(binding.viewPager.currentItem == 0){
                binding.vipNumberIcon.visibility = vipVisibility
            }
        }

        // These values are captured by the click handler and filled once the add button has been
        // laid out. A tap before that uses zeros.
        var distance = 0
        val location = IntArray(2)
        var offset = 0
        binding.addSignInImage.post {
            binding.addSignInImage.getLocationInWindow(location)
            // Horizontal offset from the right edge for the Gravity.END popup. With ScreenUtils.getAppScreenWidth() = 1080,
            // an x of 900 and a width of 120, distance = 60.
            distance = ScreenUtils.getAppScreenWidth() - location[0] - binding.addSignInImage.width + AutoSizeUtils.dp2px(this@ParkOfSignInActivityV269,0f)

            val rect = Rect()
            binding.contentLayout.getGlobalVisibleRect(rect)
            //实际屏幕高度
            val metric = DisplayMetrics()
            windowManager.defaultDisplay.getRealMetrics(metric)
            val screenHeight = metric.heightPixels
            // Adds BarUtils.getNavBarHeight() only when the content's visible bottom ends above the real display
            // height. When the content reaches the bottom, nothing is added.
            offset = if(rect.bottom < screenHeight) BarUtils.getNavBarHeight() else 0
        }
        // While showAd is true, the tap opens the VIP page instead of the popup.
        binding.addSignInImage.onDebouncedClick {
            if(viewModel.showAd.value == true){
                VipPageLauncher().launch(this,"clock","打卡项个数限制")
            } else {
                // With Gravity.BOTTOM, y measures up from the bottom edge. A guideView height of
                // 2000, location[1] of 1800 and offset of 0 gives 2000 - 1800 + 0 = 200.
                popupWindow.showAtLocation(binding.addSignInImage,Gravity.END or Gravity.BOTTOM,distance,binding.guideView.height - location[1] + offset)
            }
        }
    }

    override fun initListener() {
        binding.signClickArea.onDebouncedClick {
            showSignParkTab()
        }

        binding.signParkTv.onDebouncedClick {
            showSignParkTab()
        }

        binding.signGroupClickArea.onDebouncedClick {
            showSignGroupTab()
        }

        binding.tvToolbarTitle.onDebouncedClick {
            showSignGroupTab()
        }

        binding.toolbarSure.onDebouncedClick {
            // Page 0 shares and page 1 opens group creation. Any other index does nothing.
            when(binding.viewPager.currentItem){
                0 -> {
                    // shareText is set before onShareClicked runs.
                    viewModel.shareText = "分享按钮"
                    onShareClicked()
                }
                1 -> {
                    EventTracker.reportGroupCreate("打卡组")
                    EventTracker.moduleName = "打卡组"
                    CreateSignGroupActivity.start(this)
                }
            }
        }
    }

    override fun initView() {
        startTipsAnimation()
        binding.toolbarBack.onDebouncedClick {
            onBackPressed()
        }
        binding.viewPager.apply {
            // Swiping is disabled so pages change only through the tab methods, keeping the
            // toolbar and title styling matched to the page.
            isUserInputEnabled = false
            val from = intent?.getStringExtra("from") ?: ""

            adapter = ParkSignAndGroupVpAdapter(from, this@ParkOfSignInActivityV269)
        }

        val intent: Intent? = intent
        // The group branch sets statTag before showSignGroupTab logs it. The page 0 branch only
        // shows the guide, because that page is the pager's default.
        if(intent != null && intent.getBooleanExtra("goGroup",false)){
            statTag = "看板快捷入口"
            showSignGroupTab()
        } else {
            statTag = "打卡公园"
            showAddSignInGuide()
        }
    }

    fun onShareClicked() {
        loadShareConfig()
    }

    override fun onBackPressed() {
        // On page 1, back goes through signClickArea's handler to page 0 instead of closing the
        // screen.
        if(binding.viewPager.currentItem == 0) finish()
        else binding.signClickArea.performClick()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the infinite rotation updates after the screen is destroyed.
        tipsAnimator?.cancel()
    }

    override fun onRestart() {
        super.onRestart()
        // Only a VIP user sets signInEnabled to true. A null user or a non-VIP leaves the current
        // value unchanged.
        UserManager.getUser()?.let {
            if(it.isVip){
                viewModel.signInEnabled.value = true
            }
        }
    }
}
