/*
 * Lets the user crop one image file in a uCrop view and returns the cropped file's path to the
 * caller. The companion's start checks that the file exists, then launches the screen with the
 * path and an optional aspect ratio, and forwards a successful result path to a callback. On open,
 * initView wires the toolbar and checks storage permission. Only once read access is held does
 * setupCropView load the image, show a loading state until uCrop reports back, and choose free or
 * fixed-ratio cropping. The toolbar's confirm action runs cropAndSave, which writes a PNG and
 * finishes the screen with the output path as a result extra.
 */
package com.solnevik.schedule.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.core.common.helpers.CropFileHelper
import app.push.EventTracker
import app.push.ToastHelper
import app.permission.notice.StoragePermissionHandler
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.TransformImageView
import com.yalantis.ucrop.view.UCropView
import com.solnevik.schedule.R
import com.solnevik.schedule.base.TemplateActivity
import com.solnevik.schedule.widgets.SToolbar
import java.io.File
import com.blankj.utilcode.util.UriUtils
import app.result.ActivityStarter
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback
import app.push.StatusBarUtil
import t.ext.ViewUtils
import me.simple.nsv.NiceStateView

class CropActivity : TemplateActivity() {

    private val cropView by lazy<UCropView> {
        findViewById(
            R.id.cropView
        )
    }
    private val toolbar by lazy<SToolbar> {
        findViewById(
            R.id.toolbar
        )
    }
    private val cover by lazy<FrameLayout> {
        findViewById(
            R.id.cover
        )
    }
    /**
     * Built lazily on its first use in setupCropView; it wraps the cover layout, so showLoading
     * and showContent swap what is displayed over that area.
     */
    private val loadingView by lazy<NiceStateView> {
        NiceStateView.newBuilder()
            .registerLoading(R.layout.layout_loading)
            .wrapContent(cover)
    }
    /**
     * Read once from the launching intent and is null if the extra is absent; setupCropView builds
     * a File from it inside a try block.
     */
    private val imagePath by lazy {
        intent.getStringExtra(
            IMAGE_PATH_KEY
        )
    }
    override fun getLayoutId(): Int = R.layout.activity_crop

    /**
     * The toolbar handlers are attached before the permission check, so back still works when
     * permission is denied and the image never loads.
     */
    override fun initView() {
        StatusBarUtil.setStatusBarTransparent(this)
        toolbar.setBackClick(this)
        toolbar.setSureClick(this::cropAndSave)
        checkPermissionsAndSetup()
    }

    override fun initData() {

    }

    override fun initListener() {

    }

