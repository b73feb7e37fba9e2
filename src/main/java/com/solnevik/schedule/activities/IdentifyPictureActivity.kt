/*
 * Sends a chosen timetable photo to a recognition API and routes the user by the outcome. initView
 * reads the file path, shows a rounded preview and starts a looping loading animation. initData
 * then Base64-encodes the file, builds the request from the school's fields and calls the API off
 * the main thread. If recognition succeeds, a preview screen opens with the result and request as
 * JSON. If recognition fails, the user goes back to school selection. The caller's callback from
 * start runs only when this screen finishes with RESULT_OK.
 */
package com.solnevik.schedule.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.EventTracker
import com.solnevik.schedule.helpers.Base64Helper
import app.format.ImageLoader
import app.push.StatusBarUtil
import app.push.ToastHelper
import com.alibaba.fastjson.JSON
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.solnevik.schedule.beans.event.UpdateIdentifyNumberEvent
import com.solnevik.schedule.beans.req.IdentifyReqData
import com.solnevik.schedule.beans.resp.SchoolsData
import com.solnevik.schedule.databinding.ActivityIdentifyPictureBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.ActivityStarter
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.nm.NiceActivity

class IdentifyPictureActivity : NiceActivity<ActivityIdentifyPictureBinding>() {

    /**
     * Kept after the request is sent so the image path can be attached before the request goes to
     * the preview.
     */
    private var identifyData: IdentifyReqData? = null

    /**
     * Set in initView and read in initData, so initView must run first or an empty path would be
     * encoded.
     */
    private var filePath: String = ""

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            filePath: String,
            schoolData: SchoolsData,
            function: () -> Unit
        ) {
            // Uses request code 100; the callback ignores every result code except RESULT_OK.
            ActivityStarter.from(context, IdentifyPictureActivity::class.java)
                .putExtra("filePath", filePath)
                .putExtra("schoolData", schoolData)
                .startActivityForResult(100, object : ActivityStarter.Callback {
                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        if (resultCode == Activity.RESULT_OK) {
                            function()
                        }
                    }
                })
        }
    }

    private fun identifyPicture(params: IdentifyReqData) {
        launchWithLifecycle {
            // The network call runs on the IO dispatcher; the view updates below run only after it
            // returns.
            val resp = withContext(Dispatchers.IO) {
                ApiManager.apiService.getCurriculumByImg(params)
            }
            // Hidden before branching, so the loading view disappears on both success and error.
            binding.loadingView.visibility = View.GONE
            if (resp.isSuccessful) {
                // Posted for every successful response, before checking whether recognition itself
                // succeeded.
                UpdateIdentifyNumberEvent().postEvent()
                resp.data?.apply {
                    // RESULT_OK is set whenever response data is present, so the caller's callback
                    // fires for both recognition outcomes; with no data, nothing is set and the
                    // screen stays open.
                    setResult(RESULT_OK)
                    if (isSuccessful) {
                        ToastHelper.showLongToast("")
                        // The request's Img field is set to the local file path before the request
                        // is serialised for the preview.
                        identifyData?.Img = filePath
                        SchedulePreviewActivity.start(
                            this@IdentifyPictureActivity,
                            JSON.toJSONString(this),
                            JSON.toJSONString(identifyData)
                        )
                        finish()
                    } else {
                        ToastHelper.showLongToast(errorMsg)
                        // Passes the photo path on with the count num from the response.
                        SelectSchoolsActivity.launch(this@IdentifyPictureActivity, filePath, 1, num)
                        finish()
                    }
                }
            } else {
                // On a failed response the screen only shows the message and stays open.
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    private fun showLoading(svgaImage: SVGAImageView) {

        // loads the loading animation and loops it forever
        SVGAParser.shareParser()
            .decodeFromAssets(
                "",
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        svgaImage.setImageDrawable(SVGADrawable(videoItem, SVGADynamicEntity()))
                        svgaImage.loops = -1
                        svgaImage.startAnimation()
                    }

                    override fun onError() {
                        // On a parse failure only a toast appears; the view is left without an
                        // animation.
                        ToastHelper.showLongToast("")
                    }
                })

    }

    override fun initListener() {
    }

    override fun initData() {
        // The extra is required; the non-null cast throws if the screen is opened without it.
        val schoolData = intent.getSerializableExtra("schoolData") as SchoolsData
        // For school code 5 the bottom layout appears. Its three loaders run in a chain: each
        // starts when the one before completes, and the last keeps loading.
        if (schoolData.SchoolCode == 5) {
            binding.bottomLayout.visibility = View.VISIBLE
            binding.load1.loading {
                binding.load2.loading {
                    binding.load3.alwaysloading()
                }
            }
        }
        val img = Base64Helper.encodeFromFile(filePath)
        // Null school code and name are sent as empty strings.
        identifyData = IdentifyReqData(img, schoolData.SchoolCode, schoolData.code ?: "", schoolData.name ?: "")
        identifyPicture(identifyData!!)
    }


    override fun initView() {
        EventTracker.reportAddSbzIm()
        filePath = intent.getStringExtra("filePath") ?: ""
        StatusBarUtil.setStatusBarTransparent(this)
        ImageLoader.loadRounded(binding.pictureImage, filePath, 0, AutoSizeUtils.dp2px(this, 8f))
        binding.apply {
            toolbar.setToolbarTitle("")
            toolbar.setBackClick(this@IdentifyPictureActivity)
            showLoading(loadingView)
        }
    }

}
