/*
 * A dialog shown when no uses remain; it styles the title so the zero count stands out in color
 * and offers a button that opens the VIP page. show reports an impression event after the
 * superclass has shown the dialog. The width is scaled from the screen dimension that matches the
 * given orientation. The title and buttons are looked up by id on first use, which happens in
 * initView.
 */
package app.dialog

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.widgets.MediumBoldTextView
import app.push.EventTracker
import app.push.VipPageLauncher
import com.blankj.utilcode.util.ScreenUtils
import app.dialog.BaseDialog3
import t.ext.ViewUtils
import android.widget.ImageView

/**
 * 提示没有次数了，引导用户开通会员弹窗
 */
class NoChanceVipDialog(context: Context, val orientation: Int) : BaseDialog3(context) {
    override fun initView(savedInstanceState: Bundle?) {
        SpanUtils
            .with(tvTitle)
            .append("暂停器剩余：") // 原始字符串
            .append("0") // 需要修改颜色的部分
            .setForegroundColor(Color.parseColor("#6275CE")) // 设置颜色
            .create()
        ViewUtils.setClickDebounced(iv_vip) {
            // The tracking event is sent before the VIP page is launched and the dialog closes.
            EventTracker.reportZxsZtWindowNoHy()
            VipPageLauncher().launch(context, "rebate", "暂停器")
            dismiss()
        }
        ViewUtils.setClickDebounced(iv_right_bz) {
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_parse_no_chance_vip
    }


    override fun show() {
        super.show()
        EventTracker.reportZxsZtWindowIm("没次数")
    }

    override fun getWidth(): Int {
        // Portrait uses the screen width and any other orientation uses the screen height, scaled
        // by 0.865; for example, a 1080 px width gives 934 px.
        return (when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> ScreenUtils.getScreenWidth()
            else -> ScreenUtils.getScreenHeight()
        } * 0.865f).toInt()
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT // 自适应
    }

    private val tvTitle by lazy {
        findViewById<MediumBoldTextView>(com.gd.glrecord.R.id.tv_title)
    }

    private val iv_right_bz by lazy {
        findViewById<ImageView>(R.id.iv_right_bz)
    }

    private val iv_vip by lazy {
        findViewById<ImageView>(R.id.iv_vip)
    }
}
