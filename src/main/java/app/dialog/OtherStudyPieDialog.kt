/*
 * Shows another user's profile (avatar, name, sign) in a dialog and, when that user's data is
 * public, a pie chart of their study for today; it also lets the viewer remove the user after a
 * countdown confirmation. The caller passes the user in through bindUser, which stores userId,
 * fills the header views and asks PieChartHelper for today's data. The callback from that request
 * builds the chart through addPieView. The remove button opens a CountdownDialog, whose action
 * calls removePerson, and the header tap opens that user's profile page; both read the userId set
 * by bindUser, and dismiss clears the chart container.
 */
package app.dialog

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.format.ImageLoader
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.AppUtil
import app.push.DateUtils
import app.push.EventLogger
import app.push.EventTracker
import app.push.ToastHelper
import app.sleep.statistic.PieChartHelper
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.beans.resp.SubjectPieResp
import com.solnevik.schedule.databinding.DialogOtherStudyPieBinding
import app.dialog.BaseDialog3
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate
import me.jessyan.autosize.utils.AutoSizeUtils

class OtherStudyPieDialog(
    val activity: FragmentActivity,
    private val onRemoved:(() -> Unit)? = null
) : BaseDialog3(activity) {
    private val bindingDelegate = ViewBindingDelegate(DialogOtherStudyPieBinding::class.java)
    private val binding by bindingDelegate
    private val presenter by lazy { PieChartHelper() }
    /**
     * Kept as a string and empty until bindUser runs, so the header tap does nothing for an
     * unbound dialog.
     */
    private var userId = ""

    private fun removePerson(){
        showView(binding.loading)
        activity.launchWithLifecycle {
            // The request runs on Dispatchers.IO inside withContext, so hiding the loader and
            // showing toasts happen after it returns, back in the launching coroutine's context.
            val ret = withContext(Dispatchers.IO) {
                ApiManager.getApiService().evictSpecial(
                    mapOf(
                        "userId" to userId,
                    )
                )
            }
            hideView(binding.loading)
            // On success the caller is told through onRemoved before the dismiss; on failure the
            // dialog stays open and the server's msg is shown.
            if(ret.isSuccessful){
                ToastHelper.instance.showLongToast("")
                onRemoved?.invoke()
                dismiss()
            }else{
                ToastHelper.instance.showLongToast(ret.msg)
            }
        }
    }

    /**
     * Builds the chart section in code as a vertical column, with a total-time label above a chart
     * 200dp tall, and appends it to pieContainer each time it is called.
     */
    private fun addPieView(pieContainer:FrameLayout, pieData: SubjectPieResp?){
        val pieViewContainer = LinearLayout(activity)
        pieViewContainer.orientation = LinearLayout.VERTICAL

        val totalTimeTxtView = TextView(activity)
        val tw = AutoSizeUtils.dp2px(App.app, 5f)
        totalTimeTxtView.id = R.id.totalTime
        totalTimeTxtView.setTextColor(Color.parseColor(""))
        totalTimeTxtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // A null response or a null total falls back to 0 before formatting.
        totalTimeTxtView.text = "" + AppUtil.formatDuration(pieData?.total?.toLong() ?: 0)
        totalTimeTxtView.background =
            ContextCompat.getDrawable(
                activity,
                R.drawable.gradient_white_d3e2ff_white
            )
        totalTimeTxtView.setPadding(0, tw, 0, tw)
        totalTimeTxtView.gravity =  Gravity.CENTER
        val llParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The 78dp left and right margins narrow the label to a centred strip, with 30dp above it.
        llParams.setMargins(AutoSizeUtils.dp2px(activity, 78f), AutoSizeUtils.dp2px(activity, 30f), AutoSizeUtils.dp2px(activity, 78f), 0)
        pieViewContainer.addView(totalTimeTxtView, llParams)
        val pieView = presenter.createChart(activity)
        pieView.setNoDataTextColor(Color.parseColor(""));
        var llParams2 = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(
            App.app, 200f
        )
        )
        llParams2.setMargins(0, AutoSizeUtils.dp2px(activity, 15f), 0, 0)
        pieViewContainer.addView(pieView, llParams2)

        val flParams2 = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        pieViewContainer.gravity = Gravity.CENTER
        pieContainer.addView(pieViewContainer, flParams2)
        // A null response or list becomes an empty list, so renderData always gets a list.
        presenter.renderData(pieData?.list?: arrayListOf(), pieView)
    }

    override fun initView(savedInstanceState: Bundle?) {

        binding.closeIv.setClickDebounced{
            dismiss()
        }

        binding.rootView.setClickDebounced{
            dismiss()
        }

        // Swallow clicks on the content so they don't reach the root and dismiss the dialog
        binding.dialogContent.setClickDebounced{
        }

        // Removal needs confirmation: removePerson is passed as the CountdownDialog action and is
        // not called directly.
        binding.removeBtn.setClickDebounced {
            CountdownDialog(
                activity,
                "\u79fb\u9664\u6b64\u7528\u6237\u540e\uff0c\u8be5\u7528\u6237\u8bb0\u5f55\u5c06\u88ab\u5220\u9664",
                "",
                "",
                0,
                {
                    removePerson()
                },
                null
            ).show()
        }

        binding.headerImage.setClickDebounced {
            if (userId.isNotEmpty()) {
                // userId came from an Int in bindUser, so parsing normally succeeds; on failure 0
                // is passed on.
                val useID = try {
                    userId.toInt()
                } catch (e: Exception) {
                    0
                }
                EventTracker.reportZxsTaHome("")
                EventLogger.logUiLaunch("", "")
                UserInfoActivity.startForOther(activity, useID)
            }
        }
    }

    override fun getLayoutId(): Int {
        // Unused as a layout source, because onCreate sets the content from the view binding.
        return 0;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window is set up first, then the bound root becomes the content, and only then are
        // click listeners attached to the bound views.
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    fun bindUser(userHeadImage : String, userName:String, userSign:String, userId : Int, dataIsPublic : Boolean, canRemove : Boolean){
        this.userId = userId.toString()
        ImageLoader.loadHead(binding.headerImage, userHeadImage)
        binding.titleTv.text = userName
        binding.signTv.text = userSign
        if(dataIsPublic){
            hideView(binding.coverImage)
            val today = DateUtils.newCalendar()
            showView(binding.loading)

            // Calendar.MONTH is zero-based, hence the +1: in March it returns 2 and the request
            // sends "3".
            presenter.loadPieData(
                mapOf(
                    "type" to 0.toString(),
                    "year" to today.get(Calendar.YEAR).toString(),
                    "month" to (today.get(Calendar.MONTH) + 1).toString(),
                    "day" to today.get(Calendar.DAY_OF_MONTH).toString(),
                    "userId" to userId.toString(),
                ),
            ) { pieData ->
                hideView(binding.loading)
                addPieView(binding.pieContainer, pieData)
            }
        }else{
            // For private data any chart left from an earlier bind is cleared and the cover image
            // is shown instead.
            binding.pieContainer.removeAllViews()
            showView(binding.coverImage)
        }
        if(canRemove){
            showView(binding.removeBtn)
        }else{
            hideView(binding.removeBtn)
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Emptying the container lets a later bindUser on the same instance start fresh; otherwise
        // addPieView would stack a second chart under the first.
        binding.pieContainer.removeAllViews()
    }
}
