/*
 * Shows an animated wall of wishes for one floor, fed page by page from the wish-list API. A
 * custom view group draws the wishes and calls needPullNewWish when it wants more. The page and
 * pageCount fields are shared by that callback and loadWishList, and each successful response
 * moves page on. The first page is also kept in wishList, so later pulls of page 1 reuse it
 * instead of sending a request. The activity's lifecycle callbacks pass resume, pause and destroy
 * on to the view group.
 */
package com.solnevik.schedule.activities.wish

import android.content.Context
import android.content.Intent
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.common.WishBean
import com.solnevik.schedule.databinding.ActivityWishShowBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.format.launchWithLifecycle
import com.solnevik.schedule.dialogs.WishDialog
import app.push.EventTracker
import com.solnevik.schedule.helpers.DataReportHelper
import me.jessyan.autosize.AutoSize
import app.push.ToastHelper
import app.net.common.ApiManager
import app.push.StatusBarUtil
import me.simple.nm.NiceActivity
import t.ext.clickDebounced
import t.ext.hideView
import t.ext.showView

class WishShowActivity : NiceActivity<ActivityWishShowBinding>() {

    companion object {
        const val PAGE_SIZE = 100

        @JvmStatic
        fun start(context: Context, linePerson: Int, floorId: Int = 0) {
            context.startActivity(Intent(context, WishShowActivity::class.java).apply {
                putExtra("person", linePerson)
                putExtra("floorId", floorId)
            })
        }
    }

    private var person: Int = 0
    private var floorId: Int = 0
    var totalCount = 0
    var pageCount = 0
    var dialog : WishDialog? = null
    var page = 1

