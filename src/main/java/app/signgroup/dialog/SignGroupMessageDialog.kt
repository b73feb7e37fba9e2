/*
 * A bottom dialog lets the user choose whether a group allows only sign-ins or also text messages,
 * then sends that choice to the server. showForGroup opens the dialog, stores the group id and
 * current status, and clicks the matching row so the check boxes and highlight start in the right
 * state. The two row handlers keep textStatus in step with the check boxes. The confirm button
 * calls editMessageType, which sends the update on the IO dispatcher and, on success, publishes
 * the new value on the "updateGroupMessage" bus channel.
 */
package app.signgroup.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.format.dp
import app.format.launchWithLifecycleDefaults
import app.net.common.ApiManager
import app.push.EventLogger
import app.push.ToastHelper
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.DialogSignGroupMessageBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t.ext.setClickDebounced

/**
 * 选择消息类型
 */
class SignGroupMessageDialog(val ctx: FragmentActivity):me.simple.nicedialog.NiceBottomDialog(ctx){

    private val binding by com.hi.dhl.binding.viewbind.DialogViewBinding(DialogSignGroupMessageBinding::class.java)

    /**
     * True when the message row is selected, false for the sign-only row; editMessageType sends
     * this value.
     */
    private var textStatus = false

    /**
     * Stays empty until showForGroup sets it, and is then used as the group id in the update
     * request.
     */
    private var groupId = ""

    private fun getPlainBackground(): GradientDrawable  = bgPlainLazy.value
    private fun getCardBackground(): GradientDrawable  = bgCardLazy.value

    /**
     * Built lazily once, then reused on every click of the first row; only the top two corners are
     * rounded.
     */
    private val bgCardLazy = lazy {
        GradientDrawable().apply {
            // 背景色
            color = ColorStateList.valueOf(Color.parseColor("#FEF5DD"))
            cornerRadii = floatArrayOf(
                16.dp.toFloat(), 16.dp.toFloat(),
                16.dp.toFloat(), 16.dp.toFloat(),
                0f, 0f,//下两个角不设置圆角
                0f, 0f
            )
        }
    }

    private val bgPlainLazy = lazy {
        GradientDrawable().apply {
            // 背景色
            color = ColorStateList.valueOf(Color.parseColor("#FEF5DD"))
        }
    }

    fun showForGroup(textStatus:Boolean,groupId:String){
        // show() comes first so the views are bound and the click listeners set in onCreateAfter
        // exist before performClick below.
        show()
        this.textStatus = textStatus
        this.groupId = groupId
        // For example, textStatus = true clicks the second row, which checks messageCheckBox and
        // sets textStatus to true again.
        if (textStatus) binding.secondLayout.performClick() else binding.firstLayout.performClick()
    }

    //编辑群成员发言消息类型
    private fun editMessageType(){
        // The bus gets the new value only after the server accepts it; a failed response only
        // shows resp.msg.
        val status = textStatus
        // The status was copied before this call, so the coroutine sends the choice made at
        // confirm time.
        dismiss()
        ctx.launchWithLifecycleDefaults{
            val resp = withContext(Dispatchers.IO){
                ApiManager.getApiService().updateGroupTextStatus(groupId, mapOf("textStatus" to status))
            }
            // The log call runs whether or not the request succeeded.
            EventLogger.logClockingGroupOp("编辑", "", "", false, "", "打卡和常用语",null,"")
            if (!resp.isSuccessful){
                ToastHelper.showLongToast(resp.msg)
            } else {
                LiveDataBus.get().with("updateGroupMessage").value = status
            }
        }
    }

    override fun onCreateAfter(savedInstanceState: Bundle?){
        binding.contentLayout.background = GradientDrawable().apply {
            // 背景色
            color = ColorStateList.valueOf(Color.parseColor("#E7F8FF"))
            cornerRadii = floatArrayOf(
                20.dp.toFloat(), 20.dp.toFloat(),
                20.dp.toFloat(), 20.dp.toFloat(),
                0f, 0f,//下两个角不设置圆角
                0f, 0f
            )
        }

        // The two row handlers mirror each other. Each checks its own box, unchecks the other,
        // highlights its own row and clears the other row's background, so after any row click
        // exactly one box is checked.
        binding.firstLayout.setClickDebounced {
            binding.onlySignCheckBox.isChecked  = true
            binding.messageCheckBox.isChecked  = false
            binding.firstLayout.background = getCardBackground()
            textStatus = false
            binding.secondLayout.setBackgroundResource(R.drawable.none)
        }

        binding.secondLayout.setClickDebounced {
            binding.onlySignCheckBox.isChecked  = false
            binding.messageCheckBox.isChecked  = true
            binding.secondLayout.background = getPlainBackground()
            textStatus = true
            binding.firstLayout.setBackgroundResource(R.drawable.none)
        }

        binding.rootLayout.setClickDebounced {
            dismiss()
        }

        binding.closeImg.setClickDebounced {
            dismiss()
        }

        binding.sureImage.setClickDebounced {
            if (binding.onlySignCheckBox.isChecked || binding.messageCheckBox.isChecked){
                editMessageType()
            }else{
                ToastHelper.showLongToast("请选择允许发送的消息类型")
            }
        }

        // 拦截内容区域点击，避免触发根布局的关闭
        binding.contentLayout.setClickDebounced {  }
    }

    /**
     * The content view comes from the view binding root instead of a layout resource, which is why
     * setLayoutRes returns 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateBefore(savedInstanceState)
        setContentView(binding.rootLayout)
        onCreateAfter(savedInstanceState)
    }

    override fun setLayoutRes(): Int = 0
}
