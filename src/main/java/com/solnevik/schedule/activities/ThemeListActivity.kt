/*
 * Shows a two-column grid of seven built-in themes, each filled in with availability and credit
 * info fetched from the server. onCreate registers for EventBus, sets up the toolbar and adapter,
 * then initData reads the saved theme id and starts the request on the IO dispatcher. A successful
 * reply is merged into the fixed theme list and the content view is shown. A failed reply or an
 * exception shows an error view whose retry button repeats the request. Tapping a theme opens its
 * preview, and a SetThemeEvent rereads the saved theme id and closes the screen.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.EventTracker
import app.push.StatusBarUtil
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BaseActivity
import com.solnevik.schedule.beans.event.SetThemeEvent
import com.solnevik.schedule.beans.item.ThemeItemBean
import com.solnevik.schedule.beans.resp.ThemeData
import com.solnevik.schedule.databinding.ActivityThemeListBinding
import com.solnevik.schedule.itembinders.ThemeListItemBinder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import me.simple.ktx.registerOnCreate
import me.simple.nsv.NiceStateView

class ThemeListActivity : BaseActivity() {
  //当前主题id
  companion object {
    /**
     * Held in the companion, so one value is shared by every instance. It is refreshed from
     * AppPrefs in initData and again when a SetThemeEvent arrives.
     */
    var currentThemeId = 0

    fun start(ctx:Context){
      ctx.startActivity(Intent(ctx,ThemeListActivity::class.java))
    }
  }

  private val binding by lazy {
    ActivityThemeListBinding.inflate(layoutInflater)
  }

  private val themes = arrayListOf<ThemeItemBean>()
  /**
   * The adapter holds this same list object, so adding to themes and then calling
   * notifyDataSetChanged is enough to update the grid.
   */
  private val adapter = MultiTypeAdapter(themes)

  private val stateManager by lazy {
    NiceStateView.newBuilder().registerError(R.layout.web_loading_fail).registerLoading(R.layout.layout_loading)
      .wrapContent(binding.stateWrapper)
  }

  /**
   * Grid order comes from the add calls below, not from the ids: 0, 6, 4, 1, 3, 2, 5. If the reply
   * has several entries with the same topicId, the last one wins. An id the server left out gets
   * null hasTopic and credit. For example, a reply holding only topicId 4 fills in just the fourth
   * tile.
   */
  private fun buildThemeItems(mutableList: List<ThemeData?>): List<ThemeItemBean> {
    // topicId -> server-side theme info, entries without an id are skipped
    val map = linkedMapOf<Int, ThemeData>()
    mutableList.forEach { data ->
      data?.topicId?.let {
        map[it] = data
      }
    }

    val list = arrayListOf<ThemeItemBean>()
    list.add(
      ThemeItemBean(R.drawable.ic_theme_cover_1, "默认也好看哦", "简简单单也能很可爱", 0
        , map[0]?.hasTopic, map[0]?.credit
      )
    )
    list.add(
      ThemeItemBean(
        R.drawable.ic_theme_cover_7, "青柠の夏天", "讲个笑话把冰块气哭了再咬", 6,
        map[6]?.hasTopic, map[6]?.credit
      )
    )
    list.add(
      ThemeItemBean(
        R.drawable.ic_theme_cover_5, "芋泥啵啵", "芋泥和啵啵，我都要", 4,
        map[4]?.hasTopic, map[4]?.credit
      )
    )
    list.add(
      ThemeItemBean(
        R.drawable.ic_theme_cover_3, "唯有美食不可辜负", "属于你的美食诱惑", 1,
        map[1]?.hasTopic, map[1]?.credit
      )
    )
    list.add(
      ThemeItemBean(
        R.drawable.ic_theme_cover_4, "风犬少年", "看春风不喜，看夏蝉不烦", 3,
        map[3]?.hasTopic, map[3]?.credit
      )
    )
    list.add(
      ThemeItemBean(
        R.drawable.ic_theme_cover_2, "昼夜星辰", "风雨兼程，奔向远方", 2,
        map[2]?.hasTopic, map[2]?.credit
      )
    )
    list.add(
      ThemeItemBean(
        R.drawable.ic_theme_cover_6, "耿耿星河", "星河滚烫，你是人间理想", 5,
        map[5]?.hasTopic, map[5]?.credit
      )
    )

    return list
  }


  private fun initView() {
    binding.toolbar.apply {
      setBackClick(mContext)
      setToolbarTitle("个性化设置")
    }

    // The position is used as an index into themes, which works because the adapter shows that
    // list in the same order. A null canUse counts as false, and a null credit is sent as 0.
    adapter.register(ThemeItemBean::class, ThemeListItemBinder { position ->
      EventTracker.reportNamedEvent("gxhmbX.ck", position.toString())

      ThemePreviewActivity.start(
        mContext,
        themes[position].themeId, themes[position].canUse == true,
        themes[position].credit?.toInt() ?: 0
      )
    })
    binding.recyclerView.apply {
      layoutManager = GridLayoutManager(context, 2)
      adapter = this@ThemeListActivity.adapter
    }


  }

  private fun initData() {
    currentThemeId = AppPrefs.themeId.toInt()
    loadWidgetThemeInfo()
  }

  private fun loadWidgetThemeInfo() {
    launchWithLifecycle(
      this, CoroutineExceptionHandler { _, exception ->
        ApiManager.handleError(exception)
        bindRetryClick()
      }
    ) {
      // Items are appended, not replaced, and only on a successful reply. Retry is only offered
      // after a failure.
      val resultBean =
        withContext(Dispatchers.IO) {
          ApiManager.getApiService().getCurriculumTopicRecord()
        }
      if (resultBean.isSuccessful()) {
        stateManager.showContent()
        resultBean.data?.let {
          themes.addAll(buildThemeItems(it))
        }
        adapter.notifyDataSetChanged()
      } else {
        bindRetryClick()
      }
    }
  }

  private fun bindRetryClick() {
    // The retry click runs the whole request again, including its error handling.
    stateManager.showError().setOnViewClickListener(R.id.retry_tv) {
      loadWidgetThemeInfo()
    }
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    EventTracker.reportEvent("gxhset.im")
    StatusBarUtil.setStatusBarTransparent(this)
    //注册监听
    EventBus.getDefault().registerOnCreate(this)
    initView()
    initData()
    stateManager.showLoading()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onSetThemeEvent(event: SetThemeEvent) {
    // The saved id is reread so the grid can refresh before the screen is finished.
    currentThemeId = AppPrefs.themeId.toInt()
    adapter.notifyDataSetChanged()
    finish()
  }
}