    /**
     * Holds the first page of results, filled once by loadWishList only while it is still empty
     * and pageNo is 1.
     */
    private val wishList = ArrayList<WishBean>()

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.right_out)
    }

    override fun initData() {
        loadWishList(page, PAGE_SIZE)
    }

    override fun initListener() {
        // On page 1 with a cached first page, fresh copies are handed to the view group and no
        // request is made. page moves to 2 only when more than one page exists, so the next pull
        // fetches page 2. In every other case the current page is loaded from the network.
        binding.wishViewGroup.needPullNewWish = {
            if (page == 1 && wishList.isNotEmpty()) {
                binding.wishViewGroup.addWishList(wishList.map { it.copy() }.toMutableList())
                if(pageCount > 1){
                    page += 1
                }
            } else {
                loadWishList(page, PAGE_SIZE)
            }
        }

        binding.wishSvgaImage.clickDebounced {
            DataReportHelper.wish()
            EventTracker.trackEvent("")
            dialog?.show()
        }

        binding.btn.clickDebounced {
            DataReportHelper.wish()
            dialog?.show()
        }
    }

    override fun initView() {
        DataReportHelper.wishShow()
        AutoSize.autoConvertDensityOfGlobal(this)
        StatusBarUtil.setStatusBarTransparent(this)
        binding.toolbar.setBackSrcAndClick(R.drawable.icon_wish_back) {
            finish()
        }
        binding.toolbar.setSureClick {
            AllWishActivity.start(this)
        }
        binding.toolbar.sureImage.setImageResource(R.drawable.icon_more_wish)
        binding.toolbar.sureWord.text = "更多"
        //填写我的愿望
        dialog = WishDialog(this@WishShowActivity) {
            binding.wishViewGroup.addMyWish(it)
        }

        // Measures the headroom left in the heap, in MiB. For example, with a 256 MiB max, 240 MiB
        // total and 10 MiB free, this is 256 - 230 = 26, so the SVGA animations load. Below 20
        // MiB, static images replace both animations and the button is hidden.
        val runtime = Runtime.getRuntime()
        val maxMemory = runtime.maxMemory()
        val totalMemory = runtime.totalMemory()
        val freeMemory = runtime.freeMemory()
        val memoryLeft = (maxMemory - (totalMemory - freeMemory)) / (1024 * 1024)
        if (memoryLeft < 20) {
            binding.starImage.showView()
            binding.btn.hideView()
            binding.layout.setBackgroundResource(R.drawable.icon_wish_bg_low_memory)
            binding.wishSvgaImage.setBackgroundResource(R.drawable.icon_wish_btn_low_memory)
        } else {
            loadSvgaAssets()
        }

        // Posting waits until layout has run, so starIv.height is measured before half of it is
        // used as the distance.
        binding.starIv.post {
            binding.wishViewGroup.distance = binding.starIv.height / 2
        }

        person = intent.getIntExtra("person", 0)
        floorId = intent.getIntExtra("floorId", 0)

    }

    override fun onDestroy() {
        super.onDestroy()
        binding.wishViewGroup.destory()
    }

    override fun onResume() {
        super.onResume()
        binding.wishViewGroup.resume()
    }

    override fun onStop() {
        super.onStop()
        binding.wishViewGroup.pause()
    }

    private fun loadSvgaAssets() {

        // Both parses go through the shared parser, and each result is delivered to its own
        // callback.
        SVGAParser.shareParser().decodeFromAssets("", WishSvgaCallback(binding))
        SVGAParser.shareParser().decodeFromAssets("shooting_star.svga", StarSvgaCallback(binding))

    }

    /**
     * Sets the decoded animation on wishSvgaImage and loops it forever, since loops = -1. If
     * parsing fails, a toast is shown and no animation plays.
     */
    class WishSvgaCallback(private val binding: ActivityWishShowBinding) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            binding.wishSvgaImage.setImageDrawable(SVGADrawable(videoItem, SVGADynamicEntity()))
            binding.wishSvgaImage.loops = -1
            binding.wishSvgaImage.startAnimation()
        }

        override fun onError() {
            ToastHelper.showLongToast("")
        }
    }

    /**
     * Does the same for starImage, which the low-memory branch of initView shows as a static view
     * instead.
     */
    class StarSvgaCallback(private val binding: ActivityWishShowBinding) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            binding.starImage.setImageDrawable(SVGADrawable(videoItem, SVGADynamicEntity()))
            binding.starImage.loops = -1
            binding.starImage.startAnimation()
        }

        override fun onError() {
            ToastHelper.showLongToast("")
        }
    }

    /**
     * Runs the request on the IO dispatcher inside a lifecycle-bound coroutine, then updates the
     * views after it returns. A response with null data is ignored without any message.
     */
    private fun loadWishList(pageNo: Int, pageSize: Int) {
        launchWithLifecycle(this) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getSelfStudyWishList(pageNo, pageSize, floorId)
            }
            resp.data?.let {
                if (resp.isSuccessful) {
                    binding.linePersonTv.text = "${it.onlineCount}"
                    totalCount = it.totalCount

                    // 总页数计算，注意最后一页
                    val multiPage = totalCount > pageSize

                    // pageCount is the ceiling of totalCount / pageSize, but it is 0 when all
                    // wishes fit on one page. For example, 250 wishes at 100 per page gives 2 with
                    // a remainder of 50, so 3 pages. Exactly 100 wishes gives 0.
                    if (!multiPage) {
                        pageCount = 0
                    } else {
                        pageCount = totalCount / pageSize
                        if (totalCount % pageSize != 0) {
                            pageCount += 1
                        }
                    }
                    // Each load moves page on by one and wraps past the last page. With 3 pages,
                    // the requests go 1, 2, 3, then back to 1, and at that point needPullNewWish
                    // replays the cache.
                    if (pageCount <= 0) {
                        page = 1
                    } else {
                        page += 1
                        if (page > pageCount) {
                            page = 1
                        }
                    }

                    // Every page is added to the view group, but only the first one is kept for
                    // replay.
                    binding.wishViewGroup.addWishList(it.wishData.toMutableList())
                    if(wishList.isEmpty() && pageNo == 1){
                        wishList.addAll(it.wishData)
                    }
                } else {
                    ToastHelper.showLongToast(resp.msg)
                }
            }
        }
    }

}
