/*
 * A simple alert dialog with a title and two buttons, set up through chained setters that each
 * return the dialog. Button taps only run the supplied callback, so callers must dismiss the
 * dialog themselves. Subclasses can swap the layout as long as it has the same view IDs.
 */
package com.solnevik.schedule.dialogs

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import com.solnevik.schedule.R
import t.ext.singleClick
import me.simple.nicedialog.NiceDialog

open class SAlertDialog(context: Context) : NiceDialog(context) {
    override fun setLayoutRes(): Int {
        return R.layout.dialog_alert
    }

    private val mTvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }
    private val mBtnCancel by lazy { findViewById<TextView>(R.id.btnCancel) }
    private val mBtnSure by lazy { findViewById<TextView>(R.id.btnSure) }

    /**
     * Both overloads set the same title view. The CharSequence overload also accepts styled text
     * such as spans.
     */
    fun setAlertTitle(title: String): SAlertDialog {
        mTvTitle.text = title
        return this
    }

    fun setAlertTitle(title: CharSequence): SAlertDialog {
        mTvTitle.text = title
        return this
    }


    /**
     * A tap only invokes onClick, and nothing here dismisses the dialog.
     */
    fun setOnCancelClick(text: String, onClick: () -> Unit): SAlertDialog {
        mBtnCancel.text = text
        mBtnCancel.singleClick {
            onClick.invoke()
        }
        return this
    }

    fun setOnSureClick(text: String, onClick: () -> Unit): SAlertDialog {
        mBtnSure.text = text
        mBtnSure.singleClick {
            onClick.invoke()
        }
        return this
    }

    /**
     * Recolours the title and the confirm text and replaces both button backgrounds. The cancel
     * text colour is left as it was.
     */
    fun styleYellow(): SAlertDialog{
        mTvTitle.setTextColor(Color.parseColor("#AB9073"))
        mBtnSure.background = context.getDrawable(R.drawable.sp_yellow_dialog_btn_sure)
        mBtnSure.setTextColor(Color.parseColor("#85633E"))
        mBtnCancel.background = context.getDrawable(R.drawable.sp_yellow_dialog_btn_cancel)
        return this
    }

    /**
     * No setup happens after creation, since all configuration comes from the setters.
     */
    override fun onCreateAfter(savedInstanceState: Bundle?) {

    }
}
