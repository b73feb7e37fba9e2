package app.push

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import app.format.DimenUtils
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.partner.GiftGoodsDialog
import app.prefs.AppPrefs
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.FocusPlanActivity
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.TodoListActivity
import com.solnevik.schedule.activities.partner.PartnerDetailActivity
import com.solnevik.schedule.activities.partner.PostTodoCompleteInfoActivity
import com.solnevik.schedule.beans.common.PartnerGiftWrapper
import com.solnevik.schedule.beans.database.TodoEntity
import com.solnevik.schedule.beans.event.board.DismissTodoStatusEvent
import com.solnevik.schedule.beans.event.partner.RefreshPartnerUnRedEvent
import com.solnevik.schedule.beans.resp.partner.AdConfigResp
import com.solnevik.schedule.beans.resp.partner.Buddy
import com.solnevik.schedule.beans.resp.partner.GiftGoods
import com.solnevik.schedule.beans.resp.partner.PartnerAdConfigResp
import com.solnevik.schedule.beans.resp.partner.PartnerRequireResp
import com.solnevik.schedule.beans.resp.partner.StudyPartnerUnRedResp
import com.solnevik.schedule.widgets.partner.GiftParentView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import me.simple.nm.LoadingActivity
import t.ext.hideView
import t.ext.setClickDebounced
import java.io.IOException
import java.lang.reflect.Type
import java.util.Calendar
import java.util.Date
import com.solnevik.schedule.helpers.MoshiHelper

object PartnerTodoHelper {

    /**
     * Written only by loadUnRed, after a successful response with non-null data; reset by
     * clearAll.
     */
    var unRedResp: StudyPartnerUnRedResp? = null

    private var todoEntity: TodoEntity? = null

    /**
     * The private setter only stops reassignment; callers can still mutate the list itself. Ids
     * are not de-duplicated, so getPartnerCount counts repeats.
     */
    var partnerIds = mutableListOf<Int>()
        private set
    var buddies = mutableListOf<Buddy>()
        private set
    /**
     * Filled from the preference cache or the network in loadGiftGoods, or replaced wholesale by
     * updateGiftGoods.
     */
    private var giftGoods = mutableListOf<GiftGoods>()

    /**
     * Whether this dialog is showing decides where showGiftView and dismissGiftView look for the
     * gift panel.
     */
    var dialog: GiftGoodsDialog? = null

   fun getPartnerCount(): Int {
        return partnerIds.size
   }

