/*
 * Renders today's schedule card in one of three states: a class in progress, classes still to
 * start, or a panel of tips for when there is no class. Each state shows one of three Groups and
 * hides the other two. dealClass is the entry point. It checks each class against the current
 * time, then falls back to showClassess and then to the no-class panel. The panel's text comes
 * from the schedule itself, from JSON cached in AppPrefs.homeDesc, or from a GetConfigHelper
 * request. Every display path ends in showContent(stateView), and statusListener receives the
 * user's sex with status 0 in class, 1 otherwise and 2 on holiday.
 */
package com.solnevik.schedule.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.google.gson.Gson
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.adapter.ScheduleListAdapter
import com.solnevik.schedule.beans.resp.ClassData
import com.solnevik.schedule.beans.resp.HomeContentResp
import com.solnevik.schedule.beans.resp.HomeSchedule
import app.config.GetConfigHelper
import app.prefs.AppPrefs
import app.push.DateUtils
import app.push.EventTracker
import app.push.OnSleepStatusListener
import app.push.UserManager
import me.jessyan.autosize.utils.AutoSizeUtils
import t.ext.hideView
import t.ext.showView
import me.simple.nsv.NiceStateView
import java.text.ParseException
import java.util.Calendar
import java.util.Date

/**
 * The network fetches run only when the Context passed in is an AppCompatActivity; with any other
 * Context they do nothing and the state view is left as it was.
 */
