package lib.core.app.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.solnevik.schedule.databinding.DialogPostPublishBinding
import t.ext.setClickDebounced

/**
 * The study circle's "+" menu: a picture-and-text post, or a video shot in a study room. Either
 * choice closes the menu before its action runs.
 */
class SendPostPopup(
    context: Context,
    private val onPostClick: () -> Unit,
    private val onVideoClick: () -> Unit
) : PopupWindow(context) {
    private val binding = DialogPostPublishBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.twImage.setClickDebounced {
            dismiss()
            onPostClick()
        }
        binding.videoImage.setClickDebounced {
            dismiss()
            onVideoClick()
        }
    }
}