    private fun animateOutView(view: ImageView) {
        if (view.parent == null) return
        val height: Float = if (ActivityUtils.isActivityExistsInStack(TodoListActivity::class.java)) {
            DimenUtils.dp2px(90).toFloat()
        } else {
            DimenUtils.dp2px(178).toFloat()
        }
        val translationY = ObjectAnimator.ofFloat(view, "translationY", height)
        translationY.duration = 200
        translationY.interpolator = LinearInterpolator()
        translationY.start()
        translationY.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // The parent is read when the animation ends, and the removal and event are posted
                // to run afterwards.
                val viewGroup = view.parent as? ViewGroup
                view.post { viewGroup?.removeView(view)
                    DismissTodoStatusEvent().postEvent()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }

    /**
     * 显示送礼物
     * **/
    fun showGiftView(giftList: List<PartnerGiftWrapper>, activity: Activity, partnerId: String, userId: String, directOpenGift: Boolean = false) {
        // Returns silently if the chosen container is missing. An existing panel found by id is
        // hidden and reused; otherwise one full-size panel is created, so repeated calls never
        // stack panels.
        val contentView: ViewGroup
        var view: GiftParentView? = null
        if (dialog?.isShowing == true) {
            view = dialog?.findViewById(R.id.partner_gift_parent)
            contentView = dialog?.findViewById<ViewGroup>(R.id.rootLayout) ?: return
        } else {
            contentView = activity.findViewById<ViewGroup?>(android.R.id.content) ?: return
            view = activity.findViewById(R.id.partner_gift_parent)
        }
        if (view == null) {
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            view = GiftParentView(activity)
            view.id = R.id.partner_gift_parent
            contentView.addView(view, params)
        } else {
            view.hideView()
        }
        view?.showGift(giftList, partnerId, userId, directOpenGift)
    }

    /**
     * 是否需要显示礼物区域的引导
     * **/
    fun shouldShowGift(): Boolean {
        // Once any buddy exists, the guide preference is switched off for good and false is
        // returned; until then the stored flag decides.
        return if (buddies.isNotEmpty()) {
            AppPrefs.instance.setMyPartnerNewVersionGuide(false)
            false
        }else{
            AppPrefs.instance.isMyPartnerNewVersionGuide()
        }
    }

    fun showCompleteButton(activity: Activity,todo: TodoEntity, doneId: Int) {
        //0是没有
        val contentView: ViewGroup = activity.findViewById(android.R.id.content)?:return
        addCompleteButton(contentView, todo, doneId)
    }

    /**
     * @param todo 当前的待办
     * @param doneId 0是没有
     * **/
    fun addCompleteButton(contentView: ViewGroup,todo: TodoEntity, doneId: Int) {
        this.todoEntity = todo
        if (doneId == 0) return
        if (contentView.findViewById<View>(R.id.complete_todo) != null) return
        val button = ImageView(contentView.context)
        button.setClickDebounced {
            EventLogger.instance.logUiClick("待办-打卡到我的动态", EventLogger.instance.classroomName)
            PostTodoCompleteInfoActivity.start(contentView.context, todo, doneId)
        }
        button.setImageResource(R.drawable.icon_todo_complete)
        button.id = R.id.complete_todo
        val params = FrameLayout.LayoutParams(DimenUtils.dp2px(248), DimenUtils.dp2px(50))
        params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        // Gives 128dp above the bottom on MainActivity and 40dp elsewhere.
        if (ActivityUtils.getTopActivity() !is MainActivity) {
            params.bottomMargin = DimenUtils.dp2px(40)
        } else {
            params.bottomMargin = DimenUtils.dp2px(128)
        }
        contentView.addView(button, params)
        // Any tap that reaches the content view starts the slide-out. The listener stays after the
        // button is gone; later taps reach animateOutView, which returns because the button has no
        // parent.
        contentView.setClickDebounced {
            animateOutView(button)
        }

        // Top activities other than these four log no launch event.
        when (ActivityUtils.getTopActivity()) {
            is MainActivity -> {
                EventLogger.instance.logUiLaunch("待办-打卡到我的动态悬浮气泡", "看板")
            }

            is PartnerDetailActivity -> {
                EventLogger.instance.logUiLaunch("待办-打卡到我的动态悬浮气泡", "结伴详情页")
            }

            is TodoListActivity -> {
                EventLogger.instance.logUiLaunch("待办-打卡到我的动态悬浮气泡", "待办")
            }

            is FocusPlanActivity -> {
                EventLogger.instance.logUiLaunch("待办-打卡到我的动态悬浮气泡", "待办日历")
            }
        }
        // Auto-dismiss after 4000 ms on the main thread, even if a tap already started the
        // slide-out.
        Handler(Looper.getMainLooper()).postDelayed({
            animateOutView(button)
        }, 4000L)
    }

    fun updateGiftGoods(newData: List<GiftGoods>) {
        giftGoods.clear()
        giftGoods.addAll(newData)
    }

    fun clearPartners() {
        partnerIds.clear()
        buddies.clear()
    }

    fun clearAll() {
        partnerIds.clear()
        buddies.clear()
        giftGoods.clear()

        todoEntity = null
        unRedResp = null
        dialog = null
    }

    fun refreshDialog() {
        // No effect when no dialog exists.
        dialog?.consumeGoods()
    }

    fun loadGiftGoods(activity: LoadingActivity, nickName: String, partnerId: String, userId: String) {
        // A dialog is kept only while it belongs to the same activity; otherwise a new one is
        // built.
        if (dialog == null || dialog?.activity != activity) {
            dialog = GiftGoodsDialog(activity)
        }
        // The loading indicator and the cache read happen only when memory holds no goods. A cache
        // that parses to null adds nothing.
        if (giftGoods.isEmpty()) {
            activity.showLoading()
            val cache = AppPrefs.instance.getGiftCache()
            if (cache.length > 0) {
                val type: Type = com.squareup.moshi.Types.newParameterizedType(List::class.java, GiftGoods::class.java)
                giftGoods.addAll(com.squareup.moshi.Moshi.Builder().build().adapter<List<GiftGoods>>(type)
                    .fromJson(cache) ?: mutableListOf())
            }
        }
        // Goods from memory or the cache are shown at once, before the network answer.
        if (giftGoods.isNotEmpty()) {
            dialog?.showGoods(giftGoods, nickName, userId, partnerId)
        }
        // On any thrown error the loading indicator is dismissed here instead of after the
        // request.
        val errorHandler = CoroutineExceptionHandler { _, error ->
            ApiManager.handleError(error)
            activity.dismissLoading()
        }
        activity.launchWithLifecycle(errorHandler) {
            val giftInfo = withContext(kotlinx.coroutines.Dispatchers.IO) {
                ApiManager.getApiService().getBuddyGift()
            }
            activity.dismissLoading()
            if (giftInfo.isSuccessful()) {
                // The stored user's credit and diamond are overwritten with the response values
                // and saved.
                UserManager.instance.getUser()
                    ?.apply {
                        credit = giftInfo.data
                            ?.credit
                        diamond = giftInfo.data
                            ?.diamond
                        UserManager.instance.saveUser(this)
                    }
                //礼物列表
                if (giftInfo.data?.giftList?.isEmpty() != false) {
                    AppPrefs.instance.setGiftCache("")
                    giftGoods.clear()
                } else {
                    // Written with Gson, while the earlier read parses this string with Moshi as a
                    // list of GiftGoods.
                    val cacheStr = GsonUtils.toJson(giftInfo.data
                        ?.giftList)
                    AppPrefs.instance.setGiftCache(cacheStr)
                    giftGoods.clear()
                    giftGoods.addAll(giftInfo.data
                        ?.giftList ?: mutableListOf())
                    // The dialog is re-shown only when it is not showing. Example: if cached goods
                    // already opened it, the fresh list replaces giftGoods but the open dialog is
                    // not given it here.
                    if (dialog?.isShowing == false) {
                        dialog?.showGoods(giftGoods, nickName, userId, partnerId)
                    }
                }
            } else {
                // Failure shows the server message; goods and cache stay as they were.
                ToastHelper.instance.showLongToast(giftInfo.msg)
            }
        }
    }

    @Throws(IOException::class)
    fun getAdConfig(pos: String): AdConfigResp? {
        return when (AppPrefs.instance.partnerConfigStrNew290.isNotEmpty()) {
            true -> {
                val response = AppPrefs.instance.partnerConfigStrNew290
                val adResp= com.squareup.moshi.Moshi.Builder().build().adapter(PartnerAdConfigResp::class.java).fromJson(response)
                val adConfigList = adResp?.appAdvert?.filter {
                    it.position == pos
                }
                if (!adConfigList.isNullOrEmpty()) {
                    // An entry with isVip 0 is withheld from VIP users. The return inside apply
                    // exits getAdConfig with null.
                    if (adConfigList.first().isVip == 0) {
                        UserManager.instance.getUser()?.apply {
                            if (isVip) {
                                return null
                            }
                        }
                    }
                    adConfigList.first()
                } else {
                    null
                }
            }
            else -> null
        }
    }

    fun addPartnerId(id: Int) {
        partnerIds.add(id)
    }

    fun removePartnerId(id: Int) {
        // On a MutableList<Int> this removes the first element equal to id, not the item at that
        // index.
        partnerIds.remove(id)
    }

    fun isPartnerAdded(buddyId: Int): Boolean = partnerIds.contains(buddyId)

    fun getRequireResp(): PartnerRequireResp? {
        // Any parse exception yields null, as does an empty stored string.
        return if (AppPrefs.instance.getMyPartnerInfo().isNotEmpty()) {
            val response = AppPrefs.instance.getMyPartnerInfo()
            try {
                MoshiHelper.getAdapter<PartnerRequireResp>(PartnerRequireResp::class.java)
                    .fromJson(response)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    fun addBuddy(pair: Buddy) {
        // Not de-duplicated; removeBuddy deletes only the first entry with a matching pairId.
        buddies.add(pair)
    }

    fun hasBuddy(pairId: String): Boolean {
        buddies.forEach {
            if (it.pairId == pairId) {
                return true
            }
        }
        return false
    }

    fun removeBuddy(pairId: String) {
        val iterator = buddies.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().pairId == pairId) {
                iterator.remove()
                break
            }
        }
    }

    /**
     * @return true已经被返回
     * **/
    fun dismissGiftView(activity: Activity): Boolean {
        val view: GiftParentView? = if (dialog?.isShowing == true) {
            dialog?.findViewById(R.id.partner_gift_parent)
        } else {
            activity.findViewById(R.id.partner_gift_parent)
        }
        if (view != null && !view.canBack()) {
            return true
        }
        val hasView = view?.visibility == View.VISIBLE
        view?.dismiss()
        return hasView
    }

    fun updateGiftDialog() {
        if (dialog?.isShowing == true) {
            dialog?.update()
        }
    }


    /**
     * One minute in milliseconds; times 60 it gives the one-hour window below.
     */
    private val until = 60 * 1000L
    /**
     * createAt is in seconds and is scaled by 1000. Within an hour the minutes are truncated: 30 s
     * gives 0 and "刚刚", 59 min gives "59分钟前". A future time also falls in this branch and gives
     * "刚刚". A null or non-positive value gives "".
     */
    fun formatCreateTime(createAt: Long?): String {
        if (createAt == null || createAt <= 0) {
            return ""
        }
        val createDate = Date().apply {
            time = createAt * 1000L
        }
        val now = Date()
        return when {
            //1小时内
            (now.time - createDate.time <= until * 60) -> {
                val time = (now.time - createDate.time) / 1000 / 60L
                if(time <= 0){
                    "刚刚"
                }else {
                    "${time}分钟前"
                }
            }
            //今天
            (DateUtils.dashDateFormat().format(createDate) == DateUtils.dashDateFormat().format(now)) -> {
                // Whole hours, truncated: 90 minutes earlier the same day gives "1小时前".
                val time = (now.time - createDate.time) / 1000 / 3600
                "${time}小时前"
            }
            //昨天
            (DateUtils.dashDateFormat().format(createDate) == DateUtils.dashDateFormat().format(DateUtils.newCalendar().also {
                // Yesterday and the day before are found by comparing formatted dates with the
                // current calendar shifted by one and two days.
                it.add(Calendar.DAY_OF_YEAR, -1)
            }.time)) -> {
                "昨天"
            }
            //前天
            (DateUtils.dashDateFormat().format(createDate) == DateUtils.dashDateFormat().format(DateUtils.newCalendar().also {
                it.add(Calendar.DAY_OF_YEAR, -2)
            }.time)) -> {
                "前天"
            }
            //今年
            (DateUtils.yearFormat().format(now) == DateUtils.yearFormat().format(createDate)) -> {
                DateUtils.monthSlashDayFormat().format(createDate)
            }
            else -> {
                DateUtils.slashDateFormat().format(createDate)
            }
        }
    }

    fun loadUnRed(lifecycleOwner: LifecycleOwner) {
        val errorHandler = CoroutineExceptionHandler { _, error ->
            ApiManager.handleError(error)
        }
        lifecycleOwner.launchWithLifecycle(errorHandler) {
            val unRedResult = withContext(kotlinx.coroutines.Dispatchers.IO) {
                ApiManager.getApiService().getMomentNews()
            }
            // Only non-null data replaces unRedResp and posts the refresh event. A failure shows
            // the server message and keeps the previous value.
            if (unRedResult.isSuccessful()) {
                val data = unRedResult.data
                if (data != null) {
                    unRedResp = data
                    RefreshPartnerUnRedEvent(data).postEvent()
                }
            } else {
                ToastHelper.instance.showLongToast(unRedResult.msg)
            }
        }
    }
}