    /**
     * The crop uses whatever image and transform are currently in the view. It is written to the
     * destination URI given in setupCropView, so this must only run after that setup has happened.
     * PNG is lossless, so Android's compressor ignores the quality value of 100.
     */
    private fun cropAndSave() {
        showLoading()
        cropView.getCropImageView().cropAndSaveImage(
            Bitmap.CompressFormat.PNG,
            100,
            object : BitmapCropCallback {
                override fun onBitmapCropped(
                    resultUri: Uri, offsetX: Int, offsetY: Int,
                    imageWidth: Int, imageHeight: Int
                ) {
                    hideLoading()
                    val intent = Intent()
                    // The destination was built with Uri.fromFile, so path is a plain file system
                    // path; the companion's callback reads it back under the same key.
                    intent.putExtra(RESULT_PATH_KEY, resultUri.path)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                // The screen stays open on failure, so the user can adjust the crop and confirm
                // again.
                override fun onCropFailure(t: Throwable) {
                    hideLoading()
                    ToastHelper.showLongToast("裁剪图片失败")
                }
            })
    }

    private fun setupCropView() {
        loadingView.showLoading()
            .setOnViewClickListener(R.id.rootlayout) { }
        // A default of 0 means the caller asked for no fixed ratio.
        val targetAspectRatio =
            intent.getFloatExtra(TARGET_ASPECT_RATIO_KEY, 0f)
        cropView.getCropImageView()
            .setTransformImageListener(object : TransformImageView.TransformImageListener {
                // Both load outcomes drop the loading state and show the cover, so the spinner
                // does not stay up once uCrop reports success or failure.
                override fun onLoadComplete() {
                    loadingView.showContent()
                    ViewUtils.showView(cover)
                }

                override fun onLoadFailure(e: Exception) {
                    loadingView.showContent()
                    ViewUtils.showView(cover)
                    ToastHelper.showLongToast("图片加载失败~换一张美图试试")
                }

                override fun onRotate(currentAngle: Float) {

                }

                override fun onScale(currentScale: Float) {

                }
            })
        cropView.getCropImageView()
            .let {
                try {
                    // The input is the source file as a Uri, and the output is a new file from
                    // CropFileHelper; cropAndSaveImage later writes the cropped result there. A
                    // null or unreadable path ends in the catch, which logs the exception and
                    // shows a toast.
                    it.setImageUri(UriUtils.file2Uri(File(imagePath)), Uri.fromFile(CropFileHelper.createOutputFile()))
                } catch (e: Exception) {
                    EventTracker.logCustomException(e,"CropActivity")
                    ToastHelper.showLongToast("该图片可能已经损坏，请选择其他图片")
                }


            }
      cropView.getOverlayView()
            .let {
                // No ratio requested: free cropping; otherwise lock the frame to the given ratio
                if (targetAspectRatio <= 0f) {
                    it.setFreestyleCropMode(1)
                } else {
                    // An analytics event is reported only for fixed-ratio crops, for example a
                    // ratio of 1.5, which locks the frame to that ratio.
                    EventTracker.reportAddPicture()
                    it.setFreestyleCropMode(0)
                    it.setTargetAspectRatio(targetAspectRatio)
                }
            }


    }

    /**
     * Only read access is checked up front; when it is missing, both read and write are requested
     * through XXPermissions, with StoragePermissionHandler as the interceptor.
     */
    private fun checkPermissionsAndSetup() {
        val storage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (storage == PackageManager.PERMISSION_GRANTED) {
            setupCropView()
        } else {
            XXPermissions.with(this)
                .permission(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).interceptor(StoragePermissionHandler())
                .request(object : OnPermissionCallback {
                    // After a denial, setupCropView never runs, so no image is loaded; the default
                    // handling runs first, then a toast explains the need.
                    override fun onDenied(
                        permissions: List<String>,
                        always: Boolean
                    ) {
                        super.onDenied(permissions, always)
                        ToastHelper.showLongToast("裁剪图片需要存储权限")
                    }

                    // Setup runs on any grant callback, whatever the value of the all flag.
                    override fun onGranted(
                        permissions: List<String>,
                        all: Boolean
                    ) {
                        setupCropView()
                    }
                })
        }
    }

    companion object {
        private const val IMAGE_PATH_KEY = "image_path"
        const val TARGET_ASPECT_RATIO_KEY = "targetAspectRatio"
        private const val RESULT_PATH_KEY = "result_path"

        /**
         * Opens the crop screen for the image at [path] and hands the cropped file path to [onResult].
         */
        fun start(
            context: FragmentActivity,
            path: String, targetAspectRatio: Float = 0.0f,
            onResult: (String) -> Unit
        ) {
            // A missing file shows a toast and returns, so the screen is not launched and onResult
            // is never called.
            if (!File(path).exists()) {
                ToastHelper.showLongToast("图片文件似乎不存在呢~")
                return
            }
            ActivityStarter.from(context,CropActivity::class.java)
                .putExtra(
                    IMAGE_PATH_KEY,
                    path
                )
                .putExtra(
                    TARGET_ASPECT_RATIO_KEY,
                    targetAspectRatio
                )
                .startActivityForResult(
                    11,
                    object : ActivityStarter.Callback {
                        override fun onActivityResult(
                            requestCode: Int, resultCode: Int,
                            data: Intent?
                        ) {
                            // The callback fires only for request code 11 with RESULT_OK and data
                            // present; backing out of the screen gives no result and so no call to
                            // onResult.
                            if (requestCode == 11 && resultCode == Activity.RESULT_OK
                                && data != null
                            ) {
                                val resultPath = data.getStringExtra(RESULT_PATH_KEY)
                                // A null or empty path shows a toast instead of passing an
                                // unusable value to onResult.
                                if (resultPath == null || resultPath.isEmpty()) {
                                    ToastHelper.showLongToast(
                                        "resultPath is null"
                                    )
                                    return
                                }
                                onResult.invoke(resultPath)
                            }
                        }
                    }
                )
        }
    }
}
