/*
 * A bottom dialog lists three rows that share one item layout: change picture, delete and cancel.
 * Each row gets a label-binding object and a click block. The first two rows run their optional
 * callback and then dismiss the dialog, and cancel only dismisses. Callbacks are read when a row
 * is clicked, so they can be assigned any time before that.
 */
package app.dialog

import android.content.Context
import android.os.Bundle

import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.DialogChangeThemeBgBinding

import me.simple.building.BuildingViewHolder

/**
 * 更换主题背景
 */
class ChangeThemeBgDialog(context: Context) : NiceBottomDialog(context) {

    /**
     * Runs when the change-picture row is clicked. If it is null, the click just closes the
     * dialog.
     */
    var pictureCallback: (() -> Unit)? = null

    /**
     * Runs when the delete row is clicked. If it is null, the click just closes the dialog.
     */
    var deleteCallback: (() -> Unit)? = null

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy {
        DialogChangeThemeBgBinding.inflate(layoutInflater)
    }

    private fun setupList() {
        // All three rows use the same layout and differ only by bind block and click block.
        binding.buildRv.run {
            register(R.layout.item_change_theme_bg)
                .withBindBlock(ChangePictureLabel)
                .withItemClickBlock {
                    // The callback runs before dismiss, while the dialog is still showing.
                    pictureCallback?.invoke()
                    dismiss()
                }
            register(R.layout.item_change_theme_bg)
                .withBindBlock(DeleteLabel)
                .withItemClickBlock {
                    deleteCallback?.invoke()
                    dismiss()
                }
            register(R.layout.item_change_theme_bg)
                .withBindBlock(CancelLabel)
                .withItemClickBlock {
                    dismiss()
                }
            // Called after every register chain, so it sees all three rows.
            build()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root is set as content before setupList configures the list inside it.
        setContentView(binding.root)
        setupList()
    }

    /**
     * This is a stateless singleton, so every bind writes the same fixed text into tvItem.
     */
    object ChangePictureLabel : (BuildingViewHolder) -> Unit {
        override fun invoke(h: BuildingViewHolder) {
            h.setTextValue(R.id.tvItem, "更换图片")
        }
    }

    object DeleteLabel : (BuildingViewHolder) -> Unit {
        override fun invoke(h: BuildingViewHolder) {
            h.setTextValue(R.id.tvItem, "删除")
        }
    }

    object CancelLabel : (BuildingViewHolder) -> Unit {
        override fun invoke(h: BuildingViewHolder) {
            h.setTextValue(R.id.tvItem, "取消")
        }
    }
}
