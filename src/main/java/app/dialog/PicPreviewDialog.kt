/*
 * Shows one image, loaded by Glide from the given url, over a fully dimmed background; tapping the
 * image closes the dialog.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import com.bumptech.glide.Glide
import com.solnevik.schedule.databinding.DialogPicPreviewBinding
import t.ext.setClickDebounced as clickDebounce

class PicPreviewDialog(context: Context, private val url: String) : StatusBarDialog(context) {

    /**
     * Inflated on first use, in onCreate, from the dialog's layoutInflater.
     */
    private val binding by lazy {
        DialogPicPreviewBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        Glide.with(context).load(url).into(binding.picImageView)

        binding.picImageView.clickDebounce{
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()

        // A dimAmount of 1 makes the area behind the dialog fully dark.
        window?.attributes?.apply {
            dimAmount = 1f
        }
    }
}
