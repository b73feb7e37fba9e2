/*
 * Shows either a placeholder prompt or one comment's avatar, name, time, IP and text inside this
 * frame, depending on the `CommentResp` passed to `setData`. `setData` rebuilds the children only
 * when the comment id changes. Both of its click handlers end in `goWeb`. `goWeb` builds the
 * target address from `mData` through `getBoardUrl` and opens it in `WebActivity`. `mData` is the
 * state they share, so `setData` must run before any click can lead anywhere.
 */
package com.solnevik.schedule.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import t.ext.setClickDebounced as setOnClickListenerDebounced
import app.format.replaceParams
import app.prefs.AppPrefs
import app.push.DateUtils
import app.push.EventTracker
import app.format.ImageLoader
import app.push.ToastHelper
import com.dravevik.friend.view.NickNameTextView
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.CommentResp
import com.solnevik.schedule.activities.WebActivity
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Date
import me.jessyan.autosize.utils.AutoSizeUtils

class SpecialRoomDetailMessageContainer : FrameLayout {

    val ctx: Context
    /**
     * Holds the comment currently shown; it is compared by id on each `setData` call to decide
     * whether to rebuild.
     */
    var mData: CommentResp? = null

    constructor(ctx: Context, attributeSet: AttributeSet) : super(ctx, attributeSet) {
        this.ctx = ctx
    }

    // No data yet gives "", data without a usable url gives null
    private fun getBoardUrl(): String? {
        // The `[ROOMID]` and `[RBELONG]` placeholders are replaced case-sensitively, because
        // `ignoreCase` is false. A null result at any step of the safe-call chain makes the whole
        // result null.
        val data = mData ?: return ""
        return data.run {
            url?.replaceParams()?.replace(
                "[ROOMID]", roomId, false
            )?.replace("[RBELONG]", belongId, false)
        }
    }

    fun goWeb() {
        val url = getBoardUrl()
        // Both the "no data" empty string and the "no url" null end here, so a toast is shown and
        // no page opens.
        if (url.isNullOrEmpty()) {
            ToastHelper.instance.showLongToast("数据异常，请退出当前页面，重新进入")
            return
        }
        WebActivity.start(ctx, WebActivity.Builder().apply {
            setUrl(url)
            setFlag(true)
        })
    }

    @SuppressLint("SetTextI18n")
    fun setData(data: CommentResp?) {
        // A call with the same id does nothing, even if other fields changed. Passing null while
        // `mData` is already null also does nothing, since the two null ids compare equal.
        if (mData?.id != data?.id) {
            removeAllViews()
            mData = data
            // By this point `mData` equals `data`, so this checks for an id of 0 or no comment at
            // all. Either case shows the empty prompt.
            if (mData?.id == 0 || data == null) {
                val emptyMessage = LinearLayout(ctx)
                emptyMessage.orientation = LinearLayout.HORIZONTAL
                emptyMessage.gravity = Gravity.CENTER
                val emptyText = TextView(ctx)
                emptyText.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                emptyText.text = "发布你的留言"
                emptyText.setTextColor(Color.parseColor("#ffb5aea7"))
                emptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.sp2px(App.app, 14f).toFloat())
                val emptyImage = ImageView(ctx)
                val llp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                llp.marginStart = AutoSizeUtils.dp2px(App.app, 10f)
                emptyImage.setImageResource(R.drawable.icon_add_meesage)
                emptyMessage.addView(emptyText)
                emptyMessage.addView(emptyImage, llp)
                addView(emptyMessage)
                (emptyMessage.layoutParams as LayoutParams).gravity = Gravity.CENTER
                emptyMessage.setOnClickListenerDebounced {
                    // 上报事件
                    EventTracker.instance.reportZxsLy()
                    // 跳转
                    val commonConfigResp = AppPrefs.instance.getSysConfig()
                    // The event is reported on every click, but navigation happens only when the
                    // stored system config has `commentEnable` set to true.
                    if (commonConfigResp?.commentEnable == true) {
                        goWeb()
                    }
                }
            } else {
                // Because `inflate` is given this view as its root, the layout is attached here
                // and the returned `rootView` is this container itself.
                val rootView = inflate(ctx, R.layout.layout_message, this)
                val headImageView = rootView.findViewById<CircleImageView>(R.id.headImage)
                val nameTextView = rootView.findViewById<NickNameTextView>(R.id.nameTv)
                val timeTextView = rootView.findViewById<TextView>(R.id.timeTv)
                val contentTextView = rootView.findViewById<TextView>(R.id.contentTv)
                ImageLoader.loadImageNoPlaceholder(headImageView, data.headImg)
                nameTextView.setFriendName(data.nickName ?: "", data.uid.toString(), true)
                val ipAddress = if (data.ipAddress.isNullOrEmpty()) "未知" else data.ipAddress
                try {
                    // `createTime` is taken as seconds and multiplied by 1000 for `Date`. A null
                    // value becomes 0, which is the epoch.
                    val date = DateUtils.dashDateFormat()
                        .format(Date((data.createTime?:0L) * 1000))
                    timeTextView.text = "$date     IP:${ipAddress}"
                } catch (e: Exception) {
                    // If formatting fails, the current time is shown instead.
                    val date = DateUtils.dashDateFormat().format(Date())
                    timeTextView.text = "$date     IP:${ipAddress}"
                }
                contentTextView.text = data.content
                // Unlike the empty prompt, this handler opens the page without checking
                // `commentEnable`.
                rootView.findViewById<LinearLayout>(R.id.moreLL).setOnClickListenerDebounced {
                    EventTracker.instance.reportZxsLy()
                    goWeb()
                }
            }
        }
    }
}