@Deprecated("292废弃")
open class CommonHomeScheduleSwitchView(
  private val context1: Context,
  attribute: AttributeSet
) : ConstraintLayout(context1, attribute) {

  /**
   * These lazy lookups run on first access, so they must first be read after the child views
   * exist; a missing id fails at that access because the types are non-null.
   */
  private val scheduleList: RecyclerView by lazy { findViewById(R.id.schedule_list_recy) }
  private val hasStuddingRacy: CanClearBuildingRecyclerView by lazy {
    findViewById(R.id.has_studing_recy)
  }

  private val noClassTips: NoClassTipsLayout by lazy { findViewById(R.id.no_class_tips_layout) }
  private val centerTv: TextView by lazy { findViewById(R.id.center_tv) }
  private val dayTv: TextView by lazy { findViewById(R.id.dayTv) }
  internal val classNameTv: TextView by lazy { findViewById(R.id.classNameTv) }
  private val topdescTv: TextView by lazy { findViewById(R.id.top_desc_tv) }
  private val totalClassTv: TextView by lazy { findViewById(R.id.total_class_tv) }
  private val hasStuddingGroup: Group by lazy { findViewById(R.id.has_studing_group) }
  private val scheduleGroup: Group by lazy { findViewById(R.id.schedule_list_group) }
  private val noClassGroup: Group by lazy { findViewById(R.id.no_class_group) }
  private var titleDesc: String = ""
  private var isHoliday:Boolean = false

  var showContentListenner: (() -> Unit)? = null
  var hasGetScheduleData = false
  var statusListener: OnSleepStatusListener? = null

  private fun clearPadding(view: View) {
    view.setPadding(0, 0, 0, 0)
  }

  /**
   * Saves the arguments into the fields, then requests the tips text. On success, null fields
   * become "--", "0" or 0 before the no-class panel is shown. On failure the state view shows an
   * error. Tapping its fail layout shows loading and calls this method again with the same
   * arguments, so the retry can repeat until a request succeeds.
   */
  private fun getDescFromNet(isHoliday: Boolean, titleDesc: String, stateView: NiceStateView?) {
    this.isHoliday = isHoliday
    this.titleDesc = titleDesc
    (context1 as? AppCompatActivity)?.let {
      GetConfigHelper(it).getHomeDesc({
        val desc = DescData(
          it.nickname ?: "--",
          it.id ?: "0",
          it.content ?: "--",
          it.praised ?: 0,
          it.praisedSelf ?: 0
        )
        showNoClass(desc, isHoliday, titleDesc, stateView)
      }, {
        stateView?.apply {
          this.showError().setOnViewClickListener(R.id.web_component_fail_layout) {
            showLoading()
            getDescFromNet(isHoliday, titleDesc, this)
          }
        }
      })
    }
  }

  private fun getDescFromNetProxy() {
    (context1 as? AppCompatActivity)?.let {
      GetConfigHelper(it).getHomeDescRefresh({
        val desc = DescData(
          it.nickname ?: "--",
          it.id ?: "0",
          it.content ?: "--",
          it.praised ?: 0,
          it.praisedSelf ?: 0
        )
        // The one-argument overload refreshes only the tips widget; groups, title and state view
        // stay as they are.
        showNoClass(desc)
      }, null)
    }
  }

  private fun setClassNameTextSize() {
    // INVISIBLE keeps dayTv's layout space, so the class name appears without shifting the
    // neighbouring views.
    dayTv.visibility = View.INVISIBLE
    classNameTv.showView()
  }

  private fun setDayTextSize() {
    // The 40sp size is converted to pixels through AutoSizeUtils so that it follows the app's
    // screen scaling, and it is applied as PX.
    dayTv.setTextSize(
      TypedValue.COMPLEX_UNIT_PX,
      AutoSizeUtils.sp2px(App.instance, 40.0f).toFloat()
    )
    dayTv.showView()
    classNameTv.hideView()
  }


  /**
   * Fills only the tips widget; a selfLikeNumber above zero marks the entry as liked by this user.
   */
  private fun showNoClass(desc: DescData) {
    noClassTips.hasLike(desc.selfLikeNumber > 0)
    noClassTips.setAuthor(desc.author)
    noClassTips.setNumber(desc.allLikeNumber)
    noClassTips.setLikeInfo(desc.id)
    noClassTips.setLikeNumber(desc.selfLikeNumber)
  }

  private fun showStudding(data: ClassData, isHoliday: Boolean) {
    // Status 0 means in class, and a holiday overrides it with 2.
    val status = if (isHoliday) 2 else 0
    statusListener?.apply {
      onSelected(UserManager.user?.sex, status)
    }
    hasStuddingGroup.visibility = View.VISIBLE
    scheduleGroup.visibility = View.GONE
    noClassGroup.visibility = View.GONE
    findViewById<CanClearBuildingRecyclerView>(R.id.has_studing_recy).visibility = View.VISIBLE
    // Clearing before register keeps repeated calls from stacking a second set of rows.
    hasStuddingRacy.clear()
    hasStuddingRacy.apply {
      // Three rows share one layout and each writes a single line into class_time_tv: time, room
      // and teacher, in that order.
      register(R.layout.item_home_has_studing_class).withType("time").withBindBlock { holder ->
        val nowClass = if (data.startClassSort == data.endClassSort) {
          data.startClassSort
        } else {
          "${data.startClassSort}-${data.endClassSort}"
        }
        holder.setTextValue(
          R.id.class_time_tv,
          "时间：${data.startTime}-${data.endTime} (${
            DateUtils.getWeekdayText().replace("星期","周")
          }第${nowClass}节)"
        )
      }
      register(R.layout.item_home_has_studing_class).withType("room").withBindBlock { holder ->
        val room = data.classroom.toString()
        holder.setTextValue(
          R.id.class_time_tv, "上课教室：${
            if (room.isEmpty()) "未填写" else room
          }"
        )
      }
      register(R.layout.item_home_has_studing_class).withType("teacher").withBindBlock { holder ->
        val t = data.teacherName.toString()
        holder.setTextValue(
          R.id.class_time_tv, "授课老师：${
            if (t.isEmpty()) "未填写" else t
          }"
        )
      }
      build()
    }
  }

  /**
   * Holds the tips content shown in the no-class panel.
   */
  inner class DescData(
    var author: String,
    var id: String,
    var desc: String,
    var allLikeNumber: Int,
    var selfLikeNumber: Int
  )


  /**
   * A null schedule changes nothing: no state is shown and showContent is not called. The checks
   * run in a fixed order: a class in progress first, then an empty day, then upcoming classes,
   * then the day being finished.
   */
  internal fun dealClass(data: HomeSchedule?, stateView: NiceStateView?) {
    data?.apply {
      classData.forEach { classData ->
        val nowDateTime = DateUtils.dashDateFormat().format(Date())
        val startTime =
          DateUtils.dashMinuteFormat().parse("$nowDateTime ${classData.startTime}")
        val endTime =
          DateUtils.dashMinuteFormat().parse("$nowDateTime ${classData.endTime}")
        // A parse that yields null falls back to the current moment. For example, with start
        // 08:00, end 09:40 and a current time of 08:30, this class is shown as in progress.
        if (DateUtils.isInTimeRange(Date(), startTime ?: Date(), endTime ?: Date())) {
          //时间在这个范围，有课
          topdescTv.text = "我正在上的课程"
          centerTv.visibility = View.INVISIBLE
          topdescTv.setBackgroundResource(R.drawable.bg_radius15_f3f7ff)
          setPadding(topdescTv)
          classNameTv.text = classData.className
          setClassNameTextSize()
          totalClassTv.visibility = View.GONE
          EventTracker.reportHomeStatus("当前有课")
          showStudding(classData, isHoliday)
          showContent(stateView)
          // The loop returns at the first class whose range contains now, so later classes are not
          // checked.
          return
        }
      }

      // A null or empty class list means no classes today, and the panel uses this schedule's own
      // content fields.
      if (classData.isNullOrEmpty()) {
        EventTracker.reportHomeStatus("当前无课，今日无课")
        var status = 1
        if (isHoliday) {
          status = 2
        }
        statusListener?.apply {
          onSelected(UserManager.user?.sex, status)
        }
        showNoClass(
          DescData(
            nickname,
            id,
            content,
            praised,
            praisedSelf
          ), isHoliday, "今天没课耶～", stateView
        )
      } else {
        EventTracker.reportHomeStatus("当前无课，今日有课")
        // When classes remain, showClassess has already drawn the list and reported the status
        // itself; the branch below runs only when all of them have started.
        val finish = showClassess(classData, isHoliday, stateView)
        if (finish) {
          var status = 1
          if (isHoliday) {
            status = 2
          }
          statusListener?.apply {
            onSelected(UserManager.user?.sex, status)
          }
          // A blank content field means the tips text is taken from the cache or the network
          // instead of from this schedule.
          if (content.isBlank()) {
            showContent(isHoliday, "今日课已上完", stateView)
          } else {
            showNoClass(
              DescData(
                nickname,
                id,
                content,
                praised,
                praisedSelf
              ), isHoliday, "今日课已上完", stateView
            )
          }
        }
      }
    }
  }

  /**
   * 左右14dp，上下6dp
   */
  internal fun setPadding(view: View) {
    // This padding goes with the rounded background used by the in-class and no-class states;
    // clearPadding removes it when showClassess drops that background.
    view.setPadding(
      AutoSizeUtils.dp2px(context1, 14f),
      AutoSizeUtils.dp2px(context1, 6f),
      AutoSizeUtils.dp2px(context1, 14f),
      AutoSizeUtils.dp2px(context1, 6f)
    )
  }

  /**
   * 展示今日还未开始的课程，今日课已全部开始时返回true
   */
  @SuppressLint("SetTextI18n")
  @Throws(ParseException::class)
  fun showClassess(
    data: List<ClassData>,
    isHoliday: Boolean,
    stateView: NiceStateView?
  ): Boolean {
    val status = if (isHoliday) 2 else 1
    val calendar = DateUtils.newCalendar()
    calendar.time = Date()
    val datas = ArrayList<ClassData>()
    data.forEach {
      val newCa = DateUtils.newCalendar()
      // Calendar.MONTH is zero-based, hence the +1; a month index of 2 becomes 3. The fields are
      // not zero-padded.
      val temp = DateUtils.dashMinuteFormat()
        .parse("${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${
          calendar.get(
            Calendar.DAY_OF_MONTH
          )
        } ${it.startTime}")
      // If parsing yields null, newCa keeps the time it was created with.
      temp?.apply {
        newCa.time = this
      }
      // Only classes starting strictly after now are kept. A class at 10:00 is dropped once the
      // time passes 10:00.
      if (calendar.before(newCa)) {
        datas.add(it)
      }
    }
    if (datas.isEmpty()) {
      // Returning early leaves the screen untouched, and the caller decides what comes next.
      return true
    }
    statusListener?.apply {
      onSelected(UserManager.user?.sex, status)
    }
    scheduleGroup.visibility = View.VISIBLE
    noClassGroup.visibility = View.GONE
    hasStuddingGroup.visibility = View.GONE
    totalClassTv.visibility = View.VISIBLE
    // The total counts all of today's classes, while the list shows only those still to start.
    totalClassTv.text = "今天一共${data.size}节课"
    topdescTv.text = "还没上课，小憩一下"
    topdescTv.setBackgroundResource(R.drawable.none)
    dayTv.text = DateUtils.dayOfMonthFormat().format(Date())
    clearPadding(topdescTv)
    setDayTextSize()
    centerTv.visibility = View.VISIBLE
    // The weekday appears bold at 15sp, with the year and month below it at 12sp.
    SpanUtils.with(centerTv).append(DateUtils.getCurrentWeekdayName() + "\n").setFontSize(15, true).setBold()
      .append(DateUtils.chineseYearMonthFormat().format(Date())).setFontSize(12, true).create()

    scheduleList.apply {
      // A new adapter is created on each call with only the remaining classes.
      adapter = ScheduleListAdapter(context1, datas)
      layoutManager = LimitThreeItemLayoutmanager(context1)
    }
    showContent(stateView)
    return false
  }

  internal fun showContent(isHoliday: Boolean, titleDesc: String, stateView: NiceStateView?) {
    // The cached JSON is used whenever it is present, and the network is asked only when the cache
    // is empty. Null fields get the same placeholders as the network path.
    if (AppPrefs.homeDesc.isNotEmpty()) {
      val json = AppPrefs.homeDesc
      val content = Gson().fromJson(json, HomeContentResp::class.java)
      val desc = DescData(
        content.nickname ?: "--",
        content.id ?: "0",
        content.content ?: "--",
        content.praised ?: 0,
        content.praisedSelf ?: 0
      )
      showNoClass(desc, isHoliday, titleDesc, stateView)
    } else {
      getDescFromNet(isHoliday, titleDesc, stateView)
    }
  }

  @SuppressLint("SetTextI18n")
  internal fun showNoClass(
    desc: DescData,
    isHoliday: Boolean,
    titleDesc: String,
    stateView: NiceStateView?
  ) {
    noClassGroup.visibility = View.VISIBLE
    hasStuddingGroup.visibility = View.GONE
    scheduleGroup.visibility = View.GONE
    noClassTips.hasLike(desc.selfLikeNumber > 0)
    noClassTips.setAuthor(desc.author)
    noClassTips.setNumber(desc.allLikeNumber)
    noClassTips.setLikeInfo(desc.id)
    noClassTips.setLikeNumber(desc.selfLikeNumber)
    // A holiday always replaces the given title.
    if (isHoliday) {
      topdescTv.text = "假期中"
    } else {
      topdescTv.text = titleDesc
    }
    topdescTv.setBackgroundResource(R.drawable.bg_radius15_f3f7ff)
    setPadding(topdescTv)
    dayTv.text = DateUtils.dayOfMonthFormat().format(Date())
    setDayTextSize()
    centerTv.visibility = View.VISIBLE
    SpanUtils.with(centerTv).append(DateUtils.getCurrentWeekdayName() + "\n").setFontSize(15, true).setBold()
      .append(DateUtils.chineseYearMonthFormat().format(Date())).setFontSize(12, true).create()
    totalClassTv.visibility = View.GONE
    showContent(stateView)
  }

  /**
   * The listener fires even when stateView is null.
   */
  internal fun showContent(stateView: NiceStateView?) {
    stateView?.showContent()
    showContentListenner?.invoke()
  }

}
