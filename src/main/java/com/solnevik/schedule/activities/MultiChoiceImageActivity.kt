/*
 * Provides a grid image picker built on ChoiceImageActivity that lets the user select several
 * local images up to a remaining quota. initView reads the quota from the intent, subtracts the
 * images already chosen, and then registers a LocalImageSelectBinder with that limit. The binder's
 * callback updates the toolbar count and stores the current selection. The sure button returns
 * that selection under "image_item". launchForResult uses request code 112, and
 * MultiChoiceResultCallback passes the list to the caller only on a matching, successful result.
 */
package com.solnevik.schedule.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.schedule.adapter.LocalImageSelectBinder
import app.push.StatusBarUtil
import app.push.ToastHelper
import com.solnevik.schedule.beans.common.LocalImageBean
import app.result.ActivityStarter

class MultiChoiceImageActivity : ChoiceImageActivity() {

    /**
     * This is the remaining quota, maxPictureNumber minus hasSelected; for example, 9 − 3 = 6.
     */
    private var maxPictures: Int = 9
    /**
     * The binder callback replaces this list with the binder's full selection on each change.
     */
    private var selectedImages: ArrayList<LocalImageBean> = arrayListOf()
    private var showTitle = true

    /**
     * The binder captures maxPictures when it is created, so this must run after initView has set
     * the quota.
     */
    override fun registerItemBinder() {
        adapter.register(
            LocalImageBean::class,
            LocalImageSelectBinder(this, maxPictures, { allData ->
                if (showTitle) {
                    // With 6 allowed and 2 selected, the text reads "还可选择4张…".
                    val spannableString =
                        SpannableString("${if (allData.size > 0) "还可选择" else "可选择"}${maxPictures - allData.size}张照片到笔记哟")

                    // The span covers the one character right after the prefix, at index 4 after
                    // "还可选择" or index 3 after "可选择", so the digit 4 in the example is colored.
                    spannableString.setSpan(
                        ForegroundColorSpan(Color.parseColor("#ff6275ce")),
                        if (allData.size > 0) 4 else 3,
                        if (allData.size > 0) 5 else 4,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    getToolbar().setToolbarTitle(spannableString)
                }
                selectedImages = allData
            }))
    }

    override fun initView() {
        StatusBarUtil.setStatusBarTransparent(this)
        getToolbar().setBackClick(this)
        getRecyclerView().layoutManager = GridLayoutManager(this, 4)
        getRecyclerView().adapter = adapter
        val hasSelected = intent.getIntExtra("hasSelected", 0)
        showTitle = intent.getBooleanExtra("title", true)
        // If hasSelected is larger than maxPictureNumber, the quota is negative.
        maxPictures = intent.getIntExtra("maxPictureNumber", 9) - hasSelected

        // This is registered here rather than earlier so that the binder sees the quota computed
        // above.
        registerItemBinder()

        if (showTitle) {
            val spannableString =
                SpannableString("${if (hasSelected > 0) "还可选择" else "可选择"}${maxPictures}张照片到笔记哟")
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#ff6275ce")),
                if (hasSelected > 0) 4 else 3,
                if (hasSelected > 0) 5 else 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            getToolbar().setToolbarTitle(spannableString)
        }

        getToolbar().setSureClick {
            // At least one image is required before returning.
            if (selectedImages.isEmpty()) {
                ToastHelper.showLongToast("至少选择一张图片")
                return@setSureClick
            }

            val intent = Intent()
            intent.putExtra("image_item", selectedImages)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }


    companion object {

        fun launchForResult(
            context: FragmentActivity, hasSelected: Int, title: Boolean = true, maxPictureNumber: Int = 9, onResult: (result: ArrayList<LocalImageBean>) -> Unit
        ) {
            val intent = Intent(context, MultiChoiceImageActivity::class.java)
            intent.putExtra("hasSelected", hasSelected)
            intent.putExtra("maxPictureNumber", maxPictureNumber)
            intent.putExtra("title", title)
            ActivityStarter.of(context, intent).startActivityForResult(112,
                MultiChoiceResultCallback(onResult)
            )
        }

        class MultiChoiceResultCallback(val func: (result: ArrayList<LocalImageBean>) -> Unit) : ActivityStarter.Callback {

            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                if (requestCode == 112 && resultCode == Activity.RESULT_OK && data != null) {
                    // The callback fires only for request 112 with RESULT_OK and non-null data. A
                    // missing extra or one of the wrong type gives null, and then the lambda is
                    // not called.
                    val selectedImages = data.getSerializableExtra("image_item") as? ArrayList<LocalImageBean>
                    selectedImages?.let {
                        func(selectedImages)
                    }
                }
            }
        }
    }

}
