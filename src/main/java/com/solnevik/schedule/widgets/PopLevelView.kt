package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.format.ImageLoader
import com.solnevik.schedule.beans.resp.feeds.FakePushBean
import com.solnevik.schedule.databinding.LayoutPopLevelViewBinding

/**
 * The banner that tells the user their level changed: the level's icon, title and text. It takes
 * itself off the screen when closed or after [SHOW_MS].
 */
class PopLevelView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutPopLevelViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val dismiss = Runnable { (parent as? ViewGroup)?.removeView(this) }

    init {
        binding.ivClose.setOnClickListener { dismiss.run() }
    }

    fun showLevelChange(bean: FakePushBean) {
        binding.tvTitle.text = bean.title
        binding.tvDes.text = bean.desc
        ImageLoader.loadImage(binding.ivLevelIcon, bean.icon)
        removeCallbacks(dismiss)
        postDelayed(dismiss, SHOW_MS)
    }

    private companion object {
        const val SHOW_MS = 3000L
    }
}
