/*
 * Extends FocusAddTodoDialog with an optional top title and adjusted spacing. After the base
 * initView builds the layout, it looks up the title, top-title and button views. It hides the top
 * title when topTitle is empty, or otherwise shows it with top padding. It then sets the title
 * margins and the button heights in dp.
 */
package app.room.popup.cardlimit

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import app.dialog.FocusAddTodoDialog
import app.format.dp
import t.ext.hideView
import t.ext.showView
import com.solnevik.schedule.R

class TitledConfirmDialog(
    context: Context,
    title:CharSequence?=null,
    val topTitle:String,
    sureText: String? = null,
    cancelText: String? = null,
    sureClick: (() -> Unit)? = null,
    cancelClick: (() -> Unit)? = null,
) : FocusAddTodoDialog(context,title,sureText,cancelText,sureClick,cancelClick) {
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Each lookup is null-safe, so a layout lacking one of these ids simply skips that
        // adjustment.
        val tvTitle = findViewById<TextView>(com.gd.glrecord.R.id.tvTitle)
        val cancel = findViewById<TextView>(com.gd.glrecord.R.id.btnCancel)
        val sure = findViewById<TextView>(com.gd.glrecord.R.id.btnSure)
        val tvTopTitle = findViewById<TextView>(R.id.tvTitleFlag)
        if(topTitle.isEmpty()){
            tvTopTitle?.hideView()
        }else{
            tvTopTitle?.showView()
            tvTopTitle?.text = topTitle
            tvTopTitle?.setPadding(0,26.dp,0,0)
        }
        tvTitle?.setPadding(0,0,0,23.dp)

        // The margins change only when the existing params are MarginLayoutParams, and reassigning
        // layoutParams makes the view apply the new values.
        tvTitle?.layoutParams = (tvTitle?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = 14.dp
            marginStart = 26.dp
            marginEnd = 26.dp
        }

        cancel?.layoutParams = (cancel?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            height = 50.dp
        }

        sure?.layoutParams = (sure?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            height = 50.dp
        }
    }
}
