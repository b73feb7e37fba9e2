package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.solnevik.schedule.databinding.LayoutTipsAuthorBinding

/**
 * Holds the tip shown over a board or the home page when there is no class: the saying's author,
 * its like count, and whether this user liked it.
 */
open class NoClassTipsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutTipsAuthorBinding.inflate(LayoutInflater.from(context), this, true)

    /** The id of the saying shown, the one a like goes to. */
    var likeId: String = ""
        private set

    /** How many times this user liked the saying. */
    var selfLikeNumber: Int = 0
        private set

    fun hasLike(liked: Boolean) {
        binding.likeImage.isSelected = liked
    }

    fun setAuthor(author: String) {
        binding.authorTv.text = author
    }

    fun setNumber(number: Int) {
        binding.likeNumberTv.text = number.toString()
    }

    fun setLikeInfo(id: String) {
        likeId = id
    }

    fun setLikeNumber(number: Int) {
        selfLikeNumber = number
    }
}
