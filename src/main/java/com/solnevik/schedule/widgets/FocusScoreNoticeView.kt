/*
 * A notice card for the two focus modes. setNoticeContent stores the mode and fills the text with
 * a highlighted reward phrase, then unchecks the box. Checking the box hides this card and the
 * parent's v_fake_click view, and sets this mode's slot in AppPrefs.showFocusPop from 0 to 1. The
 * type should be set through setNoticeContent before the box is checked, since it otherwise stays
 * NORMAL.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import app.prefs.AppPrefs
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.R
import t.ext.hideView as setGone

class FocusScoreNoticeView(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    companion object {
        const val NORMAL = 1//轻度
        const val STRICT = 2//白名单
    }

    /**
     * Chooses which half of the pref string the checkbox updates.
     */
    var type = NORMAL
    var textView:TextView?= null
    var checkBox:CheckBox?=null

    init {
       val view = LayoutInflater.from(context).inflate(R.layout.view_focus_score_notice,this,true)
        textView = view.findViewById(R.id.tv_notice_score)
        checkBox = view.findViewById(R.id.cb_not_notice)
        checkBox?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // 格式 "轻度|白名单"，勾选后对应位置改为 1
                val prefs = AppPrefs
                val pop = prefs.showFocusPop
                this.setGone()
                // The parent must be a ViewGroup that contains v_fake_click.
                val another = (parent as ViewGroup).findViewById<View>(R.id.v_fake_click)
                another.setGone()
                if (type == NORMAL) {
                    if (pop.startsWith("0")) {
                        // Example: "0|0" becomes "1|0" here, or "0|1" through the STRICT branch; a
                        // slot already at 1 is left untouched.
                        prefs.showFocusPop = pop.replace("0|", "1|")
                    }
                } else if (type == STRICT) {
                    if (pop.endsWith("0")) {
                        prefs.showFocusPop = pop.replace("|0", "|1")
                    }
                }
            }
        }
    }

    fun setNoticeContent(type: Int) {
        this.type = type
        if (type == NORMAL) {
            // With SpanUtils, the colour applies only to the segment appended just before it.
            SpanUtils
                .with(textView)
                .append("轻度模式可以在自习时切出，希望你珍惜这份信任，及时回来！每次成功")
                .append("自习1min可获得1积分")
                .setForegroundColor(Color.parseColor("#6275CE"))
                .append("，冲刺吧！")
                .create()
        } else if (type == STRICT) {
            SpanUtils
                .with(textView)
                .append("白名单模式就不可以使用其他软件喔(白名单中的APP除外），坐下来沉下心好好学习吧！每次成功")
                .append("自习1min可获得2积分")
                .setForegroundColor(Color.parseColor("#6275CE"))
                .append("，加油呀！")
                .create()
        }
        // Unchecks the box so a later check fires the listener again; unchecking writes no pref.
        checkBox?.isChecked = false
    }
}
