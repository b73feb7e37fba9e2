/*
 * Bottom sheet that shows three rows, all built from one item layout. The rows are registered on
 * buildRv in order and then built. The first row invokes changeImageListener, the second invokes
 * delListener, and the third only closes the sheet. Every row dismisses the dialog after its
 * click.
 */
package com.solnevik.schedule.dialogs

import android.content.Context
import android.os.Bundle
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.DialogChangeThemeBgBinding

class ChangeThemeBgDialog(context: Context) : BindingBottomDialog(context) {
    /**
     * Both listeners are nullable. If one is left unset, its row just dismisses.
     */
    var changeImageListener:(()->Unit)?=null
    var delListener:(()->Unit)?=null


    /**
     * Inflated on first access, which is setContentView in onCreate.
     */
    private val mBinding by lazy {
        DialogChangeThemeBgBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initViews()
    }


    private fun initViews() {

        // The order of the register calls sets the top-to-bottom order of the rows.
        mBinding.buildRv.register(R.layout.item_change_theme_bg)
            .withBindBlock { h ->
                h.setTextValue(R.id.tvItem, "更换图片")
            }
            .withItemClickBlock {
                changeImageListener?.invoke()
                dismiss()
            }
        mBinding.buildRv.register(R.layout.item_change_theme_bg)
            .withBindBlock { h ->
                h.setTextValue(R.id.tvItem, "删除")
            }
            .withItemClickBlock {
                delListener?.invoke()
                dismiss()
            }
        mBinding.buildRv.register(R.layout.item_change_theme_bg)
            .withBindBlock { h ->
                h.setTextValue(R.id.tvItem, "取消")
            }
            .withItemClickBlock {
                dismiss()
            }
        // Called only after all three registrations, so the list is built with every row.
        mBinding.buildRv.build()
    }


}
