/*
 * Shows a dialog for choosing a security question and answer for a notebook password, then uploads
 * them. The caller opens it with showWithPassword. initView fills a fixed list of questions, and
 * picking one sets question and collapses the motion layout. The confirm button runs uploadAll,
 * which checks the three fields and calls the API off the main thread. On success it updates the
 * cached user and posts a completion event.
 */
package app.note.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.format.DimenUtils
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.notebook.list.NoteQuestionBinder
import app.push.NoteBookCache
import app.push.ToastHelper
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.RepeatBean
import com.solnevik.schedule.beans.event.OpenPrivacyNoteCompleteEvent
import com.solnevik.schedule.beans.req.EditNoteBookPasswordReq
import com.solnevik.schedule.databinding.DialogNoteBookQuestionBinding
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dialog.BaseDialog
import t.ext.setClickDebounced
import me.simple.nm.NiceActivity
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate

class NoteBookQuestionDialog(val ctx : NiceActivity<*>) : BaseDialog(ctx){
    /**
     * Set by showWithPassword and read only when uploadAll builds the request, so assigning it
     * after show() still reaches the upload.
     */
    private var password = ""
    /**
     * Stays empty until a list item is picked, and uploadAll will not upload while it is empty.
     */
    private var question = ""
    private val questionList = arrayListOf<RepeatBean>()
    private val questionAdapter = MultiTypeAdapter()
    internal val binding: DialogNoteBookQuestionBinding by ViewBindingDelegate(DialogNoteBookQuestionBinding::class.java)


    private fun collapseQuestions(){
        binding.contentLayout.transitionToStart()
    }
    private fun expandQuestions(){
        binding.contentLayout.transitionToEnd()
    }

    private fun uploadAll(){
        var params = EditNoteBookPasswordReq(password,binding.questionAnswerEdt.text.toString(),question)
        // Checks run in this order and only the first empty field shows a toast; with no question
        // picked and no answer, only the question check fires.
        when{
            params.SafetyQuestion.isNullOrEmpty() -> ToastHelper.instance.showLongToast("")
            params.SafetyAnswer.isNullOrEmpty() -> ToastHelper.instance.showLongToast("")
            params.Password.isNullOrEmpty() -> ToastHelper.instance.showLongToast("")
            else -> {
                ctx.showLoading()
                ctx.launchWithLifecycle(UploadExceptionHandler()) {
                    // The network call runs on the IO dispatcher, and the lines after it resume on
                    // the lifecycle scope's own context.
                    val resp = withContext(Dispatchers.IO) { ApiManager.getApiService().setNoteBookPassword(params) }
                    ctx.dismissLoading()
                    // The dialog closes before the result is checked, so a failure message appears
                    // after the dialog is gone.
                    dismiss()
                    if (resp.isSuccessful) {
                        // Stores the hash and salt the server returned on the cached user; if no
                        // user is cached, the ?. calls skip both assignments.
                        NoteBookCache.instance.user?.PasswordMd5 = resp.data?.PasswordMd5
                        NoteBookCache.instance.user?.Salt = resp.data?.Salt
                        OpenPrivacyNoteCompleteEvent().postEvent()
                    } else {
                        ToastHelper.instance.showLongToast(resp.msg)
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        questionList.add(RepeatBean("你最喜欢的老师姓什么？", false, "", 0))
        questionList.add(RepeatBean("你最喜欢哪一本书？", false, "", 0))
        questionList.add(RepeatBean("你最喜欢的歌手名称？", false, "", 0))
        questionList.add(RepeatBean("你最喜欢吃的一道菜是什么？", false, "", 0))
        questionList.add(RepeatBean("你最喜欢的科目是什么？", false, "", 0))
        questionList.add(RepeatBean("你的理想工作是什么？", false, "", 0))
        questionList.add(RepeatBean("你的学号是什么？", false, "", 0))
        questionAdapter.items = questionList
        questionAdapter.register(
            RepeatBean::class.java,
            NoteQuestionBinder {
                question = it
                binding.questionTv.text = it
                binding.questionTv.setTextColor(ContextCompat.getColor(ctx,R.color.text_color))
                collapseQuestions()
            }
        )
        binding.questionList.adapter = questionAdapter
        val questionBg = GradientDrawable()
        questionBg.setStroke(DimenUtils.dp(2), Color.parseColor(""))
        questionBg.color = ColorStateList.valueOf(Color.WHITE)
        questionBg.cornerRadius = DimenUtils.dp(3).toFloat()
        binding.questionTv.background = questionBg

        val answerBg = GradientDrawable()
        answerBg.setStroke(DimenUtils.dp(2), Color.parseColor(""))
        answerBg.color = ColorStateList.valueOf(Color.WHITE)
        answerBg.cornerRadius = DimenUtils.dp(3).toFloat()
        binding.questionAnswerEdt.background = answerBg

        binding.closeImg.setClickDebounced {
            dismiss()
        }

        //点击问题
        binding.questionTv.setClickDebounced {
            // Expands only while the list is shorter than 132dp, so taps while it is already open
            // do nothing.
            if(binding.questionList.height < DimenUtils.dp(132)){
                expandQuestions()
            }
        }

        // 空点击，拦截内容区域的点击事件
        binding.contentLayout.setClickDebounced {

        }

        //点击确定按钮
        binding.sureBtn.setClickDebounced {
            // The upload is skipped whenever flagImage sits at exactly 180 degrees of rotation;
            // any other angle lets it go ahead.
            if(binding.flagImage.rotation != 180f){
                uploadAll()
            }

        }
    }

    /**
     * Used on the upload coroutine: errors go to ApiManager.handleError and the loading indicator
     * is cleared, but the dialog stays open for another try.
     */
    inner class UploadExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            ctx.dismissLoading()
        }
    }


    /**
     * Hides the soft keyboard first because the answer field may still have focus; an EditText
     * counts as a TextView in this check.
     */
    override fun dismiss() {
        val curFocused = currentFocus
        if (curFocused is TextView) {
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(curFocused.windowToken, 0)
        }
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window setup comes before setContentView, and initView runs last because it uses views
        // inside the content.
        initWindow(savedInstanceState)
        setContentView(binding.rootLayout)
        setCanceledOnTouchOutside(false)
        initView(savedInstanceState)
    }

    fun showWithPassword(password : String){
        show()
        this.password = password
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getAnimationStyle(): Int {
        return 0
    }


}
