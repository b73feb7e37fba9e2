/*
 * Base adapter for the beds inside one dorm room, shared by layouts that differ only in binding
 * type and empty-bed icon. Each bind looks views up by id in the row's root, so every subclass
 * layout must contain these eight ids. A row without a user becomes an empty bed whose tap goes to
 * selectBed. An occupied row shows avatar, name, booking or placeholder text and a bed preview,
 * and its two tap targets open the sleeper's page or profile after a VIP check that may show the
 * shared tips dialog instead.
 */
package app.room.bedroom

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.push.DateUtils
import app.push.EventLogger
import app.push.EventTracker
import app.format.ImageLoader
import app.push.UserManager
import app.sleep.dialog.SleepVipTipsDialog
import com.dravevik.friend.view.NickNameTextView
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.activities.sleep.MySleepingActivity
import com.solnevik.schedule.activities.sleep.OtherSleepingActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.sleep.BedRoomDetailItemResp
import t.ext.gone
import t.ext.invisible
import t.ext.setClickDebounced
import t.ext.visible
import ui.binding.BaseBindingAdapter

abstract class BedRoomDetailAdapter<VB : ViewBinding>(
    val ctx: Context,
    private val selectBed: (roomBedEntity: BedRoomDetailItemResp) -> Unit
) :
    BaseBindingAdapter<BedRoomDetailItemResp, VB>() {

    private val shapeDrawable by lazy {
        GradientDrawable().apply {
            color = ColorStateList.valueOf(Color.WHITE)
            shape = GradientDrawable.OVAL
        }
    }

    /**
     * Created on first use and reused for every row of this adapter.
     */
    private val helper by lazy { SleepVipTipsDialog(ctx) }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BindingViewHolder<VB>,
        item: BedRoomDetailItemResp
    ) {
        // Views are found by id rather than through VB, which lets this base serve any binding
        // whose layout holds these ids.
        val headImage = holder.binding.root.findViewById<ImageView>(R.id.headImg)
        val bedImg = holder.binding.root.findViewById<ImageView>(R.id.bedImg)
        val nameTv = holder.binding.root.findViewById<NickNameTextView>(R.id.nameTv)
        val userInfoClickArea = holder.binding.root.findViewById<View>(R.id.clickArea)
        val sleepTimeTv = holder.binding.root.findViewById<TextView>(R.id.sleepTimeTv)
        val headBg = holder.binding.root.findViewById<View>(R.id.headBg)
        val mineBg = holder.binding.root.findViewById<View>(R.id.nameRootLayout)
        val vipHeadImg = holder.binding.root.findViewById<View>(R.id.vipHeadImg)
        // A null or 0 userId both mean an empty bed. Rows are recycled, so this branch resets
        // every view an occupied bind may have shown, then returns before the occupied setup.
        if (item.userId == null || item.userId == 0) {
            with(holder.binding) {
                headImage.gone()
                vipHeadImg.gone()
                headBg.gone()
                mineBg.setBackgroundResource(R.drawable.none)
                nameTv.gone()
                sleepTimeTv.invisible()
                // Clears the profile listener that an earlier occupied bind of this row may have
                // set.
                userInfoClickArea.setOnClickListener(null)
                bedImg.setImageResource(getEmptyBedIcon())
                bedImg.setClickDebounced {
                    EventLogger.instance.logUiClick("学生公寓-寝室-空床")
                    selectBed.invoke(item)
                }
            }
            return
        }
        // Both are hidden first so exactly one ends up visible: vipState true shows the VIP frame,
        // while false or null shows the plain background.
        headImage.visible()
        headBg.gone()
        vipHeadImg.gone()
        if (item.vipState == true) {
            vipHeadImg.visible()
        } else {
            headBg.visible()
        }
        // Highlights the current user's own bed. With no logged-in user the comparison against a
        // non-null userId is false and the plain background is used.
        if (item.userId == UserManager.instance.user?.id) {
            mineBg.setBackgroundResource(R.drawable.shape_ffffff_to_trans)
        } else {
            mineBg.setBackgroundResource(R.drawable.none)
        }
        headImage.visible()
        nameTv.visible()
        ImageLoader.loadAvatar(headImage, item.headimgurl)
        // Hidden by default. The booking and placeholder checks below may show it, and if both
        // hold, the placeholder text is written last and wins.
        sleepTimeTv.invisible()
        if (item.isSleepBooking()) {
            sleepTimeTv.visible()
            // This fallback stays if the formatter throws. A null start time is formatted as 0,
            // and the value is multiplied by 1000 first, e.g. 3600 becomes 3600000.
            var sleepTime = "--:--"
            try {
                val format = DateUtils.hourMinuteFormat()
                sleepTime = format.format((item.sleepStartTime ?: 0).times(1000))
            } catch (e: Exception) {
                //当data不是时间戳是，format直接抛出异常
            }
            sleepTimeTv.text = sleepTime + "入睡"
        }
        if (item.isPlaceHolder()) {
            sleepTimeTv.visible()
            sleepTimeTv.text = "已占位"
        }

        // Booked and placeholder beds show the empty icon. Otherwise sleepPreview loads with the
        // empty icon as its placeholder.
        if (item.isSleepBooking() || item.isPlaceHolder()) {
            bedImg.setImageResource(getEmptyBedIcon())
        } else {
            ImageLoader.loadWithPlaceholder(bedImg, item.sleepPreview, getEmptyBedIcon())
        }

        // A null nickName or userId becomes the text "null" here.
        nameTv.setFriendName(item.nickName.toString(), item.userId.toString())
        // The log label is built from room type, owner and status, e.g. another user's booking in
        // a VIP room gives "学生公寓-寝室-vip房间-他人-预定中". Every non-booking state, including a
        // placeholder, is labelled 睡眠中.
        bedImg.setClickDebounced {
            EventTracker.instance.reportSleepInsideDormitory("已占位床铺")
            val vipStateText = if (item.isVip == true) "vip房间" else "普通房间"
            val userText = if (UserManager.instance.user?.id == item.userId) "我" else "他人"
            val statusText = if (item.isSleepBooking()) "预定中" else "睡眠中"
            EventLogger.instance.logUiClick("学生公寓-寝室-$vipStateText-$userText-$statusText")

            // A VIP room blocks non-VIP viewers, and a null current user counts as non-VIP: the
            // tips dialog opens and navigation is skipped.
            if (item.isVip == true && UserManager.instance.user?.isVip != true) {
                EventTracker.instance.reportSleepVipIm("有人床位")
                helper.show()
                return@setClickDebounced
            }
            // Your own bed opens the self page. Otherwise the other-user page gets userId as text
            // (-1 if null) and the room's VIP flag (false if null).
            if (UserManager.instance.user?.id == item.userId) {
                MySleepingActivity.start(nameTv.context)
            } else {
                OtherSleepingActivity.start(
                    nameTv.context,
                    (item.userId ?: -1).toString(),
                    item.isVip ?: false
                )
            }
        }
        //个人主页跳转
        userInfoClickArea.setClickDebounced {
            // The profile tap applies the same VIP gate as the bed tap before opening the user's
            // page with userId, or -1 if null.
            EventTracker.instance.reportSleepInsideDormitory("用户头像")
            if (item.isVip == true && UserManager.instance.user?.isVip != true) {
                helper.show()
                return@setClickDebounced
            }
            EventLogger.instance.logUiLaunch("个人主页", "寝室")
            UserInfoActivity.startForOther(nameTv.context, item.userId ?: -1)
        }
    }

    /**
     * Drawable used for empty, booked and placeholder beds and as the preview placeholder. Each
     * concrete layout supplies its own.
     */
    abstract fun getEmptyBedIcon(): Int
}
