/*
 * Receives the avatar bitmap that OtherStudyFocusActivity loads through Glide and puts it into the
 * user status image. While AppPrefs reports isOtherStudyGuide as true, it also shows a one-step
 * guide anchored on that image. The activity skips sensor-driven rotation under the same
 * preference, so the screen does not rotate while the guide can show. Failed or cleared loads do
 * nothing.
 */
package com.solnevik.schedule.activities

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.ImageView
import app.config.ClearLogoutFlagAction
import app.format.DimenUtils
import app.prefs.AppPrefs
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.common.HighLightBean
import com.solnevik.schedule.beans.resp.UserData
import com.solnevik.schedule.databinding.ActivityOtherStudyFocusBinding

class GuideAvatarTarget(
    val binding: ActivityOtherStudyFocusBinding,
    target: ImageView,
    private val activity: OtherStudyFocusActivity,
    private val data: UserData?
) : CustomViewTarget<ImageView, Bitmap>(target) {

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        activity.binding.userStatusImage.setImageBitmap(resource)
        if (AppPrefs.instance.isOtherStudyGuide()) {
            // guideView is nullable in the generated binding, so the guide only appears in layout
            // variants that contain it.
            if (binding.guideView != null) {
                val views = mutableListOf<android.view.View>(binding.userStatusImage)
                val highLightViews = mutableListOf(
                    HighLightBean.Builder()
                        .setAnchorView(binding.userStatusImage)
                        .setHighLightViews(views)
                        .setGrvity(Gravity.TOP)
                        .setGuideLayoutOffsetXofHorizontal(DimenUtils.dpToPx(38))
                        .setLayout(R.layout.guide_other_sutdy)
                        .build()
                )
                binding.guideView?.showGuide(highLightViews)
                binding.guideView?.dismissGuide = ClearLogoutFlagAction
            }
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

    override fun onResourceCleared(placeholder: Drawable?) {
    }
}
