/*
 * Implements the partner lookup screen. initView focuses the search field, rounds its background
 * and sets the logger's card name, which onDestroy clears. initListener attaches a
 * SearchTextWatcher, wires cancel to hide the keyboard and close, and prefills any code that
 * launch passed in.
 */
package com.solnevik.schedule.activities.partner

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import app.format.DimenUtils
import app.push.EventLogger
import com.blankj.utilcode.util.KeyboardUtils
import com.solnevik.schedule.databinding.ActivityPartnerSearchBinding
import me.simple.nm.NiceActivity
import t.ext.setClickDebounced

class PartnerSearchActivity : NiceActivity<ActivityPartnerSearchBinding>() {

    override fun initListener() {
        with(binding) {
            searchEdt.addTextChangedListener(SearchTextWatcher(this))
            cancelTv.setClickDebounced {
                KeyboardUtils.hideSoftInput(this@PartnerSearchActivity)
                finish()
            }
            // The watcher is attached before setText, so prefilling an 8-character code starts a
            // query at once.
            var code = intent?.getStringExtra("code")
            if (!code.isNullOrEmpty()){
                searchEdt.setText(code)
                try {
                    // Puts the cursor after the prefilled code; any exception is swallowed.
                    searchEdt.setSelection(code.length)
                }catch (e:Exception){

                }
            }
        }
    }

    override fun initView() {
        with(binding) {
            EventLogger.cardName = "查找结伴"
            EventLogger.logUiLaunch("结伴-查找")
            searchEdt.requestFocus()
            searchBg.background=  GradientDrawable().apply {
                setColor(ColorStateList.valueOf(Color.parseColor("#F5F2F2F2")))
                cornerRadius = DimenUtils.dp2px(30).toFloat()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventLogger.cardName = ""
    }
    override fun initData() {

    }


    companion object{
        @JvmStatic
        fun launch(context: Context, searchCode: String = "") {
            val intent = Intent(context, PartnerSearchActivity::class.java)
            // An empty code adds no extra, so initListener skips the prefill.
            if (searchCode.isNotEmpty()){
                intent.putExtra("code",searchCode)
            }
            context.startActivity(intent)
        }
    }
}
