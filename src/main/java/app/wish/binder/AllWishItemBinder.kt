/*
 * Binds one wish row for AllWishActivity and lets users report other people's wishes. Each bind
 * hides the report icon when the item's UserId matches the logged-in user, and fills in a
 * shortened nickname, an IP label and a reformatted creation time. Tapping the icon opens
 * ReportDialog. Its callback sends the report on the IO dispatcher inside a coroutine tied to the
 * activity's lifecycle, then shows a success or error toast.
 */
package app.wish.binder

import app.dialog.ReportDialog
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.Analytics
import app.push.DateUtils
import app.push.ToastHelper
import app.push.UserManager
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.wish.AllWishActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.req.ReportSpecialRoomReq
import com.solnevik.schedule.beans.resp.AllWishResp
import com.solnevik.schedule.databinding.ItemAllWishBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import ui.binding.BaseBindingAdapter
import java.util.Date

class AllWishItemBinder(val ctx: AllWishActivity) :
    BaseBindingAdapter<AllWishResp, ItemAllWishBinding>() {


    override fun onBindViewHolder(holder: BindingViewHolder<ItemAllWishBinding>, item: AllWishResp) {
        holder.binding.apply {
            // 判断是否自己
            val myId = UserManager.instance.getUser()?.id ?: -1
            if (myId == item.UserId) {
                reportImg.hideView()
            } else {
                reportImg.showView()
            }

            // The listener is reset on every bind, so a recycled view reports its current item; a
            // null Id is sent as -1.
            reportImg.setClickDebounced {
                Analytics.instance.logUiClick("举报", "许愿列表")

                showReportDialog(item.Id ?: -1)
            }


            // Names longer than 15 characters keep the first 15 plus "...": a 20-character name
            // shows as 18 characters. A null name leaves the text null.
            nameTv.text = if ((item.NickName?.length ?: 0) > 15) {
                "${item.NickName?.substring(0, 15)}..."
            } else {
                item.NickName
            }

            ipTv.text =
                "IP:${if (item.IpName.isNullOrEmpty()) "未知" else item.IpName}"
            // An empty or malformed CreateTime makes parse throw, so the row falls back to the
            // current time instead of failing the bind.
            val createTime = try {
                DateUtils.dashSecondFormat().parse(item.CreateTime ?: "")
            } catch (e: Exception) {
                Date()
            }
            createTimeTv.text = DateUtils.dashMinuteFormat().format(createTime)

            contentTv.text = item.Content
        }
    }

    /**
     * 打开举报dialog
     */
    private fun showReportDialog(id: Int) {
        ReportDialog(ctx, "USER_DREAM", { type, optionId, remark, imgs ->
            // 举报
            ctx.launchWithLifecycle(
                CoroutineExceptionHandler { _, exception ->
                    ApiManager.handleError(exception)
                }) {
                // The network call runs off the main thread; any exception goes to
                // ApiManager.handleError through the handler above.
                val response = withContext(Dispatchers.IO) {
                    ApiManager.apiService.reportSpecial(
                        ReportSpecialRoomReq(
                            id,
                            type,
                            remark,
                            optionId,
                            imgs
                        )
                    )
                }
                if (response.isSuccessful) {
                    Analytics.instance.logReport("愿望")
                    ToastHelper.instance.showLongToast(ctx.getString(R.string.report_success))

                } else {
                    // On failure the server's msg is shown as the toast text.
                    ToastHelper.instance.showLongToast(response.msg)
                }
            }
        }).show()
    }
}
