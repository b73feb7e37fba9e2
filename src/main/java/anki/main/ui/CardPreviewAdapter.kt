/*
 * Renders each card as a flippable preview with read-only front and back editors. Their HTML has
 * image references resolved through EditorStyles, using the card's package UUID and the
 * isStorePreview flag. Tapping the row, or an empty area of either editor, flips the rotate layout
 * in 3D. Each title gets a tinted background with rounded top corners.
 */
package anki.main.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.dravevik.studypackage.database.entity.CardInfoData
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.databinding.ItemCardPreviewLayoutBinding
import app.editor.EditorStyles
import app.format.DimenUtils
import t.ext.setClickDebounced
import ui.binding.BaseBindingAdapter

class CardPreviewAdapter(val isStorePreview: Boolean) :
    BaseBindingAdapter<CardInfoData, ItemCardPreviewLayoutBinding>() {


    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemCardPreviewLayoutBinding>,
        item: CardInfoData
    ) {
        val binding = holder.binding
        binding.frontEditorView.setInputEnabled(false)
        binding.backEditorView.setInputEnabled(false)

        binding.frontEditorView.html = EditorStyles.resolveImages(item.frontContent,item.packageUuid?:"",isStorePreview)
        binding.backEditorView.html = EditorStyles.resolveImages(item.backContent,item.packageUuid?:"",isStorePreview)


        // Reset runs on each bind before the flip listeners are attached, so a reused row starts
        // from the rotate layout's reset state.
        binding.rotateLayout.reset()
        binding.backEditorView.setClickEmptyListener {
            binding.rotateLayout.rotate3D()
        }
        binding.root.setClickDebounced {
            binding.rotateLayout.rotate3D()
        }
        binding.frontEditorView.setClickEmptyListener {
            binding.rotateLayout.rotate3D()
        }

        binding.backTitleTv.background = GradientDrawable().also{

            it.setColor(ColorStateList.valueOf(Color.parseColor("#FFE8E3")))
            // GradientDrawable radii come as x/y pairs for top-left, top-right, bottom-right and
            // bottom-left. The first four 10dp values therefore round only the top corners, and
            // the zeros keep the bottom square.
            it.cornerRadii = floatArrayOf(DimenUtils.dp2px(10).toFloat(), DimenUtils.dp2px(10).toFloat(),
                DimenUtils.dp2px(10).toFloat(), DimenUtils.dp2px(10).toFloat(),
                0f, 0f, 0f, 0f)
        }

        binding.frontTitleTv.background = GradientDrawable().also{

            it.setColor(ColorStateList.valueOf(Color.parseColor("#E3F4FF")))
            it.cornerRadii = floatArrayOf(DimenUtils.dp2px(10).toFloat(), DimenUtils.dp2px(10).toFloat(),
                DimenUtils.dp2px(10).toFloat(), DimenUtils.dp2px(10).toFloat(),
                0f, 0f, 0f, 0f)
        }
    }

}
