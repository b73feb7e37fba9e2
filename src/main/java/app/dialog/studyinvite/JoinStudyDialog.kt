/*
 * Base dialog for the study invite popups, built on a single shared layout binding. onCreate sets
 * up the window, sets the content, applies grayscale and then calls initView, in that order, so
 * initView and the subclasses can use a bound view. Each subclass supplies the button text, the
 * icon and the action for the main button, and the base class closes the dialog after that action.
 * Showing the dialog also resets the InviteHandler state.
 */
package app.dialog.studyinvite

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import app.grayscale.GrayscaleHelper
import app.push.InviteHandler
import app.dialog.BaseDialog3
import t.ext.onClick
import com.solnevik.schedule.databinding.DialogJoinStudyBinding
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate

abstract class JoinStudyDialog(
    private val context: Context
) : BaseDialog3(context) {

    private val bindingDelegate = ViewBindingDelegate(DialogJoinStudyBinding::class.java)
    
    internal val binding by bindingDelegate
    
    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)

        // Runs after setContentView so it acts on the attached root view.
        GrayscaleHelper().applyGrayscaleIfEnabled(binding.root)

        // Called last because both this initView and the subclass overrides touch binding views.
        initView(savedInstanceState)
    }

    /** 获取上下文，子类可用于启动 Activity */
    val hostContext: Context get() = context

    override fun getGravity(): Int = Gravity.NO_GRAVITY

    /**
     * Subclasses call this first and may then replace the rootContent handler.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 默认点击空白关闭
        binding.rootContent.onClick { dismiss() }
        // 点击内容不关闭
        binding.bgImage.onClick { }
        // 设置按钮文字
        binding.joinStudyText.text = getButtonText()
        // 设置图标
        binding.titleImage.setImageResource(getIconRes())

        binding.joinStudyText.onClick {
            onJoinClicked()
            // Dismisses after every onJoinClicked, including when a subclass returns early or
            // opens nothing.
            dismiss()
        }
    }

    override fun show() {
        super.show()
        // The reset runs after super.show(), so it happens every time the dialog is shown,
        // including each bind call.
        InviteHandler.getInstance().reset()
    }

    /** 获取按钮文字 */
    abstract fun getButtonText(): String

    /** 获取标题图标资源 */
    abstract fun getIconRes(): Int

    /** 点击加入按钮的回调 */
    abstract fun onJoinClicked()
}
