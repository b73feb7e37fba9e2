package com.solnevik.schedule.activities

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.result.ActivityStarter
import app.schedule.adapter.CameraPicBinder
import com.solnevik.schedule.beans.common.LocalImageBean
import com.solnevik.schedule.helpers.CameraHelper
import com.solnevik.schedule.itembinders.ChoiceImageItemBinder

/**
 * The image chooser with a camera cell first: a gallery image or a new photo is handed back,
 * cropped first to the given aspect ratio when one is given.
 */
class NeedCameraImageChoiceActivity : ChoiceImageActivity() {

    private var photoPath: String? = null

    override fun hasCameraItem(): Boolean = true

    override fun registerItemBinder() {
        adapter.register(LocalImageBean::class)
            .to(CameraPicBinder(this) {
                photoPath = CameraHelper.startActivity(this, REQUEST_CAMERA)
            }, ChoiceImageItemBinder(this) { _, images -> onImageChosen(images[0].path ?: "") })
            .withKotlinClassLinker { _, item ->
                // The empty-path item is the camera cell put first by hasCameraItem.
                if (item.path.isNullOrEmpty()) CameraPicBinder::class else ChoiceImageItemBinder::class
            }
    }

    private fun onImageChosen(path: String) {
        val ratio = intent?.getFloatExtra(RATIO_KEY, 0f) ?: 0f
        if (ratio > 0f) {
            CropActivity.start(this, path, ratio) { cropped -> finishWith(cropped) }
        } else {
            finishWith(path)
        }
    }

    private fun finishWith(path: String) {
        setResult(Activity.RESULT_OK, Intent().putExtra("image_item", LocalImageBean(path)))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val path = photoPath
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && path != null) {
            onImageChosen(path)
        }
    }

    companion object {
        private const val REQUEST_CAMERA = 113
        private const val RATIO_KEY = "ratio"

        /** [ratio] is width / height of the crop; 0 hands the image back uncropped. */
        fun start(activity: FragmentActivity, ratio: Float = 0f, callback: (item: LocalImageBean) -> Unit) {
            val intent = Intent(activity, NeedCameraImageChoiceActivity::class.java).putExtra(RATIO_KEY, ratio)
            ActivityStarter.of(activity, intent).startActivityForResult(112) { requestCode, resultCode, data ->
                val item = data?.getSerializableExtra("image_item")
                if (requestCode == 112 && resultCode == Activity.RESULT_OK && item is LocalImageBean) {
                    callback(item)
                }
            }
        }
    }
}
