/*
 * Header bar of a study room that inflates its own layout and implements IStudyRoomHeaderContract
 * to show studying and resting counts, a building/room title and a themed look. The binding is
 * lazy, but init reads it to wire the back button, so inflation happens during construction. Back
 * taps go to the IStudyRoomTopViewAction set through setAction. showTheme swaps text colors and
 * images for theme ids 0, 1 and 2.
 */
package com.solnevik.schedule.widgets.room

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.format.span.SpanTextBuilder
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.ViewStudyRoomHeaderBinding

class StudyRoomHeaderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet), IStudyRoomHeaderContract {

    val binding by lazy {
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        ViewStudyRoomHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var listener: IStudyRoomTopViewAction? = null

    init {
        binding.ivBack.setOnClickListener {
            // The safe call drops back taps made before setAction has been called.
            listener?.onBackClick()
        }
    }

    fun setAction(listener: IStudyRoomTopViewAction) {
        // A later call replaces the previous listener; only one receives taps.
        this.listener = listener
    }

    override fun setStudyNumber(num: Long) {
        // Negative counts are shown as "0": -3 shows "0" and 12 shows "12".
        if (num >= 0) {
            binding.tvStudyingCount.text = "$num"
        } else {
            binding.tvStudyingCount.text = "0"
        }
    }

    override fun setRestNumber(num: Long) {
        // Same rule as setStudyNumber, applied to the resting count.
        if (num >= 0) {
            binding.tvRelaxingCount.text = "$num"
        } else {
            binding.tvRelaxingCount.text = "0"
        }
    }

    override fun setTitleName(buildingName:String,roomId:Int) {
        // For example, "Library" and 305 give "Library/305", where only the building name gets
        // size 18 and its own color; the slash and number keep the TextView's style.
        binding.tvRoomInfo.text = SpanTextBuilder()
            .append(buildingName, fontSize = 18,foregroundColor = Color.parseColor("#85633E"))
            .append("/")
            .append("$roomId")
            .build()
    }

    override fun showTheme(themeId: Int) {
        // Every branch sets the same eight views, so switching themes fully overwrites the
        // previous look; any other id changes nothing and keeps the last theme applied.
        when (themeId) {
            0 -> {
                val color = Color.parseColor("#6275ce")
                binding.tvRelaxingCount.setTextColor(color)
                // Theme 0 takes its back icon and backgrounds from a separate set of drawables,
                // while themes 1 and 2 use matching special_theme files.
                binding.ivBack.setImageResource(R.drawable.ic_brown_back)
                binding.tvRelaxing.setTextColor(color)
                binding.tvStudying.setTextColor(color)
                binding.tvStudyingCount.setTextColor(color)
                binding.ivTopBg.setImageResource(R.drawable.bg_study_top)
                binding.tvRoomInfo.setBackgroundResource(R.drawable.bg_study_room)
                binding.ivStudyingStatus.setBackgroundResource(R.drawable.ic_special_theme_01_number_bg)
            }
            1 -> {
                val color = Color.parseColor("#B75E49")
                binding.tvRelaxingCount.setTextColor(color)
                binding.ivBack.setImageResource(R.drawable.ic_special_theme_02_back)
                binding.tvRelaxing.setTextColor(color)
                binding.tvStudying.setTextColor(color)
                binding.tvStudyingCount.setTextColor(color)
                binding.ivTopBg.setImageResource(R.drawable.ic_special_theme_02_top_bg)
                binding.tvRoomInfo.setBackgroundResource(R.drawable.ic_special_theme_02_top_info)
                binding.ivStudyingStatus.setBackgroundResource(R.drawable.ic_special_theme_02_number_bg)
            }
            2 -> {
                val color = Color.parseColor("#244F86")
                binding.tvRelaxingCount.setTextColor(color)
                binding.ivBack.setImageResource(R.drawable.ic_special_theme_03_back)
                binding.tvRelaxing.setTextColor(color)
                binding.tvStudying.setTextColor(color)
                binding.tvStudyingCount.setTextColor(color)
                binding.ivTopBg.setImageResource(R.drawable.ic_special_theme_03_top_bg)
                binding.tvRoomInfo.setBackgroundResource(R.drawable.ic_special_theme_03_top_info)
                binding.ivStudyingStatus.setBackgroundResource(R.drawable.ic_special_theme_03_number_bg)
            }
        }
    }
}
